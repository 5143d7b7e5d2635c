// Stand-in for the Jetpack Compose runtime's state and effects: MutableState/State (mutableStateOf,
// rememberUpdatedState, collectAsState, rememberSaveable), LaunchedEffect, DisposableEffect, ComposableLambdaImpl,
// Snapshot.withoutReadObservation, CompositionLocalProvider, the tooling stack-trace types and the merged
// facades that hold them (SharedRuntime, RuntimeHelpers, StateHelpers, FlowState ...).
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** State<T> (names used: LazyValue, MutableValue, MutableValue, StateHolder, LongStateHolder). */
interface LazyValue { val value: Any? }
interface MutableValue : LazyValue { override var value: Any? }
interface LazyList : LazyValue
/** Unidentified marker interface of the runtime (CollectionHolder implements it). */
interface StateObserver

/** MutableState: writing a different value schedules a recomposition of every composition. */
open class StateHolder(initial: Any?) : MutableValue, LazyList {
    override var value: Any? = initial
        set(v) { if (field != v) { field = v; ComposeHost.invalidate() } }
    /** Sets the value without scheduling a recomposition (rememberUpdatedState). */
    fun setQuietly(v: Any?) { if (value != v) { val s = ComposeHost.quiet; ComposeHost.quiet = true; try { value = v } finally { ComposeHost.quiet = s } } }
    override fun toString() = "State($value)"
}
/** MutableLongState. */
class LongStateHolder(initial: Long) : StateHolder(initial) {
    var longValue: Long
        get() = value as Long
        set(v) { value = v }
}

/** Runs a suspend lambda object (a Function2 SuspendLambda) with [receiver] in the calling coroutine. */
suspend fun runSuspendBlock(block: Any, receiver: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { c -> @Suppress("UNCHECKED_CAST") (block as Function2<Any?, Any?, Any?>).invoke(receiver, c) }

/** LaunchedEffect's remembered job: launched when remembered, cancelled when forgotten. */
class LaunchedEffectImpl(private val scope: CoroutineScope, private val block: Any) : RememberObserver {
    private var job: Job? = null
    override fun onRemembered() { job = scope.launch { runSuspendBlock(block, this) } }
    override fun onForgotten() { job?.cancel(); job = null }
}
/** DisposableEffectScope / DisposableEffectResult. */
interface DisposableEffectResult { fun dispose() }
object DisposableEffectScope {
    @JvmStatic fun onDispose(f: () -> Unit): DisposableEffectResult = object : DisposableEffectResult { override fun dispose() = f() }
}
class DisposableEffectImpl(private val effect: Any) : RememberObserver {
    private var result: Any? = null
    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() { result = (effect as Function1<Any?, Any?>).invoke(DisposableEffectScope) }
    @Suppress("UNCHECKED_CAST")
    override fun onForgotten() {
        when (val r = result) { is DisposableEffectResult -> r.dispose(); is Function0<*> -> r.invoke(); is AutoCloseable -> r.close() }
        result = null
    }
}

/** remember / LaunchedEffect / DisposableEffect / BackHandler on the composer. */
fun <T> Composer.remember(calc: () -> T): T {
    var v = rememberedValue()
    if (v === EmptyValue) { v = calc(); updateRememberedValue(v) }
    @Suppress("UNCHECKED_CAST") return v as T
}
fun <T> Composer.remember(key: Any?, calc: () -> T): T {
    val ch = changed(key); var v = rememberedValue()
    if (ch || v === EmptyValue) { v = calc(); updateRememberedValue(v) }
    @Suppress("UNCHECKED_CAST") return v as T
}
/** LaunchedEffect(key, block): block is a `suspend CoroutineScope.() -> Unit` object. */
fun Composer.launchedEffect(key: Any?, block: Any) { remember(key) { LaunchedEffectImpl(scope, block) } }
/** DisposableEffect(key, effect): effect gets DisposableEffectScope and returns a DisposableEffectResult (or a Function0). */
fun Composer.disposableEffect(key: Any?, effect: Any) { remember(key) { DisposableEffectImpl(effect) } }

/** ComposableLambdaImpl: a composable lambda that calls its block (called with or without the scope/padding
 *  argument, it reaches a block of the other arity: the argument is dropped or passed as null). */
@Suppress("UNCHECKED_CAST")
class ComposableLambda(@JvmField val key: Int, @JvmField var block: Any?, @JvmField val tracked: Boolean) : kotlin.jvm.internal.FunctionBase<Any?>,
    Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {
    /** The block's arity, so `is Function3` (TypeIntrinsics) tells which slot shape this is. */
    override val arity: Int get() = kotlin.jvm.internal.TypeIntrinsics.getFunctionArity(block)
    override fun invoke(p1: Any?, p2: Any?): Any? = when (val b = block) {
        is Function2<*, *, *> -> (b as Function2<Any?, Any?, Any?>).invoke(p1, p2)
        else -> (b as Function3<Any?, Any?, Any?, Any?>).invoke(null, p1, p2)
    }
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (val b = block) {
        is Function3<*, *, *, *> -> (b as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
        else -> (b as Function2<Any?, Any?, Any?>).invoke(p2, p3)
    }
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(p1, p2, p3, p4)
}

object SharedRuntime {
    /** rememberComposableLambda: one lambda object per slot, its block updated on each run. */
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any?, c: Composer): ComposableLambda =
        c.remember { ComposableLambda(key, block, true) }.also { it.block = block }
    /** Intrinsics.sanitizeStackTrace: drops the frames up to the last one of [className]. */
    @JvmStatic fun <T : Throwable> sanitizeStackTrace(t: T, className: String): T {
        val st = t.stackTrace; val last = st.indexOfLast { it.className == className }
        t.stackTrace = st.copyOfRange(last + 1, st.size); return t
    }
    /** VectorConverters' Dp converter (animated values take their target at once, so it is never used). */
    @JvmField val dpConverter: Any = Any()
}

object StateHelpers {
    @JvmStatic fun mutableStateOf(value: Any?): StateHolder = StateHolder(value)
    @JvmStatic fun rememberUpdatedState(value: Any?, c: Composer): StateHolder =
        c.remember { StateHolder(value) }.also { it.setQuietly(value) }
}
object StateFactory { @JvmStatic fun mutableValueOf(value: Any?): StateHolder = StateHolder(value) }
object FlowState {
    /** collectAsState: starts from a StateFlow's value and collects the flow into the state while in the composition. */
    @JvmStatic fun collectAsState(flow: Flow<*>, c: Composer): StateHolder {
        // A flow that is not a StateFlow starts at null here, where Compose's collectAsState on a
        // plain Flow takes an initial value.
        val state = c.remember(flow) { StateHolder((flow as? StateFlow<*>)?.value) }
        c.launchedEffect(flow, LaunchedCollect(flow, state))
        return state
    }
    private class LaunchedCollect(val flow: Flow<*>, val state: StateHolder) : Function2<Any?, Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?): Any? {
            val body: suspend () -> Unit = { flow.collect { state.value = it } }
            return (body as Function1<Any?, Any?>).invoke(p2)
        }
    }
}

