/*
 * A back-press callback that forwards to its target. mod 0 calls navigateBack on a BackStackOwner,
 * and any other mod hands the callback itself to a CallbackRegistry.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

public final class StateRunnerTask extends OnBackPressedCallback
{
    public final int mod;
    public final Object target;

    public StateRunnerTask(final CallbackRegistry target) {
        super(true);
        this.mod = 1;
        this.target = target;
    }

    public StateRunnerTask(final BackStackOwner target) {
        // Starts disabled, so it gets no back presses until something enables it.
        super(false);
        this.mod = 0;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        final int mod = this.mod;
        final Object target = this.target;
        switch (mod) {
            default: {
                ((CallbackRegistry)target).handleCallback(this);
                break;
            }
            case 0: {
                ((BackStackOwner)target).navigateBack();
                break;
            }
        }
    }
}
