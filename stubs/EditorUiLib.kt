// Stands in for the short-named library classes that TextRenderUtils.kt's static bag works on:
// kotlin stdlib / kotlinx.coroutines internals (Lazy impls, Result.Failure, DispatchedTask, thread
// context), compose-ui layout/semantics/pointer internals, savedstate/lifecycle controller, navigation,
// DataStore migrations. Where the real class is served (Lazy, CoroutineContext, Continuation,
// LifecycleRegistry, SavedStateHandle, ViewModel, DurationUnit) the code uses it; the other classes
// are plain minimal records with only the members TextRenderUtils uses.
@file:Suppress("UNCHECKED_CAST", "unused", "ClassName")

package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// --- Continuation / CoroutineContext members under their short names
fun Continuation<Any?>.h(result: Any?) = resumeWith(if (ResultFailure.isFailure(result)) Result.failure(ResultFailure.exceptionOf(result)) else Result.success(result))
fun CoroutineContext.p(operation: Any, initial: Any?): Any? = fold(initial) { acc, el -> (operation as Function2<Any?, Any?, Any?>)(acc, el) }

/** kotlinx DispatchedTask: takeState / getExceptionalResult / getSuccessfulResult. */
abstract class DispatchedTask {
    abstract fun u(): Any?
    open fun f(state: Any?): Throwable? = if (ResultFailure.isFailure(state)) ResultFailure.exceptionOf(state) else null
    open fun g(state: Any?): Any? = state
}

/** kotlinx DispatchedContinuation: `i` the wrapped continuation, `k` countOrElement. */
class DispatchedContinuation(@JvmField val i: Continuation<Any?>, @JvmField val k: Any?) : Continuation<Any?> by i

/** kotlinx CoroutineStackFrame (`d` = callerFrame). */
interface CoroutineStackFrame { fun d(): CoroutineStackFrame? }

/** kotlinx DispatchedCoroutine (a stop mark for the frame walk). */
open class DispatchedCoroutine : CoroutineStackFrame { override fun d(): CoroutineStackFrame? = null }

/** kotlinx UndispatchedCoroutine: n0 = clearThreadContext, o0 = saveThreadContext. */
open class UndispatchedCoroutine : CoroutineStackFrame {
    private var saved: Pair<CoroutineContext, Any?>? = null
    override fun d(): CoroutineStackFrame? = null
    fun n0(): Boolean { val had = saved != null; saved = null; return !had }
    fun o0(context: CoroutineContext, token: Any?) { saved = context to token }
}

/** kotlinx UndispatchedMarker key. */
object UndispatchedMarker { @JvmField val key: CoroutineContext.Key<CoroutineContext.Element> = object : CoroutineContext.Key<CoroutineContext.Element> {} }

/** Merged Function2 lambdas: 5 hasCopyableElements, 6/7 fold copies (foldCopies), 8 the preview's no-op callback. */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class, kotlinx.coroutines.DelicateCoroutinesApi::class)
class fs(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        5 -> (p1 as Boolean) || p2 is kotlinx.coroutines.CopyableThreadContextElement<*>
        6, 7 -> (p1 as CoroutineContext) + (if (p2 is kotlinx.coroutines.CopyableThreadContextElement<*>) p2.copyForChild() else p2 as CoroutineContext.Element)
        else -> Unit
    }
}

// --- Lazy
object LazyModeWhenMappings { @JvmField val `$EnumSwitchMapping$0` = intArrayOf(1, 2, 3) }

/** UNINITIALIZED_VALUE holder; es1 is also the merged class of other singleton objects (ContentScale.Fit). */
open class es1 { companion object { @JvmField val s = es1() } }

/** SynchronizedLazyImpl. */
class SynchronizedLazyImpl(private var initializer: Function0<Any?>?) : Lazy<Any?> {
    @Volatile private var v: Any? = es1.s
    override val value: Any? get() = v.takeIf { it !== es1.s } ?: synchronized(this) {
        if (v === es1.s) { v = initializer!!(); initializer = null }
        v
    }
    override fun isInitialized() = v !== es1.s
}

/** SafePublicationLazyImpl (e = initializer, f = value). */
class SafePublicationLazyImpl : Lazy<Any?> {
    @JvmField var e: Function0<Any?>? = null
    @JvmField @Volatile var f: Any? = es1.s
    /**
     * No lock or compare-and-set, so racing threads may each run e and overwrite f, and e is never
     * cleared; the stdlib publishes only the first value and drops the initializer.
     */
    override val value: Any? get() { if (f === es1.s) f = e!!(); return f }
    override fun isInitialized() = f !== es1.s
}

/** UnsafeLazyImpl (e = initializer, f = value). */
class UnsafeLazyImpl : Lazy<Any?> {
    @JvmField var e: Function0<Any?>? = null
    @JvmField var f: Any? = es1.s
    override val value: Any? get() { if (f === es1.s) { f = e!!(); e = null }; return f }
    override fun isInitialized() = f !== es1.s
}

// --- Duration

