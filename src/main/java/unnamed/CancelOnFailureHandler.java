/*
 * Completion handler that resumes its stored continuation with Unit on error and is not retryable.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class CancelOnFailureHandler extends CompletionHandlerNode {
    public final CancellableContinuation onCancel;

    public CancelOnFailureHandler(CancellableContinuation continuation) {
        this.onCancel = continuation;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final void onError(Throwable cause) {
        // The cause is dropped, so the waiting coroutine resumes without an exception.
        this.onCancel.resumeWith(Unit.INSTANCE);
    }
}
