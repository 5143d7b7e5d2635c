// Stand-in for Compose UI's Modifier (androidx.compose.ui.Modifier, Modifier.Companion, Modifier.Element,
// ComposedModifier, materialize) and the small modifier elements the code builds (layoutId, focus interop,
// stylus handwriting, border, indication, nested scroll, Switch thumb). Modifiers are plain records; the
// runtime's emit applies the elements that are NodeDecorator (toggleable, semantics) to the node.
package unnamed

/** androidx.compose.ui.Modifier: an immutable chain of elements. `c` is the short name of `then`. */
interface Modifier {
    fun then(other: Modifier): Modifier
    fun all(): List<Modifier>
    fun c(other: Modifier): Modifier = then(other)
}

/** Other names of Modifier used by some files (UiModifier, w31): every modifier here is all three. */
interface UiModifier : Modifier {
    override fun then(other: Modifier): UiModifier
    override fun c(other: Modifier): UiModifier = then(other)
}

interface w31 : UiModifier {
    override fun then(other: Modifier): w31
    override fun c(other: Modifier): w31 = then(other)
}

internal fun chain(outer: Modifier, inner: Modifier): w31 = when {
    inner === EmptyModifier -> outer as? w31 ?: CombinedModifier(outer.all())
    outer === EmptyModifier -> inner as? w31 ?: CombinedModifier(inner.all())
    else -> CombinedModifier(outer.all() + inner.all())
}

/** Modifier.Companion: the empty chain. */
object EmptyModifier : w31 {
    @JvmField val instance: EmptyModifier = this
    override fun then(other: Modifier): w31 = chain(this, other)
    override fun all(): List<Modifier> = emptyList()
    override fun toString() = "Modifier"
}

/** Modifier.Element: one link of the chain. */
abstract class ModifierElement : w31 {
    override fun then(other: Modifier): w31 = chain(this, other)
    override fun all(): List<Modifier> = listOf(this)
}

/** CombinedModifier, kept flat: the elements in order. */
class CombinedModifier(@JvmField val elements: List<Modifier>) : w31 {
    override fun then(other: Modifier): w31 = chain(this, other)
    override fun all(): List<Modifier> = elements
    override fun toString() = elements.joinToString(".", "Modifier.")
}

/** ComposedModifier: an element whose real modifier is made by a composable factory (modifier, composer, changed). */
class ComposedElement(@JvmField val factory: Function3<Any?, Any?, Any?, Any?>) : ModifierElement()

/** ComposedModifierKt.materialize: replaces each composed element by what its factory makes. */
object ModifierMaterializer {
    /**
     * Every element is copied into a new chain even when none is composed, and nothing is opened
     * on the composer; Compose's materialize returns the modifier itself when it holds no composed
     * element and calls the factories inside a replaceable group.
     */
    @JvmStatic fun materialize(composer: Any?, modifier: Modifier): w31 {
        var result: w31 = EmptyModifier
        for (e in modifier.all()) {
            @Suppress("UNCHECKED_CAST")
            val made = if (e is ComposedElement)
                materialize(composer, (e.factory as Function3<Any?, Any?, Any?, Any?>).invoke(EmptyModifier, composer, 0) as Modifier) else e
            result = result.then(made)
        }
        return result
    }
}

/** Modifier.Node: the live node of an element. */
abstract class NodeElement

/** LayoutIdElement (Modifier.layoutId). */
data class TagElement(@JvmField val tag: Any?) : ModifierElement()

/** The four elements of focusInteropModifier() (AndroidView). */
object ViewFocusGroup : ModifierElement()
object ViewFocusProperties : ModifierElement()
object ViewFocusTarget : ModifierElement()
object ViewFocusChildren : ModifierElement()

/** StylusHandwriting: whether the platform supports stylus handwriting (API 34+). */
object PlatformSupport {
    @JvmField val available: Boolean = android.os.Build.VERSION.SDK_INT >= 34
}

/** DpTouchBoundsExpansion (HandwritingBoundsExpansion): 10/40/10/40 dp start/top/end/bottom. */
class FlingDecay @JvmOverloads constructor(@JvmField val start: Float = 10f, @JvmField val top: Float = 40f,
                                           @JvmField val end: Float = 10f, @JvmField val bottom: Float = 40f)

/** StylusHoverIconModifierElement with the touch-bounds expansion. */
data class ExpandedBoundsElement(@JvmField val bounds: FlingDecay) : ModifierElement()

