package unnamed;

/**
 * Starts a job on startEvent, cancels it on stopEvent and resumes destroyCallback on ON_DESTROY.
 * The start branch returns early, so a startEvent equal to ON_DESTROY never resumes the callback.
 */
public final class LifecycleJobObserver implements LifecycleEventCallback {
    public final LifecycleEvent startEvent;
    public final ValueHolder jobHolder;
    public final TaskScope coroutineScope;
    public final LifecycleEvent stopEvent;
    public final ResumableContinuation destroyCallback;
    public final LaunchGuard owner;
    public final SuspendBlock block;

    public LifecycleJobObserver(LifecycleEvent startEvent, ValueHolder jobHolder, TaskScope coroutineScope, LifecycleEvent stopEvent, ResumableContinuation destroyCallback, LaunchGuard owner, SuspendBlock block) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.coroutineScope = coroutineScope;
        this.stopEvent = stopEvent;
        this.destroyCallback = destroyCallback;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == this.startEvent) {
            SuspendBlock blockRef = this.block;
            LaunchGuard ownerRef = this.owner;
            LaunchLambda logic = new LaunchLambda(ownerRef, blockRef, null, 10);
            this.jobHolder.value = TaskLauncher.launch(this.coroutineScope, null, null, logic, 3);
            return;
        }
        // Not else-chained with the destroy check, so a stopEvent of ON_DESTROY both cancels the
        // job and resumes the callback.
        if (event == this.stopEvent) {
            CancellableJob currentJob = (CancellableJob) this.jobHolder.value;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            // Cleared even when no job existed, so a repeated stop finds nothing to cancel.
            this.jobHolder.value = null;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            this.destroyCallback.resume(UnitValue.INSTANCE);
        }
    }
}
