/*
 * A resumable step that keeps awaitEvent's saved result, label and pointer id between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ResumableStep
{
    public Object result;
    public final PostFlingOwner this$0;
    public int label;
    public long pointerId;

    public SuspendingContinuation(final PostFlingOwner this$0, final Continuation step) {
        super(step);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of label, then re-enters awaitEvent with this
        // object and two zero arguments.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitEvent(0L, 0L, (ResumableStep)this);
    }
}
