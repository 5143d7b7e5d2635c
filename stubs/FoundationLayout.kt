// Stand-in for Compose foundation layout (PaddingKt, SizeKt, BackgroundKt, Column/Row/Box measure policies,
// Arrangement, Alignment, LayoutWeight) and ui.unit (Dp, Density, LayoutDirection) plus HapticFeedback.
// Layout modifiers and policies are plain records: nothing is measured.
package unnamed

/** PaddingValues. */
abstract class Padding {
    abstract val start: Float
    abstract val top: Float
    abstract val end: Float
    abstract val bottom: Float
}

/** PaddingValuesImpl (start, top, end, bottom) in dp. */
data class FixedPadding(override val start: Float, override val top: Float, override val end: Float, override val bottom: Float) : Padding()

/** PaddingElement (Modifier.padding) in dp. */
data class PaddingElement(@JvmField val start: Float, @JvmField val top: Float, @JvmField val end: Float, @JvmField val bottom: Float) : ModifierElement()

/** SizeElement (width/height/size/requiredSize); NaN = not set. */
data class FixedSizeElement(@JvmField val minWidth: Float, @JvmField val minHeight: Float, @JvmField val maxWidth: Float,
                            @JvmField val maxHeight: Float, @JvmField val enforceIncoming: Boolean) : ModifierElement()

/** FillElement (fillMaxWidth/Height/Size). */
data class FillElement(@JvmField val direction: String, @JvmField val fraction: Float) : ModifierElement()

/** LayoutWeightElement. */
data class WeightElement(@JvmField val weight: Float, @JvmField val fill: Boolean) : ModifierElement()

/** BoxChildDataElement (BoxScope.align). */
data class AlignElement(@JvmField val alignment: Alignment) : ModifierElement()

/** MinimumInteractiveModifier (minimumInteractiveComponentSize, 48 dp). */
object MinimumTouchSizeElement : ModifierElement()

object LayoutModifiers {
    /** padding(horizontal, vertical) with defaults mask: bit 1 = horizontal 0, bit 2 = vertical 0. */
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): w31 {
        val h = if (mask and 1 != 0) 0f else horizontal
        val v = if (mask and 2 != 0) 0f else vertical
        // Negative values are kept, while Compose's PaddingElement throws when a padding is
        // negative. For example, mask 1 with vertical 4 gives start and end 0 and top and bottom
        // 4.
        return chain(modifier, PaddingElement(h, v, h, v))
    }
    @JvmStatic fun padding(modifier: Modifier, padding: Padding): w31 =
        chain(modifier, PaddingElement(padding.start, padding.top, padding.end, padding.bottom))
    /** padding(start, top, end, bottom) with defaults mask bits 1, 2, 4, 8 = 0. */
    @JvmStatic fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): w31 =
        chain(modifier, PaddingElement(if (mask and 1 != 0) 0f else start, if (mask and 2 != 0) 0f else top,
            if (mask and 4 != 0) 0f else end, if (mask and 8 != 0) 0f else bottom))
    /** PaddingValues(horizontal, vertical = 0) ($default, mask 2). The horizontal value is not passed; 16 dp assumed. */
    @JvmStatic fun defaultButtonPadding(mask: Int): Padding {
        // A passed vertical value is never read: the result is 8 dp, or 0 when bit 2 is set.
        // Compose's PaddingValues defaults both values to 0 dp.
        val vertical = if (mask and 2 != 0) 0f else 8f
        return FixedPadding(16f, vertical, 16f, vertical)
    }
    @JvmStatic fun background(modifier: Modifier, color: Long, shape: Shape): w31 = PlatformHelpers.background(modifier, color, shape)
}

object SizeModifiers {
    @JvmField val fillMaxSizeElement = FillElement("Both", 1f)
    @JvmField val fillMaxHeightElement = FillElement("Vertical", 1f)
    @JvmField val fillMaxWidthElement = FillElement("Horizontal", 1f)
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): w31 =
        chain(modifier, if (fraction == 1f) fillMaxWidthElement else FillElement("Horizontal", fraction))
    @JvmStatic fun size(modifier: Modifier, size: Float): w31 = chain(modifier, FixedSizeElement(size, size, size, size, true))
    @JvmStatic fun width(modifier: Modifier, width: Float): w31 = chain(modifier, FixedSizeElement(width, Float.NaN, width, Float.NaN, true))
    @JvmStatic fun height(modifier: Modifier, height: Float): w31 = chain(modifier, FixedSizeElement(Float.NaN, height, Float.NaN, height, true))
    @JvmStatic fun minimumTouchSize(modifier: Modifier): w31 = chain(modifier, MinimumTouchSizeElement)
}

/** ColumnScopeInstance.weight(Modifier, weight, fill = true). */
object ColumnWeights {
    /**
     * Takes no modifier to chain onto and does not check weight. Compose's ColumnScope.weight adds
     * to its receiver and requires a weight above zero.
     */
    @JvmStatic fun weight(weight: Float): w31 = WeightElement(weight, true)
}

/** Alignment (BiasAlignment) with the bias pair; HorizontalAlignment = Alignment.Horizontal. */
open class Alignment(@JvmField val name: String, @JvmField val horizontalBias: Float, @JvmField val verticalBias: Float) {
    override fun toString() = name
}

class HorizontalAlignment(name: String, bias: Float) : Alignment(name, bias, 0f)

