/*
 * Lifecycle observer that keeps a coroutine running between two lifecycle events and signals
 * destruction. On startEvent it launches a LaunchLambda, built from the mutex and block, in the
 * given scope and stores the job in the shared holder. On stopEvent it cancels and clears that
 * job. ON_DESTROY resumes the destroy continuation with Unit.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class LifecycleJobObserver implements LifecycleEventObserver {
    public final Lifecycle.Event startEvent;
    public final ValueHolder jobHolder;
    public final CoroutineScope coroutineScope;
    public final Lifecycle.Event stopEvent;
    public final CancellableContinuation destroyCallback;
    public final Mutex owner;
    public final Function2 block;

    public LifecycleJobObserver(Lifecycle.Event startEvent, ValueHolder jobHolder, CoroutineScope coroutineScope, Lifecycle.Event stopEvent, CancellableContinuation destroyCallback, Mutex owner, Function2 block) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.coroutineScope = coroutineScope;
        this.stopEvent = stopEvent;
        this.destroyCallback = destroyCallback;
        this.owner = owner;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // This branch returns early, so if startEvent were ON_DESTROY the destroy continuation
        // would not be resumed.
        if (event == this.startEvent) {
            Function2 blockRef = this.block;
            Mutex ownerRef = this.owner;
            LaunchLambda logic = new LaunchLambda(ownerRef, blockRef, null, 10);
            this.jobHolder.value = BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, logic);
            return;
        }
        if (event == this.stopEvent) {
            Job currentJob = (Job) this.jobHolder.value;
            if (currentJob != null) {
                currentJob.cancel(null);
            }
            // With the holder cleared, a repeated stop event skips the cancel call.
            this.jobHolder.value = null;
        }
        // Checked after the stop branch, so when stopEvent is ON_DESTROY the job is cancelled
        // before the continuation resumes.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.destroyCallback.resumeWith(Unit.INSTANCE);
        }
    }
}
