package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Each query passes the compat type mask through InsetsTypes.toPlatformType and asks the platform
 * insets.
 */
public class WindowInsetsImpl30 extends WindowInsetsImplBase {
    /**
     * Shared wrapper around the platform's already consumed insets.
     */
    public static final CompatWindowInsets CONSUMED_INSETS = CompatWindowInsets.fromPlatform(WindowInsets.CONSUMED, null);

    public WindowInsetsImpl30(CompatWindowInsets wrapper, WindowInsets windowInsets) {
        super(wrapper, windowInsets);
    }

    public WindowInsetsImpl30(CompatWindowInsets wrapper, WindowInsetsImpl30 other) {
        super(wrapper, other);
    }

    /**
     * Does nothing in this implementation.
     */
    @Override
    public final void consumeRootView(View view) {
    }

    @Override
    public InsetsValues getInsets(int i) {
        return InsetsValues.of(platformInsets.getInsets(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public InsetsValues getInsetsIgnoringVisibility(int i) {
        return InsetsValues.of(platformInsets.getInsetsIgnoringVisibility(InsetsTypes.toPlatformType(i)));
    }

    @Override
    public boolean isVisible(int i) {
        return platformInsets.isVisible(InsetsTypes.toPlatformType(i));
    }
}
