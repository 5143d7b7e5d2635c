// Stand-in for Compose's vector icons: ImageVector and ImageVector.Builder, PathBuilder and PathNode,
// DefaultFillType, and the material-icons backing fields (Icons.Filled.FormatBold ...). Icons are kept as
// path data; nothing is drawn.
package unnamed

/** PathNode: one path command with its numbers (op as in SVG path data; lower case = relative). */
open class PathCommand(@JvmField val op: Char, @JvmField val args: FloatArray) {
    override fun toString() = op + args.joinToString(",")
    companion object {
        @JvmField val CLOSE = PathCommand('Z', FloatArray(0))
    }
}

class MoveToCommand(x: Float, y: Float) : PathCommand('M', floatArrayOf(x, y))
class RelativeHorizontalLineCommand(dx: Float) : PathCommand('h', floatArrayOf(dx))
class RelativeVerticalLineCommand(dy: Float) : PathCommand('v', floatArrayOf(dy))

/** PathBuilder: collects PathCommands into `nodes`. The int is an unused class id. */
class IconPathBuilder(@Suppress("UNUSED_PARAMETER") id: Int) {
    @JvmField val nodes = ArrayList<PathCommand>(32)
    private fun add(op: Char, vararg a: Float) = apply { nodes.add(PathCommand(op, a)) }
    fun close() = apply { nodes.add(PathCommand.CLOSE) }
    fun moveTo(x: Float, y: Float) = apply { nodes.add(MoveToCommand(x, y)) }
    fun lineTo(x: Float, y: Float) = add('L', x, y)
    fun lineToRelative(dx: Float, dy: Float) = add('l', dx, dy)
    fun horizontalLineTo(x: Float) = add('H', x)
    fun horizontalLineToRelative(dx: Float) = apply { nodes.add(RelativeHorizontalLineCommand(dx)) }
    fun verticalLineTo(y: Float) = add('V', y)
    fun verticalLineToRelative(dy: Float) = apply { nodes.add(RelativeVerticalLineCommand(dy)) }
    fun curveToRelative(a: Float, b: Float, c: Float, d: Float, e: Float, f: Float) = add('c', a, b, c, d, e, f)
    fun reflectiveCurveTo(a: Float, b: Float, c: Float, d: Float) = add('S', a, b, c, d)
    fun reflectiveCurveToRelative(a: Float, b: Float, c: Float, d: Float) = add('s', a, b, c, d)
}

/** VectorKt.DefaultFillType (PathFillType.NonZero = 0; EvenOdd = 1). */
object PathDefaults {
    @JvmField val defaultFillType = 0
}

/** One filled path of an icon. */
class VectorPath(@JvmField val nodes: List<PathCommand>, @JvmField val fillType: Int, @JvmField val fill: Brush?)

/** ImageVector. */
class VectorIcon(@JvmField val name: String, @JvmField val defaultWidth: Float, @JvmField val defaultHeight: Float,
                 @JvmField val viewportWidth: Float, @JvmField val viewportHeight: Float, @JvmField val autoMirror: Boolean,
                 @JvmField val paths: List<VectorPath>) {
    override fun toString() = name
}

/** ImageVector.Builder(name, width, height, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, $default mask). */
class VectorIconBuilder(private val name: String, private val width: Float, private val height: Float,
                        private val viewportWidth: Float, private val viewportHeight: Float,
                        @Suppress("UNUSED_PARAMETER") tintColor: Long, @Suppress("UNUSED_PARAMETER") tintBlendMode: Int,
                        private val autoMirror: Boolean, @Suppress("UNUSED_PARAMETER") mask: Int) {
    private val paths = ArrayList<VectorPath>()
    /**
     * Calling build again returns another icon from the same paths and drops the tint colour and
     * blend mode, unlike Compose's ImageVector.Builder, which keeps the tint on the ImageVector
     * and throws once the builder has been built.
     */
    fun build() = VectorIcon(name, width, height, viewportWidth, viewportHeight, autoMirror, paths.toList())
    companion object {
        /** ImageVectorKt.path / Builder.addPath(pathData, fillType, fill). */
        @JvmStatic fun addPath(builder: VectorIconBuilder, nodes: List<PathCommand>, fillType: Int, fill: Brush?): VectorIconBuilder =
            builder.apply { paths.add(VectorPath(ArrayList(nodes), fillType, fill)) }
    }
}

/** Icons.Filled.FormatBold / FormatStrikethrough backing fields. */
object TextFormatIcons {
    /**
     * These fields start null, and nothing in this stub fills them, unlike material-icons, whose
     * icon getter builds the vector on first use and stores it here.
     */
    @JvmField var formatBold: VectorIcon? = null
    @JvmField var formatStrikethrough: VectorIcon? = null
}

/** Icons.Filled.FormatItalic / Link backing fields. */
object InlineFormatIcons {
    @JvmField var formatItalic: VectorIcon? = null
    @JvmField var link: VectorIcon? = null
}

/** Icons.AutoMirrored.Filled.FormatListBulleted backing field. */
object ListIcons {
    @JvmField var formatListBulleted: VectorIcon? = null
}

/** Icons.Filled.HorizontalRule backing field. */
object RuleIcons {
    @JvmField var horizontalRule: VectorIcon? = null
}

/** Icons.Filled.FormatQuote backing field. */
object QuoteIcons {
    @JvmField var formatQuote: VectorIcon? = null
}
