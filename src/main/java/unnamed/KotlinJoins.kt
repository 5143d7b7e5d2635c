/*
 * Lets Java callers run kotlinx.coroutines builders on blocks typed only as Any, and gathers
 * outlined throw, message and hash helpers, cached platform values and source-over compositing of
 * packed colours. The coroutine adapters cast their block to a suspend CoroutineScope lambda
 * without checking, so a wrong object fails only when it is invoked.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

// Joins: kotlinx.coroutines calls on the suspend-lambda objects the code builds, outlined throw and
// hash steps, and the small holders the code reads (Layout, platform version, colour compositing).

import android.os.Build
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// ---- kotlinx.coroutines ----
private fun <T> Any.asSuspendBlock() = this as suspend CoroutineScope.() -> T

/** BuildersKt: launch$default(scope, context, start, block, mask) and withContext; null = default. */
object Coroutines {
    /**
     * mask is not read; a null context becomes EmptyCoroutineContext and a null start becomes
     * CoroutineStart.DEFAULT.
     */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block.asSuspendBlock<Unit>())
    @JvmStatic suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block.asSuspendBlock<Any?>())
}

// ---- facades and outlined helpers ----
object CommonHelpers {
    /** Layout(modifier) { content }: one "Layout" node holding the content. */
    @JvmStatic fun layout(modifier: Any?, content: Any?, composer: Composer, changed: Int) {
        // changed is not read; content is called with this composer and 0 as its changed bits.
        composer.emit("Layout", modifier as Modifier?) { (content as Function2<Any?, Any?, Any?>).invoke(composer, 0) }
    }
}
object Errors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    @JvmStatic fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)
    /**
     * The class is appended through its toString, so the message ends with "class " followed by
     * the class name.
     */
    @JvmStatic fun cannotCreate(message: String, cls: Class<*>, e: Throwable): Nothing = throw RuntimeException(message + cls, e)
}
object Exceptions {
    @JvmStatic fun illegalState(message: String) = IllegalStateException(message)
    /**
     * For example, buildMessage(3, "index ", " is out of range") builds "index 3 is out of range".
     */
    @JvmStatic fun buildMessage(value: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}
object Failures { @JvmStatic fun raiseIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message) }
/** Outlined data-class hash steps: (hash + field.hashCode()) * multiplier. */
object HashUtils {
    /**
     * The argument orders differ: mixBoolean takes the hash first, mixInt the value first.
     * Example: mixInt(5, 2, 31) = (2 + 5) * 31 = 217, and mixBoolean(0, 31, true) = 1231 * 31 =
     * 38161, since true hashes to 1231.
     */
    @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean) = (hash + value.hashCode()) * multiplier
    @JvmStatic fun mixInt(value: Int, hash: Int, multiplier: Int) = (hash + value) * multiplier
}
object PlatformVersion { @JvmField val apiLevel: Int? = Build.VERSION.SDK_INT }
object SuppressedReflection {
    /**
     * Looked up once when the object is initialized; firstOrNull gives null when Throwable has no
     * public method of that name.
     */
    @JvmField val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}

/** Compose Color helpers on packed sRGB longs (ARGB in the high 32 bits). */
object CommonUtils {
    /** Color.compositeOver(background): source-over alpha compositing. */
    @JvmStatic fun compositeOver(color: Long, background: Long): Long {
        fun ch(c: Long, shift: Int) = ((c ushr (32 + shift)) and 0xff).toFloat() / 255f
        val fa = ch(color, 24)
        val ba = ch(background, 24)
        // Example: half-transparent red (fa 0.5) over opaque black (ba 1) gives a = 0.5 + 1 * 0.5
        // = 1 and red = (1 * 0.5 + 0) / 1 = 0.5, stored as 128 because of the +0.5 rounding.
        val a = fa + ba * (1f - fa)
        // When both inputs are fully transparent, a is 0 and every colour channel becomes 0
        // instead of a division by zero.
        fun mix(shift: Int) = if (a == 0f) 0f else (ch(color, shift) * fa + ch(background, shift) * ba * (1f - fa)) / a
        fun byte(v: Float, shift: Int) = ((v * 255f + 0.5f).toInt().coerceIn(0, 255).toLong()) shl (32 + shift)
        return byte(a, 24) or byte(mix(16), 16) or byte(mix(8), 8) or byte(mix(0), 0)
    }
}
