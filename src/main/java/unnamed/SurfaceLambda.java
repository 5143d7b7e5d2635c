/*
 * Draws a shadowed surface as a two-argument composable, using the clip shape and the two
 * elevations captured at construction. The incoming flags are only checked to be an Integer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2<Object, Object, Object> {
    public final SurfaceShape clip;
    public final float elevation;
    public final float shadowElevation;

    /**
     * The last int parameter is not stored.
     */
    public SurfaceLambda(SurfaceShape clip, float elevation, float shadowElevation, int i) {
        this.clip = clip;
        this.elevation = elevation;
        this.shadowElevation = shadowElevation;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        UiComposer composer = (UiComposer) value;
        ((Integer) changed).getClass();
        // The drawing call always receives ComposeFlags.update(1) rather than the caller's flags.
        int flags = ComposeFlags.update(1);
        SurfaceShape clip = this.clip;
        float elevation = this.elevation;
        Surfaces.shadowSurface(clip, elevation, this.shadowElevation, composer, flags);
        return Unit.INSTANCE;
    }
}
