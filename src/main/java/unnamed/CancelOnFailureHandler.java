package unnamed;

public final class CancelOnFailureHandler extends CompletionHandlerNode {
    public final ResumableContinuation onCancel;

    public CancelOnFailureHandler(ResumableContinuation continuation) {
        this.onCancel = continuation;
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    /**
     * Resumes onCancel with Unit for any error; the cause is not passed on.
     */
    @Override
    public final void onError(Throwable cause) {
        this.onCancel.resume(UnitValue.INSTANCE);
    }
}
