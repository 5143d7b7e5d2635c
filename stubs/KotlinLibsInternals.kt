// Stand-ins for library internals that can't be had in the shape the code calls:
// kotlinx.coroutines JobNode, lifecycle-runtime-ktx repeatOnLifecycle/LifecycleCoroutineScopeImpl
// pieces, datastore's internal State/Data, androidx.collection ScatterSet/ObjectList, okio ByteString,
// Compose semantics delegated properties, navigation's back stack, and unidentified helpers.

@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.util.LongSparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** kotlinx.coroutines JobNode: a completion handler; isRetryable = onCancelling, onError = invoke. */
abstract class CompletionHandlerNode {
    abstract fun isRetryable(): Boolean
    abstract fun onError(cause: Throwable?)
}

/** repeatOnLifecycle's launched body: mutex.withLock { coroutineScope(block) }. */
class LaunchLambda(mutex: Mutex, block: Any, completion: Any?, kind: Int) : Function2<Any?, Any?, Any?> by lockedBody(mutex, block)
private fun lockedBody(mutex: Mutex, block: Any): Function2<Any?, Any?, Any?> {
    val body: suspend (CoroutineScope) -> Unit = { mutex.withLock { coroutineScope(block as suspend CoroutineScope.() -> Unit) } }
    return body as Function2<Any?, Any?, Any?>
}

/** LifecycleCoroutineScopeImpl: cancels its context once the lifecycle is destroyed. */
class LifecycleBoundScope(@JvmField val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) :
    CoroutineScope, LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}

/** Job slot of the job-replacing helper (DocumentTaskLambda kind 0). */
class JobHolder { @JvmField val current = AtomicReference<Job?>(null) }
/** The replacing job's body: cancels the previous job and waits for it. */
class ChainedTask(private val previous: Job?, holder: JobHolder?, completion: Any?, kind: Int) :
    Function2<Any?, Any?, Any?> by chainedBody(previous)
private fun chainedBody(previous: Job?): Function2<Any?, Any?, Any?> {
    val body: suspend (CoroutineScope) -> Unit = { previous?.cancelAndJoin() }
    return body as Function2<Any?, Any?, Any?>
}

/** datastore's internal State (version as `order`) and its Data case. */
abstract class StateEntry(@JvmField val order: Int)
class ActiveEntry(@JvmField val value: Any?, order: Int) : StateEntry(order)

/** androidx.collection MutableScatterSet as CollectionHolder reads it: slots, 8-slot metadata groups. */
class OpenHashSet {
    @JvmField var elements: Array<Any?> = arrayOfNulls(0)
    @JvmField var metadata: LongArray = longArrayOf(EMPTY_GROUP)
    /**
     * MutableScatterSet.clear also sets its size back to zero; this stub has no size counter, so
     * clearing only refills the slots with null and the metadata words with the empty group.
     */
    fun clear() { elements.fill(null); metadata.fill(EMPTY_GROUP) }
    private companion object { const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f01L }
}
/** androidx.collection MutableObjectList. */
class ArrayBag { @JvmField var content: Array<Any?> = arrayOfNulls(16); @JvmField var size = 0 }

/** okio ByteString: bytes plus the cached UTF-8 string. */
class ByteString(@JvmField val data: ByteArray) { @JvmField var utf8: String? = null }

/** Compose SemanticsProperties' $$delegatedProperties (KProperty refs, read but unused). */
interface PropertyRef : KProperty<Any?>
/**
 * Every slot stays null here, while Compose fills this array with property references, so any read
 * gives null.
 */
object PropertyDelegates { @JvmField val properties = arrayOfNulls<PropertyRef>(32) }

/** Navigation back-stack owner (NavController.popBackStack) and the addCallback lambda. */
fun interface BackStackOwner { fun navigateBack(): Boolean }
fun interface CallbackRegistry { fun handleCallback(callback: androidx.activity.OnBackPressedCallback) }

/** Unidentified queue: a host with a one-method dispatcher, and the task it is handed. */
class TaskHost(@JvmField val dispatcher: Dispatcher) {
    fun interface Dispatcher { fun dispatch(task: Runnable) }
    companion object { @JvmField var sequence = 0 }
}
fun interface TaskPayload { fun run(host: TaskHost) }
class QueuedTask(private val payload: TaskPayload, private val host: TaskHost) : Runnable { override fun run() = payload.run(host) }
/** AndroidContentCaptureManager: applies translated texts (TaskRunnable kind 0). */
fun interface SparseArrayTarget { fun applyTranslations(values: LongSparseArray<*>) }

/** Unidentified holders: SourceHolder's state, DefaultHolder's packed value. */
class SourceState
class PackedValue(@JvmField val packed: Int)

/** Unidentified keyed store and item that NotInMapPredicate tests ({ it.key !in store.entries }). */
class KeyedStore(@JvmField val entries: Map<Any?, Any?>)
class KeyedItem(@JvmField val key: Any?)
