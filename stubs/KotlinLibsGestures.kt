// Stand-ins for the Compose gesture/animation internals used only by the library-copy files
// EditorSyncCoroutine.kt (drag detector), DelayAccumulatorCoroutine.kt (fling), FadeAnimationCoroutine.kt
// (LazyLayoutItemAnimation), TransactionBlocks.kt (tooltip gestures) and SuspendingContinuation.java.
// Offsets and velocities are packed like Compose's value classes: x float bits << 32 | y float bits.

package unnamed

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

private fun packXY(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
private fun xOf(p: Long) = Float.fromBits((p shr 32).toInt())
private fun yOf(p: Long) = Float.fromBits(p.toInt())
private const val UNSPECIFIED = 0x7fc000007fc00000L

/** geometry.Offset (boxed); minus/distance work on packed values. */
class OffsetValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic fun minus(a: Long, b: Long) = packXY(xOf(a) - xOf(b), yOf(a) - yOf(b))
        @JvmStatic fun plus(a: Long, b: Long) = packXY(xOf(a) + xOf(b), yOf(a) + yOf(b))
        @JvmStatic fun distance(p: Long): Float = sqrt(xOf(p) * xOf(p) + yOf(p) * yOf(p))
    }
}
/** unit.Velocity (boxed); combine = Velocity.minus. */
class DelayAmount(@JvmField val value: Long) {
    companion object { @JvmStatic fun combine(a: Long, b: Long) = OffsetValue.minus(a, b) }
}
/** kotlin.jvm.internal.Ref.LongRef. */
class LongBox(@JvmField var value: Long = 0L)
/** gestures.Orientation. */
enum class SlopOrientation { Vertical, Horizontal }
/** PointerEventPass. */
enum class EventPass { Initial, Main, Final }

/** PointerInputChange; type is the PointerType (1 touch, 2 mouse). */
class PointerChange(@JvmField val id: Long, @JvmField val position: Long, @JvmField val previousPosition: Long,
                    @JvmField val pressed: Boolean, @JvmField val previousPressed: Boolean, @JvmField val type: Int = 1) {
    var isConsumed = false
        private set
    fun consume() { isConsumed = true }
}

/** AwaitPointerEventScope over queued events; each sent event passes Initial, Main, Final in turn. */
class PointerScope(private val touchSlop: Float = 18f) {
    class Event(@JvmField val changes: List<PointerChange>)
    class Host { @JvmField var currentEvent = Event(emptyList()) }
    class ViewConfig(@JvmField val touchSlop: Float)
    @JvmField val host = Host()
    private val queue = Channel<Pair<Event, EventPass>>(Channel.UNLIMITED)
    suspend fun awaitEvent(pass: EventPass): Event {
        while (true) {
            val (event, p) = queue.receive()
            host.currentEvent = event
            if (p == pass) return event
        }
    }
    /**
     * The slop is the constructor's fixed value (18 unless one is given), while Compose reads
     * touch slop from the platform's view configuration in pixels, so here it does not change with
     * screen density.
     */
    fun viewConfig() = ViewConfig(touchSlop)
}

object DownAwaits {
    /** awaitFirstDown(requireUnconsumed, pass): the first event whose changes all went down. */
    @JvmStatic suspend fun awaitFirstDown(scope: PointerScope, requireUnconsumed: Boolean, pass: EventPass): PointerChange {
        while (true) {
            val changes = scope.awaitEvent(pass).changes
            if (changes.isNotEmpty() && changes.all { !it.previousPressed && it.pressed && !(requireUnconsumed && it.isConsumed) }) {
                return changes[0]
            }
        }
    }
    /** awaitFirstDown(requireUnconsumed = false, Main): a down consumed on the Initial pass still counts. */
    @JvmStatic suspend fun awaitDown(scope: PointerScope) = awaitFirstDown(scope, false, EventPass.Main)
}
object DragChecks {
    @JvmStatic fun isPointerUp(event: PointerScope.Event, pointerId: Long) = event.changes.firstOrNull { it.id == pointerId }?.pressed != true
    /** ViewConfiguration.pointerSlop: a mouse uses mouseSlop/touchSlop (0.125dp/18dp) of the touch slop. */
    @JvmStatic fun pointerSlop(config: PointerScope.ViewConfig, type: Int) = if (type == 2) config.touchSlop * (0.125f / 18f) else config.touchSlop
}
object ChangeChecks {
    /** changedToUpIgnoreConsumed: was pressed, is not now; consumption is not checked. */
    @JvmStatic fun changedToUp(change: PointerChange) = change.previousPressed && !change.pressed
    /** positionChangeInternal(ignoreConsumed): zero for a consumed change unless ignored. */
    @JvmStatic fun positionChange(change: PointerChange, ignoreConsumed: Boolean): Long =
        if (!ignoreConsumed && change.isConsumed) 0L else OffsetValue.minus(change.position, change.previousPosition)
}
object PointerIds { @JvmStatic fun same(a: Long, b: Long) = a == b }

