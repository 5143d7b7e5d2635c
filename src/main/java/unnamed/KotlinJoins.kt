@file:Suppress("UNCHECKED_CAST")

package unnamed

// Joins: the first commit's renamed Kotlin stdlib / kotlinx.coroutines / lifecycle names pointed at
// the real served classes. Kotlin callers get typealiases or facades; Java callers (no aliases in
// Java) get thin subtypes or holders of the real class where one name stands in many lines.

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.reflect.Method
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// ---- kotlin function types (Java classes implement these; each one is the real FunctionN) ----
// OneArgFunction and BinaryFunction are raw Java interfaces (OneArgFunction.java, BinaryFunction.java):
// their implementers also extend FunctionReferenceImpl, whose Java-written supertypes are raw.
/** Function1. ScrollTextRenderer implements it as update(), the others as invoke(): implement either. */
interface ContentUpdater : Function1<Any?, Any?> {
    fun update(p1: Any?): Any? = invoke(p1)
    override fun invoke(p1: Any?): Any? = update(p1)
}
interface TwoArgFunction : Function2<Any?, Any?, Any?>
interface BiContentUpdater : Function2<Any?, Any?, Any?>
interface ThreeArgFunction : Function3<Any?, Any?, Any?, Any?>
interface NoArgFunction : gg0 // gg0 = Function0
abstract class LambdaBase(arity: Int) : Lambda<Any?>(arity)
abstract class ArityLambda(arity: Int) : Lambda<Any?>(arity)
abstract class or0(arity: Int) : Lambda<Any?>(arity)
abstract class ReferenceFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags)
abstract class FunctionReferenceBase(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags)

/** kotlin.Unit under its first-commit names (Java reads both INSTANCE and instance). */
class UnitValue private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit; @JvmField val instance: Unit = Unit }
}
class UnitResult private constructor() {
    companion object { @JvmField val INSTANCE: Unit = Unit }
}

// ---- kotlinx.coroutines ----
private fun <T> Any.asSuspendBlock() = this as suspend CoroutineScope.() -> T

/** BuildersKt: launch$default(scope, context, start, block, mask) and withContext; null = default. */
object TaskLauncher {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block.asSuspendBlock<Unit>())
    @JvmStatic suspend fun withContext(context: CoroutineContext, block: Any): Any? =
        kotlinx.coroutines.withContext(context, block.asSuspendBlock<Any?>())
}
typealias Coroutines = TaskLauncher

object ViewModelScopes { @JvmStatic fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope }
object AppDispatchers { @JvmField val standard: CoroutineDispatcher = Dispatchers.Default }
object IoDispatcher { @JvmField val instance: CoroutineDispatcher = Dispatchers.IO }
object TaskDispatchers { @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default }
object DispatcherRegistry { @JvmField val DEFAULT: CoroutineDispatcher = Dispatchers.Default }
object MainDispatcherHolder { @JvmField val MAIN: CoroutineDispatcher = Dispatchers.Main }

/** MutableStateFlow(value); setState = StateFlowImpl.updateState(expected, new) (null: always set). */
object FlowFactory { @JvmStatic fun <T> mutable(value: T): MutableStateFlow<T> = MutableStateFlow(value) }
fun <T> MutableStateFlow<T>.setState(expected: Any?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected as T, value)
}
fun <T> StateFlow<T>.getValue(): T = value

// Java-visible names of coroutine types in ComposeViewHelper: each delegates to the real object.
class EventChannel(channel: Channel<Any?>) : Channel<Any?> by channel
class SupervisorHandle(job: CompletableJob = SupervisorJob()) : CompletableJob by job
class TaskContext(context: CoroutineContext) : CoroutineContext by context
class StateStream(flow: StateFlow<Any?>) : StateFlow<Any?> by flow
/** flow { block } (SafeFlow); block is a Function2(collector, continuation). */
class BlockFlow(kind: Int, block: Any) : Flow<Any?> by flow(block as suspend FlowCollector<Any?>.() -> Unit)
/** kotlinx.coroutines.internal.ContextScope. */
class ScopeWrapper(override val coroutineContext: CoroutineContext) : CoroutineScope
/** SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis). */
class WhileSubscribedStart(stopTimeout: Long, replayExpiration: Long) :
    SharingStarted by SharingStarted.WhileSubscribed(stopTimeout, replayExpiration)
object JobFactories { @JvmStatic fun supervisorJob() = SupervisorHandle() }
object FlowOperators {
    @JvmStatic fun stateIn(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?): Any =
        StateStream(flow.stateIn(scope, started, initial))
}

// ---- stdlib facades (R8-merged top-level functions) ----
object CommonFunctions {
    /** Channel$default(capacity, mask 6 = default overflow and no onUndeliveredElement). */
    @JvmStatic fun createChannel(capacity: Int, mask: Int, onUndelivered: Any?) = EventChannel(Channel(capacity))
}
object CommonHelpers {
    @JvmStatic fun iterator(array: Array<*>) = SpanIterator(array)
    /** Layout(modifier) { content }: one "Layout" node holding the content. */
    @JvmStatic fun layout(modifier: Any?, content: Any?, composer: Composer, changed: Int) {
        composer.emit("Layout", modifier as Modifier?) { (content as Function2<Any?, Any?, Any?>).invoke(composer, 0) }
    }
}
/** kotlin.jvm.internal.ArrayIterator (internal, so Kotlin can't name it). */
open class ArrayIterator(private val array: Array<*>) : Iterator<Any?> {
    private var index = 0
    override fun hasNext() = index < array.size
    override fun next(): Any? = if (index < array.size) array[index++] else throw NoSuchElementException(index.toString())
}
class SpanIterator(array: Array<*>) : ArrayIterator(array)

