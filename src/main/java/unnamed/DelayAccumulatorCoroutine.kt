package unnamed

class DelayAccumulatorCoroutine(private val timer: DelayTimer) {

    suspend fun invokeSuspend(input: Long): DelayAmount {
        val currentDelay = input
        val backoffResult = timer.scheduler.backoff(currentDelay)
        val afterBackoff = DelayAmount.combine(currentDelay, backoffResult.value)
        val timerResult = timer.runTimer(afterBackoff)
        val afterTimer = DelayAmount.combine(afterBackoff, timerResult.value)
        val jitterResult = timer.scheduler.jitter(afterTimer, timerResult.value)
        // combine subtracts: returns input minus (timer minus jitter); backoff reaches the result only
        // through afterBackoff and afterTimer.
        return DelayAmount(DelayAmount.combine(currentDelay, DelayAmount.combine(timerResult.value, jitterResult.value)))
    }
}
