/*
 * Insets implementation that answers type-mask queries from the wrapped platform WindowInsets.
 * Each mask is converted with InsetsTypes.toPlatformType and each platform Insets back with
 * Insets.toCompatInsets. Root-view consumption does nothing here.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public class WindowInsetsImpl30 extends WindowInsetsImplBase {
    /**
     * Shared wrapper around the platform's already-consumed insets value.
     */
    public static final CompatWindowInsets CONSUMED_INSETS = CompatWindowInsets.fromPlatform(WindowInsets.CONSUMED, null);

    public WindowInsetsImpl30(CompatWindowInsets wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    public WindowInsetsImpl30(CompatWindowInsets wrapper, WindowInsetsImpl30 other) {
        super(wrapper, other);
    }

    @Override
    public final void consumeRootView(View view) {
    }

    @Override
    public Insets getInsets(int i) {
        return Insets.toCompatInsets(platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public Insets getInsetsIgnoringVisibility(int i) {
        // Unlike getInsets, this reports insets of the requested types even while those bars are
        // hidden.
        return Insets.toCompatInsets(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i) {
        return platformInsets.isVisible(InsetsTypes.toPlatformType(i));
    }
}