/** TouchSlopDetector: sums position changes; Offset.Unspecified until the slop is crossed, then the post-slop offset. */
class SlopTracker(initialOffset: Long, private val orientation: SlopOrientation?) {
    @JvmField var accumulated: Long = initialOffset
    fun update(slop: Float, position: Long, previousPosition: Long): Long {
        val total = OffsetValue.plus(accumulated, OffsetValue.minus(position, previousPosition))
        accumulated = total
        val x = xOf(total)
        val y = yOf(total)
        if (orientation == null) {
            val distance = OffsetValue.distance(total)
            return if (distance < slop) UNSPECIFIED else packXY(x - x / distance * slop, y - y / distance * slop)
        }
        val horizontal = orientation == SlopOrientation.Horizontal
        val main = if (horizontal) x else y
        val cross = if (horizontal) y else x
        if (abs(main) < slop) return UNSPECIFIED
        val postSlop = main - sign(main) * slop
        return if (horizontal) packXY(postSlop, cross) else packXY(cross, postSlop)
    }
}

/** ScrollingLogic as the fling lambda uses it: runTimer = doFlingAnimation, returning the velocity left over. */
open class DelayTimer {
    /** NestedScrollDispatcher without a parent: pre- and post-fling consume nothing. */
    open class Scheduler {
        open suspend fun backoff(available: Long) = DelayAmount(0L)
        open suspend fun jitter(consumed: Long, available: Long) = DelayAmount(0L)
    }
    @JvmField val scheduler = Scheduler()
    /** Animations take their target at once here, so the fling uses all of the velocity. */
    open suspend fun runTimer(available: Long) = DelayAmount(0L)
}

/** LazyLayoutItemAnimation: visibility (alpha) and placement-delta (offset) animatables and flags. */
class FadeController {
    /** Animatable: snapTo sets the value; stop has no running animation to end. */
    class Value(@JvmField var value: Any?) {
        suspend fun snapTo(target: Any?) { value = target }
        suspend fun stop() {}
    }
    @JvmField val alpha = Value(0f)
    @JvmField val offset = Value(OffsetValue(0L))
    @JvmField var placementDelta = 0L
    @JvmField var placementInProgress = false
    fun updateOffset(delta: Long) { placementDelta = delta }
    fun setActive(active: Boolean) { placementInProgress = active }
}

/** Owner of a suspend member taking two packed velocities (the nested-scroll onPostFling shape). */
interface PostFlingOwner { suspend fun awaitEvent(consumed: Long, available: Long): Any? }

// TransactionBlocks.kt: a tooltip's pointerInput gesture blocks (BasicTooltipBox handleGestures).
/** The pointerInput key the gesture blocks capture (the tooltip state). */
interface TransactionInput
/** awaitPointerEventScope(block) of SuspendingPointerInputModifierNodeImpl (J0). */
suspend fun SuspendingPointerInputModifierNodeImpl.runTransaction(block: Any?): Any? = suspendCoroutineUninterceptedOrReturn { J0(block, it) }
/** The awaitEachGesture block (invoked with scope and continuation); there is no tooltip to show, so it ends at once. */
class TransactionTask(scope: CoroutineScope?, input: TransactionInput, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
/** The awaitPointerEventScope block (hover half); ends at once like TransactionTask. */
class DirectTransactionTask(scope: CoroutineScope?, input: TransactionInput, completion: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