// --- savedstate / lifecycle
/** SavedStateRegistry (x = run the recreator on next recreation, l = consumeRestoredStateForKey);
 *  the (save, restore) constructor is listSaver's Saver, merged into the same class. */
class kn0(@JvmField val save: Any? = null, @JvmField val restore: Any? = null) {
    @JvmField val restored = HashMap<String, Bundle>()
    @JvmField var recreate = false
    /**
     * Only sets recreate. androidx savedstate's runOnNextRecreation takes a class and registers a
     * provider that recreates it.
     */
    fun x() { recreate = true }
    /**
     * Has no restored check. androidx savedstate throws if this is called before the state is
     * restored.
     */
    fun l(key: String): Bundle? = restored.remove(key)
}


/** LegacySavedStateHandleController's recreator observer: on ON_START it runs the registry's recreation. */
class RecreatorObserver(@JvmField val registry: kn0, @JvmField val lifecycle: LifecycleRegistry) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) { lifecycle.removeObserver(this); registry.x() }
    }
}

/** SavedStateHandleController (g = isAttached, d = attachToLifecycle). */
class SavedStateHandleController(@JvmField val key: String, @JvmField val handle: SavedStateHandle) : LifecycleEventObserver {
    @JvmField var g = false
    /**
     * registry is not read. androidx's attachToLifecycle also registers the handle's saved-state
     * provider under key.
     */
    fun d(registry: kn0, lifecycle: LifecycleRegistry) {
        check(!g) { "Already attached to lifecycleOwner" }
        g = true
        lifecycle.addObserver(this)
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) { g = false; source.lifecycle.removeObserver(this) }
    }
}

/** ViewModel.getCloseable/getTag (package-private in lifecycle 2.6). */
fun ViewModel.c(key: String): Any? = try {
    ViewModel::class.java.getDeclaredMethod("getTag", String::class.java).apply { isAccessible = true }.invoke(this, key)
} catch (e: ReflectiveOperationException) { null }

/** kotlin MapBuilder and its build(). */
class MapBuilder(capacity: Int) : LinkedHashMap<String, Any?>(capacity)
/**
 * Returns the same mutable map. The stdlib's build() makes the builder read-only.
 */
object i01 { @JvmStatic fun W(map: Map<String, Any?>): Map<String, Any?> = map }

// --- small stdlib / core outlines
object HandlerCompatApi28Impl { @JvmStatic fun a(looper: Looper): Handler = Handler.createAsync(looper) }
object yw1 { @JvmStatic fun s(seed: Any?, next: Function1<Any?, Any?>): Sequence<Any?> = generateSequence(seed) { next(it) } }
/** API 26 outlines: setJustificationMode(INTER_WORD) (t, n) and (NONE) (D, B). */
object TextViewApi26Impl {
    @JvmStatic fun t(v: TextView) { v.justificationMode = android.text.Layout.JUSTIFICATION_MODE_INTER_WORD }
    @JvmStatic fun n(v: TextView) { v.justificationMode = android.text.Layout.JUSTIFICATION_MODE_INTER_WORD }
    @JvmStatic fun D(v: TextView) { v.justificationMode = android.text.Layout.JUSTIFICATION_MODE_NONE }
    @JvmStatic fun B(v: TextView) { v.justificationMode = android.text.Layout.JUSTIFICATION_MODE_NONE }
}

// --- autofill ContentType
interface fv
class AndroidContentType(@JvmField val b: Set<String>) : fv