/** Alignment.Companion constants. */
object Alignments {
    @JvmField val centerHorizontally = HorizontalAlignment("CenterHorizontally", 0f)
    @JvmField val start = HorizontalAlignment("Start", -1f)
    @JvmField val top = Alignment("Top", 0f, -1f)
    /**
     * A two-axis alignment with horizontal bias 0, while Compose's Alignment.CenterVertically is
     * vertical-only.
     */
    @JvmField val centerVertically = Alignment("CenterVertically", 0f, 0f)
    @JvmField val topStart = Alignment("TopStart", -1f, -1f)
    @JvmField val center = Alignment("Center", 0f, 0f)
    @JvmField val centerStart = Alignment("CenterStart", -1f, 0f)
    /** Alignment.Start for the toolbar column, Alignment.CenterVertically for its row. */
    @JvmField val columnAlignment: HorizontalAlignment = start
    @JvmField val rowAlignment: Alignment = centerVertically
}

/** Box alignments and BoxScopeInstance.align. */
object BoxAlignments {
    @JvmField val topStart = Alignments.topStart
    @JvmField val center = Alignments.center
    @JvmField val centerStart = Alignments.centerStart
    @JvmStatic fun align(modifier: Modifier, alignment: Alignment): w31 = chain(modifier, AlignElement(alignment))
}

/** Arrangement (Horizontal/Vertical). */
class Arrangement(@JvmField val name: String) {
    override fun toString() = name
}

/** MeasurePolicy: which layout (Column, Row, Box) a node has. Nothing is measured. */
open class MeasurePolicy(@JvmField val kind: String)

/** Another name of MeasurePolicy (the Box policy). */
open class LayoutPolicy(kind: String, @JvmField val alignment: Alignment, @JvmField val propagateMinConstraints: Boolean) : MeasurePolicy(kind)

class ColumnMeasurePolicy(@JvmField val arrangement: Arrangement, @JvmField val alignment: Alignment) : MeasurePolicy("Column")

class RowMeasurePolicy(@JvmField val arrangement: Arrangement, @JvmField val alignment: Alignment) : MeasurePolicy("Row")

object Columns {
    /**
     * Makes a new policy on each call and leaves composer and changed unread. Compose returns a
     * shared default policy for the default arrangement and alignment, and remembers any other.
     */
    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement, alignment: Alignment, composer: Any?, changed: Int) =
        ColumnMeasurePolicy(arrangement, alignment)
}

object ColumnPolicies {
    @JvmStatic fun measurePolicy(arrangement: Arrangement, alignment: Alignment, composer: Any?, changed: Int) =
        ColumnMeasurePolicy(arrangement, alignment)
}

object Rows {
    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement, alignment: Alignment, composer: Any?, changed: Int) =
        RowMeasurePolicy(arrangement, alignment)
}

object RowPolicies {
    @JvmStatic fun measurePolicy(arrangement: Arrangement, alignment: Alignment, composer: Any?, changed: Int) =
        RowMeasurePolicy(arrangement, alignment)
}

object Boxes {
    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        LayoutPolicy("Box", alignment, propagateMinConstraints)
    /** Box(modifier): an empty box node. */
    @JvmStatic fun box(modifier: Modifier, composer: Composer, changed: Int) {
        composer.emit("Box", modifier)
    }
}

object BoxLayouts {
    @JvmStatic fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean): LayoutPolicy =
        LayoutPolicy("Box", alignment, propagateMinConstraints)
}

/** PaddingKt.padding(horizontal, vertical); codeIcon is the Icons.Filled.Code cache slot. */
object PaddingUtils {
    @JvmField var codeIcon: VectorIcon? = null
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): w31 =
        chain(modifier, PaddingElement(horizontal, vertical, horizontal, vertical))
}

/** Dp (boxed): a length in density-independent pixels. */
data class Dp(@JvmField val value: Float)

/** Density: pixels per dp and the font scale. */
class Density @JvmOverloads constructor(@JvmField val density: Float, @JvmField val fontScale: Float = 1f)

enum class LayoutDirection { Ltr, Rtl }

/** HapticFeedback (PlatformHapticFeedback): performs the feedback on the host view, if any. */
open class HapticFeedback(@JvmField val view: android.view.View?) {
    open fun performHapticFeedback(type: Int) {
        view?.performHapticFeedback(type)
    }
}

/** ScrollKt.horizontalScroll's element: the scroll state and direction (nothing scrolls). */
data class ScrollElement(@JvmField val state: Any?, @JvmField val vertical: Boolean, @JvmField val reverse: Boolean) : ModifierElement()

/** Arrangement.Top / Arrangement.Start, materializeModifier, rememberScrollState(0), horizontalScroll (toolbar). */
object LayoutUtils {
    @JvmField val columnArrangement = Arrangement("Top")
    @JvmField val rowArrangement = UiHelpers.startArrangement
    @JvmStatic fun materializeModifier(composer: Any?, modifier: Modifier): w31 = ModifierMaterializer.materialize(composer, modifier)
    /** ScrollState (qs1), remembered. */
    @JvmStatic fun rememberScrollState(composer: Composer): qs1 = composer.remember { qs1() }
    @JvmStatic fun horizontalScroll(modifier: Modifier, state: Any?, reverse: Boolean): w31 = chain(modifier, ScrollElement(state, false, reverse))
}
