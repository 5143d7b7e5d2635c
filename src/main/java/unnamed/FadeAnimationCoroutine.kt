/*
 * Runs one of four steps on the controller, chosen by caseIndex: set alpha to 1, reset the offset
 * to 0 and deactivate, stop the offset animation, or stop the alpha animation.
 */
package unnamed

class FadeAnimationCoroutine(private val controller: FadeController, private val caseIndex: Int) {

    suspend fun invokeSuspend() {
        when (caseIndex) {
            0 -> controller.alpha.snapTo(1.0f)
            1 -> {
                controller.offset.snapTo(OffsetValue(0L))
                controller.updateOffset(0L)
                controller.setActive(false)
            }
            2 -> controller.offset.stop()
            else -> controller.alpha.stop()
        }
    }
}