// --- geometry
/** geometry Rect. */
class Rect(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
/** unit IntRect. */
data class IntRect(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

// --- semantics
class SemanticsPropertyKey(@JvmField val name: String)
/** SemanticsConfiguration (e = its property map, g = get). */
class SemanticsConfiguration { @JvmField val e = Props(); class Props : HashMap<SemanticsPropertyKey, Any?>() { fun g(key: SemanticsPropertyKey): Any? = get(key) } }

// --- layout node
/** LayoutNode: L = layoutDelegate (d = layoutState), u = parent, o = folded children, l/m = lookahead/normal measurable. */
class LayoutNode(@JvmField val parent: LayoutNode? = null) {
    enum class State { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }
    class Delegate { @JvmField var d = State.Idle }
    @JvmField val L = Delegate()
    @JvmField val children = MutableVectorList(MutableVector())
    fun u(): LayoutNode? = parent
    fun o(): MutableVectorList = children
    fun l(): Any? = this
    fun m(): Any? = this
}
/** WhenMappings for LayoutState: lookahead states 1/2, plain 3/4, Idle 5. */
object LayoutStateWhenMappings { @JvmField val `$EnumSwitchMapping$0` = intArrayOf(3, 1, 4, 2, 5) }
/** MutableVector (a = content, g = size). */
class MutableVector { @JvmField var a: Array<Any?> = arrayOfNulls(16); @JvmField var g = 0 }
/** MutableVector.MutableVectorList (f = the vector). */
class MutableVectorList(@JvmField val f: MutableVector) : AbstractList<Any?>() {
    override val size: Int get() = f.g
    /**
     * There is no bounds check, so an index from size up to the array's length gives a stale or
     * null slot; Compose's MutableVectorList throws.
     */
    override fun get(index: Int): Any? = f.a[index]
}
/** IntrinsicMeasureScope, and the scope implementation holding its layout node (z0). */
interface IntrinsicMeasureScope
class MeasureScopeWithLayoutNode(@JvmField val node: LayoutNode) : IntrinsicMeasureScope { fun z0(): LayoutNode = node }

// --- observer nodes
/** Modifier.Node (k = ownerScope), ObserverModifierNode, ObserverNodeOwnerScope. */
open class ModifierNode { @JvmField var k: ObserverNodeOwnerScope? = null }
interface ObserverModifierNode
class ObserverNodeOwnerScope(@JvmField val node: ObserverModifierNode)
/** AndroidComposeView's snapshotObserver.observer.observeReads(scope, onChanged, block). */
class AndroidComposeView {
    @JvmField val snapshotObserver = Observer()
    class Observer { @JvmField val a = Reads() }
    /**
     * Runs block once and never calls onChanged. Compose records the state that block reads and
     * calls onChanged when it changes.
     */
    class Reads { fun d(scope: Any, onChanged: Any?, block: Function0<Any?>) { block() } }
}
/** Merged lambda holders: r = NavGraph childHierarchy next, v = ObserverNodeOwnerScope.OnObserveReadsChanged. */
object zd0 {
    @JvmField val r: Function1<Any?, Any?> = { node -> (node as? NavGraph)?.start }
    @JvmField val v: Function1<Any?, Any?> = { _ -> Unit }
}

// --- navigation
open class NavDestination
class NavGraph(@JvmField val start: NavDestination? = null) : NavDestination()

// --- pointer input
/** PointerInputChange (d = pressed). */
class PointerInputChange(@JvmField val d: Boolean)
/** PointerEvent (a = changes). */
class PointerEvent(@JvmField val a: List<*>)
/** PointerEventPass. */
enum class PointerEventPass { Initial, Main, Final }
/** PointerEventHandlerCoroutine: j.w = the host's current event, a = awaitPointerEvent(pass). */
open class PointerEventHandlerCoroutine {
    class Host { @JvmField var w = PointerEvent(emptyList<Any?>()) }
    @JvmField val j = Host()
    /**
     * Returns the current event at once and ignores pass. Compose's awaitPointerEvent suspends
     * until the next event.
     */
    open fun a(pass: PointerEventPass, continuation: Any?): Any? = j.w
}
/** Continuation frame of awaitAllPointersUp (k = label, j = result, h/i = spilled handler/pass). */
class AwaitAllPointersUpFrame(@JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    @JvmField var k = 0
    @JvmField var j: Any? = null
    lateinit var h: PointerEventHandlerCoroutine
    lateinit var i: PointerEventPass
    override val context: CoroutineContext get() = completion.context
    /**
     * Only stores the result in j. A stdlib suspend continuation would re-enter the function and
     * then resume completion.
     */
    override fun resumeWith(result: Result<Any?>) { j = result.getOrElse { ResultFailure(it) } }
}
/** PointerInputScope and SuspendingPointerInputModifierNodeImpl (J0 = awaitPointerEventScope). */
interface PointerInputScope
abstract class SuspendingPointerInputModifierNodeImpl : PointerInputScope { abstract fun J0(block: Any?, continuation: Any?): Any? }
/** awaitEachGesture's inner block. */
class AwaitEachGestureBlock(@JvmField val context: CoroutineContext, @JvmField val block: Function2<Any?, Any?, Any?>, @JvmField val completion: Any?)

// --- DataStore migrations
/** InitializerApi (a = updateData). */
interface InitializerApi { fun a(transform: Any?, continuation: Any?): Any? }
/** Continuation frame of runMigrations (k = label, j = result, h/i = spilled values). */
class RunMigrationsFrame(@JvmField val completion: Continuation<Any?>) : Continuation<Any?> {
    @JvmField var k = 0
    @JvmField var j: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Iterator<*> = emptyList<Any?>().iterator()
    override val context: CoroutineContext get() = completion.context
    override fun resumeWith(result: Result<Any?>) { j = result.getOrElse { ResultFailure(it) } }
}

// --- interactions
/** InteractionSource. */
interface InteractionSource { fun b(): kotlinx.coroutines.flow.Flow<Any?> }

/** kotlin.Result.Failure. The helpers also accept the real Result.Failure that the coroutine
 *  machinery hands to invokeSuspend (an internal class Kotlin code can't name, hence the class-name test). */
class ResultFailure(@JvmField val e: Throwable) {
    companion object {
        @JvmStatic fun isFailure(result: Any?): Boolean = result is ResultFailure || result?.javaClass?.name == "kotlin.Result\$Failure"
        @JvmStatic fun exceptionOf(result: Any?): Throwable =
            if (result is ResultFailure) result.e else result!!.javaClass.getField("exception").get(result) as Throwable
    }
}
