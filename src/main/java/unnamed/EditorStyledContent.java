package unnamed;

/**
 * Captures every argument so that SurfaceStyleDefaults.SliderTrack can be called again later with
 * the same values.
 */
public final class EditorStyledContent implements TwoArgFunction {
    public final InputStateHolder inputState;
    public final boolean enabled;
    public final ColorSet colors;
    public final boolean readOnly;
    public final int flags;
    public final UiModifier modifier;
    public final TwoArgFunction content;
    public final TextStyling textStyle;

    public EditorStyledContent(UiModifier modifier, boolean enabled, boolean readOnly, TextStyling textStyle, TwoArgFunction content, InputStateHolder inputState, ColorSet colors, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.content = content;
        this.inputState = inputState;
        this.colors = colors;
        this.flags = flags;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Bit 0 is forced on before conversion, so flags of 4 become 5. The changed value passed
        // to invoke is ignored.
        int updatedFlags = RecomposeFlags.updateChangedFlags(this.flags | 1);
        SurfaceStyleDefaults.SliderTrack(this.modifier, this.enabled, this.readOnly, this.textStyle, this.content, this.inputState, this.colors, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