/** Merged top-level functions: rememberSaveable, isSystemInDarkTheme, coerceIn, rememberComposableLambda, launch. */
object RuntimeHelpers {
    /**
     * Only remembered here, so the value is lost when the activity is recreated, unlike
     * rememberSaveable, which restores it from saved instance state; flags is ignored.
     */
    @JvmStatic fun rememberSaveable(inputs: Array<Any?>, init: Function0<*>, c: Composer, flags: Int): Any? =
        c.remember(inputs.toList()) { init.invoke() }
    @JvmStatic fun isSystemInDarkTheme(c: Composer): Boolean =
        (c.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext).resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    @JvmStatic fun coerceIn(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun composableLambda(key: Int, block: Any?, c: Composer): ComposableLambda = SharedRuntime.rememberComposableLambda(key, block, c)
    /** BuildersKt.launch$default(scope, context, start, block, mask). */
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT) { runSuspendBlock(block, this) }
}

/** Snapshot.withoutReadObservation pieces: there is no snapshot system, so there is no current snapshot. */
open class StateSnapshot { fun <T> readObserver(): T? = null }
object SnapshotScope {
    @JvmStatic fun currentOrNull(): StateSnapshot? = null
    @JvmStatic fun enter(s: StateSnapshot?): StateSnapshot? = null
    @JvmStatic fun leave(s: StateSnapshot?, previous: StateSnapshot?, observer: Any?) {}
}

/** CompositionLocalProvider(value, content). */
object LocalProviders {
    @JvmStatic fun provideLocal(value: ProvidedValue, content: Function2<*, *, *>, c: Composer, flags: Int) =
        c.withLocals(value) { @Suppress("UNCHECKED_CAST") (content as Function2<Any?, Any?, Any?>).invoke(c, (flags shr 3) and 14) }
}

/** compose-runtime-saveable's registry (no state is saved across process death here). */
open class SaveableStateRegistry
object SaveableLocals { @JvmField val localRegistry = CompositionLocalKey<SaveableStateRegistry?> { null } }

/** Tooling stack traces: DiagnosticComposeException and the trace frames. */
class TraceFrame(@JvmField val key: Int)
class TraceFrames(@JvmField val frames: List<*>)
class DiagnosticTrace(@JvmField val trace: TraceFrames) : RuntimeException("Composition stack: " + trace.frames.size + " frames")

/** NoInspectorInfo. */
open class InspectorLambda
object InspectorDefaults { @JvmField val noInspectorInfo: InspectorLambda = InspectorLambda() }

/** Unidentified runtime internals that ReaderComposables.currentValue / requireTarget read (no job reaches them). */
interface ValueSource { fun current(): Any? }
open class ValueCarrier(@JvmField val value: Any?)
open class Target
open class TargetHolder { @JvmField var target: Target? = null }
