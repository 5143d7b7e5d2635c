/*
 * Captures a fixed set of arguments. When invoked with a composer and a change mask, it calls
 * SurfaceStyleDefaults.SliderTrack again with exactly those stored arguments, so the same call can
 * be replayed later.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditorStyledContent implements Function2<Object, Object, Object> {
    public final InteractionTracker inputState;
    public final boolean enabled;
    public final ShapeSpec colors;
    public final boolean readOnly;
    public final int flags;
    public final UiModifier modifier;
    public final Function2 content;
    public final ToggleColors textStyle;

    public EditorStyledContent(UiModifier modifier, boolean enabled, boolean readOnly, ToggleColors textStyle, Function2 content, InteractionTracker inputState, ShapeSpec colors, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.content = content;
        this.inputState = inputState;
        this.colors = colors;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        UiComposer composer = (UiComposer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming mask is unboxed but discarded. The stored flags with bit 1 forced on (4
        // becomes 5, 5 stays 5) pass through updateChangedFlags and go to SliderTrack.
        int updatedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
        SurfaceStyleDefaults.SliderTrack(this.modifier, this.enabled, this.readOnly, this.textStyle, this.content, this.inputState, this.colors, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