object Errors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
    @JvmStatic fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}
object Exceptions {
    @JvmStatic fun illegalState(message: String) = IllegalStateException(message)
    @JvmStatic fun buildMessage(value: Int, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}
object Failures { @JvmStatic fun raiseIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message) }
object Checks { @JvmStatic fun fail(message: String): Nothing = throw IllegalArgumentException(message) }
object StringHelpers {
    @JvmStatic fun substringAfterLast(s: String, delimiter: Char, missing: String) = s.substringAfterLast(delimiter, missing)
    @JvmStatic fun isBlank(s: String) = s.isBlank()
}
object StringChecks { @JvmStatic fun endsWith(s: String, ignoreCase: Boolean, suffix: String) = s.endsWith(suffix, ignoreCase) }
object RadixChecks {
    @JvmStatic fun checkRadix(radix: Int): Int =
        if (radix in 2..36) radix else throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
}
object ThrowableHelpers { @JvmStatic fun addSuppressed(error: Throwable, other: Throwable) = error.addSuppressed(other) }
object ListHelpers {
    @JvmStatic fun <T> removeLast(list: MutableList<T>): T =
        if (list.isEmpty()) throw NoSuchElementException("List is empty.") else list.removeAt(list.lastIndex)
}
object ListUtils {
    @JvmStatic fun <T> plus(list: Collection<T>, other: Iterable<T>): List<T> = list + other
    @JvmStatic fun <T> drop(n: Int, list: Iterable<T>): List<T> = list.drop(n)
    @JvmStatic fun <T> take(n: Int, list: Iterable<T>): List<T> = list.take(n)
    @JvmStatic fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()
    @JvmStatic fun <T> lastItemOrNull(list: List<T>): T? = list.lastOrNull()
}
object MutableListUtils { @JvmStatic fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator) }
object CollectionUtils {
    @JvmStatic fun <T> listOf(element: T): List<T> = Collections.singletonList(element)
    @JvmStatic fun iterate(array: Array<*>) = ArrayIterator(array)
}
/** IntRange(start, endInclusive) as printed in messages: "2..36". */
class NumberRange(@JvmField val first: Int, @JvmField val last: Int, @JvmField val step: Int) {
    override fun toString() = "$first..$last"
}
object RangeUtils { @JvmStatic fun coerceIn(value: Float, min: Float, max: Float) = value.coerceIn(min, max) }
object RangeUtilsKt {
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float) = value.coerceIn(min, max)
    @JvmStatic fun plusContext(a: CoroutineContext, b: CoroutineContext) = TaskContext(a + b)
}
object MathUtils { @JvmStatic fun clamp(value: Int, min: Int, max: Int) = value.coerceIn(min, max) }
object ObjectUtils {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
    @JvmStatic fun equals(a: Any?, b: Any?) = a == b
}
/** Outlined data-class hash steps: (hash + field.hashCode()) * multiplier. */
object HashUtils {
    @JvmStatic fun mixBoolean(hash: Int, multiplier: Int, value: Boolean) = (hash + value.hashCode()) * multiplier
    @JvmStatic fun mixInt(value: Int, hash: Int, multiplier: Int) = (hash + value) * multiplier
}
/** kotlin.collections.EmptyList. */
object EmptyLists { @JvmField val EMPTY: List<Any?> = emptyList() }
class EmptyItemList private constructor() { companion object { @JvmField val INSTANCE: List<Any?> = emptyList() } }
object KClasses { @JvmStatic fun of(type: Class<*>): KClass<*> = type.kotlin }
object PlatformVersion { @JvmField val apiLevel: Int? = Build.VERSION.SDK_INT }
object SuppressedReflection {
    @JvmField val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
}
/** kotlin.Pair as the theme resolver returns it: (light colours, active colours). */
class ColorPair(@JvmField val light: Any?, @JvmField val dark: Any?)

// ---- androidx.activity ----
/** OnBackPressedCallback whose handleOnBackPressed is named handle(). */
abstract class BackHandlerCallback(enabled: Boolean) : androidx.activity.OnBackPressedCallback(enabled) {
    abstract fun handle()
    override fun handleOnBackPressed() = handle()
}

/** Compose Color helpers on packed sRGB longs (ARGB in the high 32 bits) and Intrinsics.areEqual. */
object CommonUtils {
    /** Color.compositeOver(background): source-over alpha compositing. */
    @JvmStatic fun compositeOver(color: Long, background: Long): Long {
        fun ch(c: Long, shift: Int) = ((c ushr (32 + shift)) and 0xff).toFloat() / 255f
        val fa = ch(color, 24)
        val ba = ch(background, 24)
        val a = fa + ba * (1f - fa)
        fun mix(shift: Int) = if (a == 0f) 0f else (ch(color, shift) * fa + ch(background, shift) * ba * (1f - fa)) / a
        fun byte(v: Float, shift: Int) = ((v * 255f + 0.5f).toInt().coerceIn(0, 255).toLong()) shl (32 + shift)
        return byte(a, 24) or byte(mix(16), 16) or byte(mix(8), 8) or byte(mix(0), 0)
    }
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}
