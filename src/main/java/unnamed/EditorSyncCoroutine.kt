/*
 * Runs a drag gesture over one pointer scope: it waits for a first down, optionally waits until
 * the pointer moves past the touch slop, then reports drag start, each move and the end or cancel
 * through the constructor callbacks. invoke drives the sequence. awaitSlopChange follows one
 * pointer with a SlopTracker until the slop is passed, switching to another pressed pointer if the
 * tracked one lifts. awaitSlopAfterRelease retries slop detection after other handlers consumed
 * events, and awaitDragChange yields the next moving or lifting change. The shared overSlop box
 * carries the post-slop offset from the slop phase into onDragStart and the first onDrag.
 */
package unnamed

class EditorSyncCoroutine(
    private val shouldAwaitSlop: () -> Boolean,
    private val overSlop: LongBox,
    private val orientation: SlopOrientation,
    private val onDragStart: (PointerChange, PointerChange, OffsetValue) -> Unit,
    private val onDrag: (PointerChange, OffsetValue) -> Unit,
    private val onDragCancel: () -> Unit,
    private val onDragEnd: (PointerChange) -> Unit
) {

    suspend fun invoke(scope: PointerScope) {
        // When slop is not awaited, the first down is consumed at once so the drag claims the
        // gesture without waiting for movement.
        val initialDown = DownAwaits.awaitFirstDown(scope, false, EventPass.Initial)
        val awaitTouchSlop = shouldAwaitSlop()
        if (!awaitTouchSlop) {
            initialDown.consume()
        }
        val down = DownAwaits.awaitDown(scope)
        // Reset so an offset from an earlier gesture never reaches onDragStart; it stays 0 when
        // slop is skipped.
        overSlop.value = 0L

        var drag: PointerChange?
        if (awaitTouchSlop) {
            // The onSlop callback stores the post-slop offset in overSlop, which is later passed
            // to onDragStart.
            do {
                drag = awaitSlopChange(scope, down, 0L) { change, postSlop ->
                    change.consume()
                    overSlop.value = postSlop
                }
            } while (drag != null && !drag.isConsumed)
        } else {
            drag = initialDown
        }

        // While pointers are still down, wait until they are released or pass the slop again
        while (drag == null && scope.host.currentEvent.changes.any { it.pressed }) {
            drag = awaitSlopAfterRelease(scope, down)
        }
        if (drag == null) {
            return
        }

        // When slop was skipped, drag is the initial down and both callbacks get an offset of 0.
        onDragStart(down, drag, OffsetValue(overSlop.value))
        onDrag(drag, OffsetValue(overSlop.value))
        var pointerId = drag.id
        // If the pointer lifted in the same event that crossed the slop, the drag is cancelled
        // rather than ended.
        if (DragChecks.isPointerUp(scope.host.currentEvent, pointerId)) {
            onDragCancel()
            return
        }

        var ended: PointerChange? = null
        while (true) {
            val change = awaitDragChange(scope, pointerId)
            // A missing or consumed change means another handler took the gesture, so the loop
            // exits with ended still null and the drag is cancelled.
            if (change == null || change.isConsumed) {
                break
            }
            if (ChangeChecks.changedToUp(change)) {
                ended = change
                break
            }
            // The reported offset is this change's own movement, not the total distance since the
            // down.
            onDrag(change, OffsetValue(ChangeChecks.positionChange(change, false)))
            change.consume()
            // awaitDragChange may have moved to another pressed pointer, so the tracked id follows
            // the change.
            pointerId = change.id
        }
        if (ended == null) {
            onDragCancel()
        } else {
            onDragEnd(ended)
        }
    }

    /**
     * Waits on the Final pass while any change is consumed and any pointer is still pressed, and
     * returns null once every pointer is up. Otherwise slop detection restarts, seeded with the
     * offset of the last change from the down position, so the slop counts total travel since the
     * down.
     */
    private suspend fun awaitSlopAfterRelease(scope: PointerScope, down: PointerChange): PointerChange? {
        var changes: List<PointerChange>
        do {
            changes = scope.awaitEvent(EventPass.Final).changes
        } while (changes.any { it.isConsumed } && changes.any { it.pressed })
        if (changes.none { it.pressed }) {
            return null
        }
        val last = changes.lastOrNull()
        // For example, a down at (10, 10) and a last change at (14, 25) give a starting offset of
        // (4, 15).
        val initialOffset = OffsetValue.minus(last?.position ?: 0L, down.position)
        return awaitSlopChange(scope, down, initialOffset) { change, _ ->
            change.consume()
            overSlop.value = ChangeChecks.positionChange(change, false)
        }
    }

    // Follows the pointer of the down event until it moves past the touch slop
    private suspend fun awaitSlopChange(
        scope: PointerScope,
        down: PointerChange,
        initialOffset: Long,
        onSlop: (PointerChange, Long) -> Unit
    ): PointerChange? {
        // Returns null at once if the down pointer is already up in the current event.
        if (DragChecks.isPointerUp(scope.host.currentEvent, down.id)) {
            return null
        }
        val slop = DragChecks.pointerSlop(scope.viewConfig(), down.type)
        var pointer = down.id
        val tracker = SlopTracker(initialOffset, orientation)
        while (true) {
            val event = scope.awaitEvent(EventPass.Main)
            val change = event.changes.firstOrNull { PointerIds.same(it.id, pointer) }
            if (change == null || change.isConsumed) {
                return null
            }
            if (ChangeChecks.changedToUp(change)) {
                // If the tracked pointer lifts, tracking moves to any other pressed pointer; with
                // none left the wait ends with null.
                val other = event.changes.firstOrNull { it.pressed } ?: return null
                pointer = other.id
            } else {
                val postSlop = tracker.update(slop, change.position, change.previousPosition)
                // unspecified offset: slop not passed yet
                if ((postSlop and 0x7fffffff7fffffffL) == 9205357640488583168L) {
                    // Waits for the Final pass of the same event so other handlers get a chance to
                    // consume it; if they did, slop detection gives up.
                    scope.awaitEvent(EventPass.Final)
                    if (change.isConsumed) {
                        return null
                    }
                } else {
                    // onSlop is expected to consume the change, which makes it the drag start; if
                    // it did not, the tracker's accumulated movement is cleared and counting
                    // starts over.
                    onSlop(change, postSlop)
                    if (change.isConsumed) {
                        return change
                    }
                    tracker.accumulated = 0L
                }
            }
        }
    }

    /**
     * Skips events in which the tracked pointer did not move. If it lifts while another pointer is
     * pressed, it switches to that pointer. If it lifts with none pressed, it returns the up
     * change. It returns null when the pointer is absent from the event.
     */
    private suspend fun awaitDragChange(scope: PointerScope, pointerId: Long): PointerChange? {
        var pointer = pointerId
        var change: PointerChange?
        while (true) {
            val event = scope.awaitEvent(EventPass.Main)
            change = event.changes.firstOrNull { PointerIds.same(it.id, pointer) }
            if (change == null) {
                break
            }
            if (ChangeChecks.changedToUp(change)) {
                val other = event.changes.firstOrNull { it.pressed }
                if (other != null) {
                    pointer = other.id
                    continue
                }
            } else if (OffsetValue.distance(ChangeChecks.positionChange(change, true)) == 0.0f) {
                continue
            }
            break
        }
        return change
    }
}
