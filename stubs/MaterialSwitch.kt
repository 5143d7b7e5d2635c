// Stand-in for Material3's Switch pieces that SurfaceStyleDefaults (= material3 SwitchKt) uses: SwitchTokens
// (+ the toggleable modifier it hosts), SwitchColors, the Switch restart lambda; also Shape's other name ShapeSpec
// and the text-field container pieces ConfigurableFunction2 names (TextFieldColors, the container composable).
package unnamed

/** Another name of ui.graphics.Shape (every Shape stand-in implements it). */
interface ShapeSpec : Shape

/** material3.tokens.SwitchTokens: sizes in dp, colours as ColorKey tokens, shapes as ShapeKey tokens. */
object ToggleTokens {
    /**
     * The sizes are plain Float numbers of dp, unlike material3's SwitchTokens, which holds Dp
     * values, so callers get no unit type.
     */
    @JvmField val selectedHandleWidth = 24f
    @JvmField val unselectedHandleWidth = 16f
    @JvmField val trackWidth = 52f
    @JvmField val trackHeight = 32f
    @JvmField val trackOutlineWidth = 2f
    @JvmField val stateLayerSize = 40f
    @JvmField val handleShape = ShapeKey.CornerFull
    @JvmField val trackShape = ShapeKey.CornerFull
    @JvmField val selectedHandleColor = ColorKey.OnPrimary
    @JvmField val selectedTrackColor = ColorKey.Primary
    @JvmField val selectedIconColor = ColorKey.OnPrimaryContainer
    @JvmField val unselectedHandleColor = ColorKey.Outline
    @JvmField val unselectedTrackColor = ColorKey.SurfaceContainerHighest
    @JvmField val unselectedOutlineColor = ColorKey.Outline
    @JvmField val unselectedIconColor = ColorKey.SurfaceContainerHighest
    @JvmField val disabledSelectedHandleColor = ColorKey.Surface
    @JvmField val disabledSelectedHandleOpacity = 1.0f
    @JvmField val disabledSelectedTrackColor = ColorKey.OnSurface
    @JvmField val disabledTrackOpacity = 0.12f
    @JvmField val disabledSelectedIconColor = ColorKey.OnSurface
    @JvmField val disabledSelectedIconOpacity = 0.38f
    @JvmField val disabledUnselectedHandleColor = ColorKey.OnSurface
    @JvmField val disabledUnselectedHandleOpacity = 0.38f
    @JvmField val disabledUnselectedTrackColor = ColorKey.SurfaceContainerHighest
    @JvmField val disabledUnselectedOutlineColor = ColorKey.OnSurface
    @JvmField val disabledUnselectedIconColor = ColorKey.SurfaceContainerHighest
    @JvmField val disabledUnselectedIconOpacity = 0.38f

    /** Modifier.minimumInteractiveComponentSize().toggleable(value, interactionSource, null, enabled, role, onValueChange). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun toggleable(value: Boolean, interactions: InteractionTracker?, enabled: Boolean, role: Role?, onValueChange: Any): UiModifier =
        SizeModifiers.minimumTouchSize(EmptyModifier).then(ToggleableElement(value, enabled, role) { (onValueChange as Function1<Any?, Any?>).invoke(it) })
}

/** SwitchColors. */
data class ToggleColors(
    @JvmField val checkedThumbColor: Long, @JvmField val checkedTrackColor: Long, @JvmField val checkedBorderColor: Long,
    @JvmField val checkedIconColor: Long, @JvmField val uncheckedThumbColor: Long, @JvmField val uncheckedTrackColor: Long,
    @JvmField val uncheckedBorderColor: Long, @JvmField val uncheckedIconColor: Long, @JvmField val disabledCheckedThumbColor: Long,
    @JvmField val disabledCheckedTrackColor: Long, @JvmField val disabledCheckedBorderColor: Long, @JvmField val disabledCheckedIconColor: Long,
    @JvmField val disabledUncheckedThumbColor: Long, @JvmField val disabledUncheckedTrackColor: Long,
    @JvmField val disabledUncheckedBorderColor: Long, @JvmField val disabledUncheckedIconColor: Long)

/** Switch's restart lambda: runs SliderContent again with the same arguments. */
class ToggleRestarter(private val checked: Boolean, private val onCheckedChange: Function1<Any?, Any?>?, private val modifier: UiModifier,
                      private val thumbContent: Function2<Any?, Any?, Any?>?, private val enabled: Boolean, private val colors: ToggleColors?,
                      private val changed: Int, private val defaults: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        SurfaceStyleDefaults.SliderContent(checked, onCheckedChange, modifier, thumbContent, enabled, colors, composer as UiComposer,
            RecomposeFlags.updateChangedFlags(changed or 1), defaults)
        return Unit
    }
}

/** TextFieldColors (passed through only). */
open class ControlColors

/** A text-field container composable: (enabled, interactionSource, modifier, colors, shape). */
fun interface StyledControl {
    fun render(enabled: Boolean, interactions: InteractionTracker?, modifier: UiModifier?, colors: ControlColors?, shape: ShapeSpec?,
               composer: Composer, changed: Int)
}
