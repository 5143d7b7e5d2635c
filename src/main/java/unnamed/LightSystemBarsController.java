/*
 * Reports whether a window's status bars use the light appearance by reading the inherited insets
 * controller's appearance flags.
 */
package unnamed;

import android.view.Window;

public final class LightSystemBarsController extends SystemBarsController {
    public LightSystemBarsController(Window window) {
        super(window);
    }

    // Appearance flag 8 marks light status bars.
    @Override
    public final boolean isLightStatusBars() {
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }
}
