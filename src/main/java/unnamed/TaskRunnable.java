/*
 * A Runnable that performs one of three deferred actions, chosen by mode. Mode 0 applies a
 * LongSparseArray to a target, mode 1 queues a TaskPayload on a TaskHost's dispatcher, and any
 * other mode delivers a Typeface to a font callback.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.LongSparseArray;

import androidx.core.content.res.ResourcesCompat;

public final class TaskRunnable implements Runnable
{
    public final int mode;
    public final Object first;
    public final Object second;

    public TaskRunnable(final int mode, final Object first, final Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        final Object second = this.second;
        final Object first = this.first;
        switch (mode) {
            default: {
                ((ResourcesCompat.FontCallback)first).onFontRetrieved((Typeface) second);
                break;
            }
            // The queued task wraps both the payload and its host before the host's dispatcher
            // takes it.
            case 1: {
                mode = TaskHost.sequence;
                ((TaskHost)first).dispatcher.dispatch(new QueuedTask((TaskPayload)second, (TaskHost)first));
                break;
            }
            case 0: {
                PlatformHelpers.applySparseArray((SparseArrayTarget)first, (LongSparseArray)second);
                break;
            }
        }
    }
}