/** StylusHandwritingElement: calls back when handwriting starts. */
class CallbackElement(@JvmField val onTrigger: Function0<*>) : ModifierElement()

/** The four parameters of an unidentified layout element; only passed through. */
open class LayoutState
open class LayoutScope
open class LayoutStyle
open class LayoutColor

class LayoutAttachElement(@JvmField val state: LayoutState?, @JvmField val scope: LayoutScope?,
                          @JvmField val style: LayoutStyle?, @JvmField val color: LayoutColor?) : ModifierElement()

/** BorderModifierNodeElement. */
data class BorderElement(@JvmField val width: Float, @JvmField val brush: Brush, @JvmField val shape: Shape) : ModifierElement()

/** MutableInteractionSource: interactions are only recorded. */
class InteractionTracker

/** Material ripple indication (ripple(bounded, radius, color)). */
object RippleFactory {
    data class Ripple(@JvmField val radius: Float, @JvmField val bounded: Boolean, @JvmField val color: Long)
    /** ripple$default(radius, mask, color, bounded): mask bit 4 = default color (Unspecified). */
    @JvmStatic fun ripple(radius: Float, mask: Int, color: Long, bounded: Boolean): Ripple =
        Ripple(radius, bounded, if (mask and 4 != 0) ColorValue.unspecified else color)
}

data class IndicationElement(@JvmField val interactions: InteractionTracker?, @JvmField val indication: Any?) : ModifierElement()

object IndicationModifiers {
    @JvmStatic fun indication(modifier: Modifier, interactions: InteractionTracker?, indication: Any?): w31 =
        chain(modifier, IndicationElement(interactions, indication))
}

/** Switch's ThumbElement: the thumb that moves with `checked`. */
data class ThumbNodeElement(@JvmField val interactions: InteractionTracker?, @JvmField val checked: Boolean,
                            @JvmField val animationSpec: Any?) : ModifierElement()

data class NestedScrollElement(@JvmField val connection: Any?, @JvmField val dispatcher: Any?) : ModifierElement()

object NestedScrolls {
    @JvmStatic fun nestedScroll(modifier: Modifier, connection: Any?, dispatcher: Any?): w31 =
        chain(modifier, NestedScrollElement(connection, dispatcher))
}

/** Modifier.toggleable / selectable: the node shows `checked` and a click asks for the other value. */
class ToggleableElement(@JvmField val checked: Boolean, @JvmField val enabled: Boolean, @JvmField val role: Role?,
                        @JvmField val onValueChange: (Boolean) -> Unit) : ModifierElement(), NodeDecorator {
    /**
     * Only checked, enabled and the click are set, and role is never read; the real
     * Modifier.toggleable also puts the role, the toggleable state and a click action into the
     * node's semantics and adds the indication.
     */
    override fun decorate(node: UiNode) {
        node.checked = checked
        node.enabled = enabled
        node.onClick = { onValueChange(!checked) }
    }
}

/** Static helpers: materialize, Arrangement.Center/Start, BackHandler, SemanticsNode.isEnabled. */
object UiHelpers {
    @JvmField val centerArrangement = Arrangement("Center")
    @JvmField val startArrangement = Arrangement("Start")
    @JvmStatic fun materializeModifier(composer: Any?, modifier: Modifier): w31 = ModifierMaterializer.materialize(composer, modifier)
    /** activity-compose BackHandler(enabled, onBack). */
    @JvmStatic fun backHandler(enabled: Boolean, onBack: Function0<*>, composer: Composer, changed: Int) {
        composer.backHandler(enabled, onBack)
    }
    /** SemanticsNode.isEnabled: no Disabled property. */
    @JvmStatic fun isEnabled(node: SemanticNode): Boolean = !node.config.props.containsKey(SemanticProperties.DISABLED)
}

/** BackgroundKt.background and the content-capture translation helper. */
object PlatformHelpers {
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): w31 = chain(modifier, BackgroundElement(color, shape))
    /** AndroidContentCaptureManager.doTranslation: hands the translated values to the target. */
    @JvmStatic fun applySparseArray(target: SparseArrayTarget, values: android.util.LongSparseArray<*>) = target.applyTranslations(values)
}

data class BackgroundElement(@JvmField val color: Long, @JvmField val shape: Shape) : ModifierElement()
