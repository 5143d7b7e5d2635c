// Stand-in for Compose ui.graphics (Color as packed longs, ColorFilter, Brush, Canvas, Shape and corner
// shapes, Painter, colour spaces), ui.text (TextStyle, TextAlign, TextDecoration, MultiParagraph) as plain
// values. Nothing is drawn.
package unnamed

/**
 * Color (boxed value class). Colours are Compose-packed longs: sRGB = ARGB in the high 32 bits (colour-space
 * id 0 in the low 6 bits); other spaces keep a 10-bit alpha in bits 6..15.
 */
data class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField val transparent: Long = 0L
        @JvmField val unspecified: Long = 16L
        @JvmField val black: Long = fromArgb(0xFF000000.toInt())

        @JvmStatic fun fromArgb(argb: Int): Long = (argb.toLong() and 0xffffffffL) shl 32

        /** Color.copy(alpha = alpha). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long {
            val a = alpha.coerceIn(0f, 1f)
            return if (color and 0x3fL == 0L) (color and 0x00ffffff_00000000L) or ((a * 255f + 0.5f).toLong() shl 56)
            else (color and 0x3ffL.shl(6).inv()) or ((a * 1023f + 0.5f).toLong() shl 6)
        }

        /** Color.toArgb for sRGB colours. */
        @JvmStatic fun toArgb(color: Long): Int = (color ushr 32).toInt()
    }
}

/** BlendModeColorFilter (ColorFilter.tint): blend mode 5 = SrcIn. */
data class ColorFilter(@JvmField val blendMode: Int, @JvmField val color: Long)

abstract class Brush

/** SolidColor. */
data class SolidBrush(@JvmField val value: Long) : Brush()

/** ui.graphics.Canvas. */
interface Canvas {
    fun translate(dx: Float, dy: Float)
}

/** ui.graphics.Shape; ShapeSpec and SurfaceShape are other names of it. */
interface Shape

interface SurfaceShape : Shape

/** RectangleShape. */
object RectangleShape : Shape, ShapeSpec, SurfaceShape

/** CornerSize: DpCornerSize (AbsoluteCorner) or PercentCornerSize (PercentCorner / RelativeCorner). */
abstract class CornerSize

data class AbsoluteCorner(@JvmField val size: Float) : CornerSize()

open class PercentCorner(@JvmField val percent: Float) : CornerSize() {
    override fun equals(other: Any?) = other is PercentCorner && other.percent == percent
    override fun hashCode() = percent.hashCode()
}

class RelativeCorner(percent: Float) : PercentCorner(percent)

/** CornerBasedShape (topStart, topEnd, bottomEnd, bottomStart). */
open class ShapeValue(@JvmField val topStart: CornerSize, @JvmField val topEnd: CornerSize,
                      @JvmField val bottomEnd: CornerSize, @JvmField val bottomStart: CornerSize) : Shape, ShapeSpec, SurfaceShape {
    override fun equals(other: Any?) = other is ShapeValue && other.javaClass == javaClass && other.topStart == topStart &&
        other.topEnd == topEnd && other.bottomEnd == bottomEnd && other.bottomStart == bottomStart
    override fun hashCode() = listOf(topStart, topEnd, bottomEnd, bottomStart).hashCode()
}

/** RoundedCornerShape; FourCornerShape and PercentShape are other names of it. */
open class RoundedShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    ShapeValue(topStart, topEnd, bottomEnd, bottomStart)

open class FourCornerShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    RoundedShape(topStart, topEnd, bottomEnd, bottomStart)

class PercentShape(topStart: CornerSize, topEnd: CornerSize, bottomEnd: CornerSize, bottomStart: CornerSize) :
    FourCornerShape(topStart, topEnd, bottomEnd, bottomStart)

object CornerShapes {
    /** CircleShape = RoundedCornerShape(50%). */
    @JvmField val circle: PercentShape = PercentCorner(50f).let { PercentShape(it, it, it, it) }
    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) in dp. */
    @JvmStatic fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, bottomStart: Float) =
        RoundedShape(AbsoluteCorner(topStart), AbsoluteCorner(topEnd), AbsoluteCorner(bottomEnd), AbsoluteCorner(bottomStart))
}

class Shadow
open class DrawStyle

/** Painter: here it names what it paints (a drawable resource id). */
open class Painter @JvmOverloads constructor(@JvmField val resId: Int = 0)

// ---- colour spaces (ui.graphics.colorspace) ----

/** ColorSpace: name and packed ColorModel (Rgb = 3 shl 32). */
open class ColorSpace(@JvmField val name: String, @JvmField val model: Long)

/** WhitePoint (CIE xy). */
class WhitePoint(@JvmField val x: Float, @JvmField val y: Float) {
    fun toXyz(): FloatArray = floatArrayOf(x / y, 1f, (1f - x - y) / y)
}

/** Rgb colour space: primaries, white point, RGB to XYZ transform and transfer functions. */
class RgbSpace(name: String, @JvmField val primaries: FloatArray, @JvmField val whitePoint: WhitePoint,
               @JvmField val transform: FloatArray, @JvmField val oetf: (Double) -> Double, @JvmField val eotf: (Double) -> Double,
               @JvmField val min: Float, @JvmField val max: Float, @JvmField val transferParameters: Any?, @JvmField val id: Int)
    : ColorSpace(name, 3L shl 32)

/** Adaptation: chromatic adaptation cone-response matrices. */
class Adaptation(@JvmField val transform: FloatArray) {
    companion object {
        @JvmField val BRADFORD = Adaptation(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
    }
}

/** Connector between two colour spaces (render intent 0 = perceptual, 1 = relative). */
open class ColorConnector(@JvmField val source: ColorSpace, @JvmField val destination: ColorSpace, @JvmField val renderIntent: Int)

class IdentityConnector(source: ColorSpace, destination: ColorSpace, renderIntent: Int) : ColorConnector(source, destination, renderIntent)

/**
 * The render intent is always 1 here. Compose's RgbConnector takes the intent from its caller, so
 * a perceptual request to this stub still records relative.
 */
class RgbConnector(source: RgbSpace, destination: RgbSpace) : ColorConnector(source, destination, 1)

// ---- text ----

/** TextStyle: the parts a stand-in Text reads (sizes in sp, weight 100..900; colour Unspecified = 16). */
data class TextStyle @JvmOverloads constructor(@JvmField val fontSize: Float = 14f, @JvmField val fontWeight: Int = 400,
                                               @JvmField val lineHeight: Float = Float.NaN, @JvmField val color: Long = 16L)

/** TextAlign (value class): 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End. */
data class TextAlign(@JvmField val value: Int)

/** TextDecoration mask: 0 None, 1 Underline, 2 LineThrough. */
data class TextDecoration(@JvmField val mask: Int)

/** One laid-out paragraph. */
interface Paragraph {
    val height: Float
    fun paint(canvas: Canvas, brush: Brush?, alpha: Float, shadow: Shadow?, decoration: TextDecoration?, drawStyle: DrawStyle?)
}

class ParagraphInfo(@JvmField val paragraph: Paragraph)

class MultiParagraph(@JvmField val paragraphInfos: ArrayList<ParagraphInfo>)
