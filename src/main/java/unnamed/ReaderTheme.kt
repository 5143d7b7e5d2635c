/*
 * Resolves the reader's colours. isDarkTheme decides light or dark from the theme mode and the
 * device flag, and resolveColors builds colours for both the chosen light theme and the chosen
 * dark theme. colorsFor turns one theme into ReaderColors, with fixed palettes for Sepia and
 * Black. ShapeHelpers turns a list index into a group position and that position into corner
 * radii. TocEntry is a heading anchor compared by value.
 */
package unnamed

// The reader's colour themes, palette and grouped-list shapes, and its table-of-contents entries.

/** Reading themes: Light and Dark follow the colour scheme, Sepia and Black have fixed palettes. */
enum class ReaderTheme { Light, Dark, Sepia, Black }

/** Colours of the reader surface (Compose colour longs). */
data class ReaderColors(
    @JvmField val background: Long,
    @JvmField val content: Long,
    @JvmField val secondary: Long,
    @JvmField val container: Long
)

/**
 * Puts the 32-bit ARGB value in the upper half of the long and leaves the lower half zero, the
 * form Compose uses for sRGB colours.
 */
private fun argb(c: Long): Long = c shl 32

/** Fixed colours: the Material baseline scheme, and the Sepia (third) and Black (fourth) themes. */
object ReaderPalette {
    /**
     * Every entry goes through argb, so these are Compose colour longs, not Android int colours.
     */
    @JvmField val lightSurface = argb(0xFFFEF7FF)
    @JvmField val lightOnSurface = argb(0xFF1D1B20)
    @JvmField val lightOnSurfaceVariant = argb(0xFF49454F)
    @JvmField val lightSecondaryContainer = argb(0xFFE8DEF8)
    @JvmField val darkSurface = argb(0xFF141218)
    @JvmField val darkOnSurface = argb(0xFFE6E0E9)
    @JvmField val darkOnSurfaceVariant = argb(0xFFCAC4D0)
    @JvmField val darkSecondaryContainer = argb(0xFF4A4458)
    @JvmField val thirdThemeSurface = argb(0xFFF4ECD8)
    @JvmField val thirdThemeText = argb(0xFF5B4636)
    @JvmField val fourthThemeSurface = argb(0xFF000000)
    @JvmField val fourthThemeText = argb(0xFFE0E0E0)
    @JvmField val fourthThemeSubtext = argb(0xFF9E9E9E)
    @JvmField val fourthThemeAccent = argb(0xFF262626)
}

/**
 * resolveColors resolves the dark-slot theme with dark set to true and the light one with false.
 * So Light chosen for the dark slot still gets the dark palette, while Sepia or Black ignore the
 * flag.
 */
object ThemeResolver {
    /** Theme mode System follows the device, Light and Dark force it. */
    @JvmStatic
    fun isDarkTheme(preferences: UserPreferences, systemDark: Boolean): Boolean = when (preferences.themeMode) {
        ThemeMode.System -> systemDark
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
    }

    /** Colours of one theme; the dynamic scheme, when given, replaces the baseline palette. */
    @JvmStatic
    fun colorsFor(theme: ReaderTheme, scheme: ColorScheme?, dark: Boolean): ReaderColors = when (theme) {
        // Sepia derives its secondary and container colours from its text colour, at 72% and 12%
        // alpha.
        ReaderTheme.Sepia -> ReaderPalette.thirdThemeText.let {
            ReaderColors(ReaderPalette.thirdThemeSurface, it, ColorValue.withAlpha(0.72f, it), ColorValue.withAlpha(0.12f, it))
        }
        // Black uses four fixed colours. Light and Dark both fall to the else branch, where the
        // dark argument, not the theme, picks the palette, and each field falls back to the
        // baseline palette only when scheme is null.
        ReaderTheme.Black -> ReaderColors(ReaderPalette.fourthThemeSurface, ReaderPalette.fourthThemeText,
            ReaderPalette.fourthThemeSubtext, ReaderPalette.fourthThemeAccent)
        else -> if (dark) ReaderColors(scheme?.surface ?: ReaderPalette.darkSurface, scheme?.onSurface ?: ReaderPalette.darkOnSurface,
            scheme?.onSurfaceVariant ?: ReaderPalette.darkOnSurfaceVariant, scheme?.secondaryContainer ?: ReaderPalette.darkSecondaryContainer)
        else ReaderColors(scheme?.surface ?: ReaderPalette.lightSurface, scheme?.onSurface ?: ReaderPalette.lightOnSurface,
            scheme?.onSurfaceVariant ?: ReaderPalette.lightOnSurfaceVariant, scheme?.secondaryContainer ?: ReaderPalette.lightSecondaryContainer)
    }

    /** The light theme's colours and the dark theme's colours. */
    @JvmStatic
    fun resolveColors(light: ReaderTheme, dark: ReaderTheme, lightScheme: ColorScheme?, darkScheme: ColorScheme?): Pair<ReaderColors, ReaderColors> =
        Pair(colorsFor(light, lightScheme, false), colorsFor(dark, darkScheme, true))
}

/** Place of a card in a grouped list. */
enum class GroupPosition { Single, First, Middle, Last }

object ShapeHelpers {
    /** Outer corners of a group are 24dp, inner ones 4dp. */
    @JvmStatic
    fun shapeFor(position: GroupPosition): RoundedShape {
        // First gets 24dp top corners and 4dp bottom corners; Middle gets 4dp all round.
        val top = if (position == GroupPosition.Single || position == GroupPosition.First) 24f else 4f
        val bottom = if (position == GroupPosition.Single || position == GroupPosition.Last) 24f else 4f
        return CornerShapes.rounded(top, top, bottom, bottom)
    }

    @JvmStatic
    fun positionOf(index: Int, count: Int): GroupPosition = when {
        // A count of 0 or 1 gives Single whatever the index; index 2 of 3 gives Last.
        count <= 1 -> GroupPosition.Single
        index == 0 -> GroupPosition.First
        index == count - 1 -> GroupPosition.Last
        else -> GroupPosition.Middle
    }
}

/** A place in the shown text that the reader can scroll to. */
open class LineAnchor(@JvmField val offset: Int)

/** A heading of the document: its level (1 to 6), text and offset in the shown text. */
class TocEntry(@JvmField val level: Int, @JvmField val title: String, offset: Int) : LineAnchor(offset) {
    /**
     * Two entries are equal when level, title and offset match. hashCode mixes the same three
     * fields, which keeps it consistent with equals.
     */
    override fun equals(other: Any?) = other is TocEntry && other.level == level && other.title == title && other.offset == offset
    override fun hashCode() = (level * 31 + title.hashCode()) * 31 + offset
    override fun toString() = "TocEntry(level=$level, title=$title, offset=$offset)"
}
