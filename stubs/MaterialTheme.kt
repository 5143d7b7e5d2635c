// Stand-in for Material3's theme: ColorScheme (+ lightColorScheme/darkColorScheme, fromToken, LocalColorScheme,
// dynamic colour), the palette and colour tokens (PaletteTokens, ColorSchemeKeyTokens), Typography
// (+ TypographyKeyTokens, LocalTypography), Shapes (+ ShapeKeyTokens, ShapeTokens, LocalShapes) and LocalContentColor.
// Colours are packed Compose colour longs (sRGB: argb shl 32), values are the M3 baseline.
package unnamed

import android.content.Context

/** Compose's Color(argb) for sRGB: the 32-bit ARGB in the high half. */
internal fun packArgb(argb: Long): Long = argb shl 32

/** material3.tokens.PaletteTokens (short names, in the library's field order) and Color.Black. */
object ColorPalette {
    const val black = 0xFF000000L shl 32
    const val PALETTE_A = 0xFF410E0BL shl 32        // Error10
    const val PALETTE_B = 0xFFFFFFFFL shl 32        // Error100
    const val PALETTE_E = 0xFFB3261EL shl 32        // Error40
    const val PALETTE_G = 0xFFF9DEDCL shl 32        // Error90
    const val PALETTE_H = 0xFF000000L shl 32        // Neutral0
    const val PALETTE_I = 0xFF1D1B20L shl 32        // Neutral10
    const val PALETTE_J = 0xFFFFFFFFL shl 32        // Neutral100
    const val PALETTE_M = 0xFF322F35L shl 32        // Neutral20
    const val PALETTE_R = 0xFFDED8E1L shl 32        // Neutral87
    const val PALETTE_S = 0xFFE6E0E9L shl 32        // Neutral90
    const val PALETTE_T = 0xFFECE6F0L shl 32        // Neutral92
    const val PALETTE_U = 0xFFF3EDF7L shl 32        // Neutral94
    const val PALETTE_V = 0xFFF5EFF7L shl 32        // Neutral95
    const val PALETTE_W = 0xFFF7F2FAL shl 32        // Neutral96
    const val PALETTE_X = 0xFFFEF7FFL shl 32        // Neutral98
    const val PALETTE_Y = 0xFF49454FL shl 32        // NeutralVariant30
    const val PALETTE_Z = 0xFF79747EL shl 32        // NeutralVariant50
    const val PALETTE_UPPER_B = 0xFFCAC4D0L shl 32  // NeutralVariant80
    const val PALETTE_UPPER_C = 0xFFE7E0ECL shl 32  // NeutralVariant90
    const val PALETTE_UPPER_D = 0xFF21005DL shl 32  // Primary10
    const val PALETTE_UPPER_E = 0xFFFFFFFFL shl 32  // Primary100
    const val PALETTE_UPPER_G = 0xFF4F378BL shl 32  // Primary30
    const val PALETTE_UPPER_H = 0xFF6750A4L shl 32  // Primary40
    const val PALETTE_UPPER_I = 0xFFD0BCFFL shl 32  // Primary80
    const val PALETTE_UPPER_J = 0xFFEADDFFL shl 32  // Primary90
    const val PALETTE_UPPER_K = 0xFF1D192BL shl 32  // Secondary10
    const val PALETTE_UPPER_L = 0xFFFFFFFFL shl 32  // Secondary100
    const val PALETTE_UPPER_N = 0xFF4A4458L shl 32  // Secondary30
    const val PALETTE_UPPER_O = 0xFF625B71L shl 32  // Secondary40
    const val PALETTE_UPPER_P = 0xFFCCC2DCL shl 32  // Secondary80
    const val PALETTE_UPPER_Q = 0xFFE8DEF8L shl 32  // Secondary90
    const val PALETTE_UPPER_R = 0xFF31111DL shl 32  // Tertiary10
    const val PALETTE_UPPER_S = 0xFFFFFFFFL shl 32  // Tertiary100
    const val PALETTE_UPPER_U = 0xFF633B48L shl 32  // Tertiary30
    const val PALETTE_UPPER_V = 0xFF7D5260L shl 32  // Tertiary40
    const val PALETTE_UPPER_W = 0xFFEFB8C8L shl 32  // Tertiary80
    const val PALETTE_UPPER_X = 0xFFFFD8E4L shl 32  // Tertiary90
}

/** ColorSchemeKeyTokens; the order is also the index into ColorScheme.values. */
enum class ColorKey {
    Primary, OnPrimary, PrimaryContainer, OnPrimaryContainer, InversePrimary, Secondary, OnSecondary,
    SecondaryContainer, OnSecondaryContainer, Tertiary, OnTertiary, TertiaryContainer, OnTertiaryContainer,
    Background, OnBackground, Surface, OnSurface, SurfaceVariant, OnSurfaceVariant, SurfaceTint, InverseSurface,
    InverseOnSurface, Error, OnError, ErrorContainer, OnErrorContainer, Outline, OutlineVariant, Scrim,
    SurfaceBright, SurfaceDim, SurfaceContainer, SurfaceContainerHigh, SurfaceContainerHighest,
    SurfaceContainerLow, SurfaceContainerLowest
}

/** M3 ColorScheme: one colour per ColorKey. cachedToggleColors is Switch's defaultSwitchColorsCached. */
class ColorScheme(@JvmField val values: LongArray) {
    private fun v(k: ColorKey) = values[k.ordinal]
    @JvmField val primary = v(ColorKey.Primary)
    @JvmField val onPrimary = v(ColorKey.OnPrimary)
    @JvmField val primaryContainer = v(ColorKey.PrimaryContainer)
    @JvmField val onPrimaryContainer = v(ColorKey.OnPrimaryContainer)
    @JvmField val secondary = v(ColorKey.Secondary)
    @JvmField val secondaryContainer = v(ColorKey.SecondaryContainer)
    @JvmField val onSecondaryContainer = v(ColorKey.OnSecondaryContainer)
    @JvmField val tertiary = v(ColorKey.Tertiary)
    @JvmField val background = v(ColorKey.Background)
    @JvmField val onBackground = v(ColorKey.OnBackground)
    @JvmField val surface = v(ColorKey.Surface)
    @JvmField val onSurface = v(ColorKey.OnSurface)
    @JvmField val surfaceVariant = v(ColorKey.SurfaceVariant)
    @JvmField val onSurfaceVariant = v(ColorKey.OnSurfaceVariant)
    @JvmField val error = v(ColorKey.Error)
    @JvmField val outline = v(ColorKey.Outline)
    @JvmField val outlineVariant = v(ColorKey.OutlineVariant)
    @JvmField val scrim = v(ColorKey.Scrim)
    @JvmField val surfaceDim = v(ColorKey.SurfaceDim)
    @JvmField val surfaceContainer = v(ColorKey.SurfaceContainer)
    @JvmField val surfaceContainerHigh = v(ColorKey.SurfaceContainerHigh)
    @JvmField val surfaceContainerHighest = v(ColorKey.SurfaceContainerHighest)
    @JvmField val surfaceContainerLow = v(ColorKey.SurfaceContainerLow)
    @JvmField var cachedToggleColors: ToggleColors? = null
}

/** ColorSchemeKt: LocalColorScheme and fromToken. */
object ColorSchemes {
    @JvmField val localColorScheme = CompositionLocalKey<ColorScheme> { MaterialDefaults.colorScheme(false) }
    @JvmStatic fun fromToken(scheme: ColorScheme, key: ColorKey): Long = scheme.values[key.ordinal]
}

/** Another holder of LocalColorScheme (the same local). */
object ColorSchemeLocals {
    @JvmField val localColorScheme = ColorSchemes.localColorScheme
}

/** dynamicLightColorScheme / dynamicDarkColorScheme: the stand-in has no wallpaper colours, so it gives the baseline. */
object DynamicColors {
    @JvmStatic fun dynamicLightScheme(context: Context): ColorScheme = MaterialDefaults.colorScheme(false)
    @JvmStatic fun dynamicDarkScheme(context: Context): ColorScheme = MaterialDefaults.colorScheme(true)
}

/** LocalContentColor. */
object ContentColors {
    @JvmField val localContentColor = CompositionLocalKey<ColorValue> { ColorValue(ColorPalette.black) }
}

/** M3 Typography (the 15 baseline styles). */
class Typography(@JvmField val displayLarge: TextStyle, @JvmField val displayMedium: TextStyle, @JvmField val displaySmall: TextStyle,
                 @JvmField val headlineLarge: TextStyle, @JvmField val headlineMedium: TextStyle, @JvmField val headlineSmall: TextStyle,
                 @JvmField val titleLarge: TextStyle, @JvmField val titleMedium: TextStyle, @JvmField val titleSmall: TextStyle,
                 @JvmField val bodyLarge: TextStyle, @JvmField val bodyMedium: TextStyle, @JvmField val bodySmall: TextStyle,
                 @JvmField val labelLarge: TextStyle, @JvmField val labelMedium: TextStyle, @JvmField val labelSmall: TextStyle)

/** TypographyKeyTokens. */
enum class TypographyKey { DisplayLarge, DisplayMedium, DisplaySmall, HeadlineLarge, HeadlineMedium, HeadlineSmall,
    TitleLarge, TitleMedium, TitleSmall, BodyLarge, BodyMedium, BodySmall, LabelLarge, LabelMedium, LabelSmall }

/** LocalTypography. */
object TypographyLocals {
    @JvmField val localTypography = CompositionLocalKey<Typography> { MaterialDefaults.typography }
}

/** M3 Shapes. */
class ShapeScheme(@JvmField val extraSmall: RoundedShape, @JvmField val small: RoundedShape, @JvmField val medium: RoundedShape,
                  @JvmField val large: RoundedShape, @JvmField val extraLarge: RoundedShape)

/** ShapeKeyTokens. */
enum class ShapeKey { CornerExtraLarge, CornerExtraLargeTop, CornerExtraSmall, CornerExtraSmallTop, CornerFull,
    CornerLarge, CornerLargeEnd, CornerLargeTop, CornerMedium, CornerNone, CornerSmall }

/** LocalShapes. */
object ShapeLocals {
    @JvmField val localShapes = CompositionLocalKey<ShapeScheme> { MaterialDefaults.shapes }
}

/** ShapesKt.fromToken / ShapeKeyTokens.value: a token's shape from the current Shapes. */
object ShapeResolver {
    @JvmStatic fun resolve(key: ShapeKey, composer: Composer): ShapeSpec {
        val s = composer.consume(ShapeLocals.localShapes)
        return when (key) {
            ShapeKey.CornerExtraLarge -> s.extraLarge
            // The Top and End keys give fixed shapes from StyleTokens and ignore the provided
            // ShapeScheme, unlike material3's fromToken, which derives them from the current
            // Shapes with extraLarge.top(), extraSmall.top(), large.end() and large.top().
            ShapeKey.CornerExtraLargeTop -> StyleTokens.displayMedium
            ShapeKey.CornerExtraSmall -> s.extraSmall
            ShapeKey.CornerExtraSmallTop -> StyleTokens.headlineLarge
            ShapeKey.CornerFull -> CornerShapes.circle
            ShapeKey.CornerLarge -> s.large
            ShapeKey.CornerLargeEnd -> StyleTokens.headlineSmall
            ShapeKey.CornerLargeTop -> StyleTokens.titleLarge
            ShapeKey.CornerMedium -> s.medium
            ShapeKey.CornerNone -> RectangleShape
            ShapeKey.CornerSmall -> s.small
        }
    }
}

/** material3.tokens.ShapeTokens under the code's names (the corner shapes; bodyLarge is CornerFull). */
object StyleTokens {
    @JvmField val displayLarge: ShapeValue = CornerShapes.rounded(28f, 28f, 28f, 28f)  // CornerExtraLarge
    @JvmField val displayMedium: ShapeValue = CornerShapes.rounded(28f, 28f, 0f, 0f)   // CornerExtraLargeTop
    @JvmField val displaySmall: ShapeValue = CornerShapes.rounded(4f, 4f, 4f, 4f)      // CornerExtraSmall
    @JvmField val headlineLarge: ShapeValue = CornerShapes.rounded(4f, 4f, 0f, 0f)     // CornerExtraSmallTop
    @JvmField val headlineMedium: ShapeValue = CornerShapes.rounded(16f, 16f, 16f, 16f) // CornerLarge
    @JvmField val headlineSmall: ShapeValue = CornerShapes.rounded(0f, 16f, 16f, 0f)   // CornerLargeEnd
    @JvmField val titleLarge: ShapeValue = CornerShapes.rounded(16f, 16f, 0f, 0f)      // CornerLargeTop
    @JvmField val titleMedium: ShapeValue = CornerShapes.rounded(12f, 12f, 12f, 12f)   // CornerMedium
    @JvmField val bodyLarge: PercentShape = PercentCorner(50f).let { PercentShape(it, it, it, it) } // CornerFull
}

/** What the host provides: the baseline light/dark colour schemes, typography and shapes. */
object MaterialDefaults {
    private val dark = longArrayOf(0xFFD0BCFF, 0xFF381E72, 0xFF4F378B, 0xFFEADDFF, 0xFF6750A4, 0xFFCCC2DC, 0xFF332D41,
        0xFF4A4458, 0xFFE8DEF8, 0xFFEFB8C8, 0xFF492532, 0xFF633B48, 0xFFFFD8E4, 0xFF141218, 0xFFE6E0E9, 0xFF141218,
        0xFFE6E0E9, 0xFF49454F, 0xFFCAC4D0, 0xFFD0BCFF, 0xFFE6E0E9, 0xFF322F35, 0xFFF2B8B5, 0xFF601410, 0xFF8C1D18,
        0xFFF9DEDC, 0xFF938F99, 0xFF49454F, 0xFF000000, 0xFF3B383E, 0xFF141218, 0xFF211F26, 0xFF2B2930, 0xFF36343B,
        0xFF1D1B20, 0xFF0F0D13).map { packArgb(it) }.toLongArray()
    // lightColorScheme() is ColorLightTokens, which is the code's ValueAliases.
    private val light = longArrayOf(
        ValueAliases.ALIAS_Z, ValueAliases.ALIAS_J, ValueAliases.ALIAS_UPPER_A, ValueAliases.ALIAS_K, ValueAliases.ALIAS_E,
        ValueAliases.ALIAS_UPPER_E, ValueAliases.ALIAS_N, ValueAliases.ALIAS_UPPER_F, ValueAliases.ALIAS_O,
        ValueAliases.ALIAS_UPPER_R, ValueAliases.ALIAS_T, ValueAliases.ALIAS_UPPER_S, ValueAliases.ALIAS_U,
        ValueAliases.ALIAS_A, ValueAliases.ALIAS_G, ValueAliases.ALIAS_UPPER_I, ValueAliases.ALIAS_R, ValueAliases.ALIAS_UPPER_Q,
        ValueAliases.ALIAS_S, ValueAliases.ALIAS_Z, ValueAliases.ALIAS_F, ValueAliases.ALIAS_D, ValueAliases.ALIAS_B,
        ValueAliases.ALIAS_H, ValueAliases.ALIAS_C, ValueAliases.ALIAS_I, ValueAliases.ALIAS_X, ValueAliases.ALIAS_Y,
        ValueAliases.ALIAS_UPPER_D, ValueAliases.ALIAS_UPPER_J, ValueAliases.ALIAS_UPPER_P, ValueAliases.ALIAS_UPPER_K,
        ValueAliases.ALIAS_UPPER_L, ValueAliases.ALIAS_UPPER_M, ValueAliases.ALIAS_UPPER_N, ValueAliases.ALIAS_UPPER_O)

    @JvmStatic fun colorScheme(dark: Boolean): ColorScheme = ColorScheme((if (dark) this.dark else light).copyOf())
    /**
     * Takes no per-colour arguments, unlike lightColorScheme and darkColorScheme, whose parameters
     * only default to the baseline colours and can replace any of them.
     */
    @JvmStatic fun lightScheme(): ColorScheme = colorScheme(false)

    /**
     * Each style carries only size, weight and line height, unlike the M3 baseline type scale,
     * which also gives every style a letter spacing and a font family.
     */
    private fun style(size: Float, lineHeight: Float, weight: Int = 400) = TextStyle(size, weight, lineHeight)
    @JvmField val typography = Typography(style(57f, 64f), style(45f, 52f), style(36f, 44f), style(32f, 40f), style(28f, 36f),
        style(24f, 32f), style(22f, 28f), style(16f, 24f, 500), style(14f, 20f, 500), style(16f, 24f), style(14f, 20f),
        style(12f, 16f), style(14f, 20f, 500), style(12f, 16f, 500), style(11f, 16f, 500))
    @JvmField val shapes = ShapeScheme(CornerShapes.rounded(4f, 4f, 4f, 4f), CornerShapes.rounded(8f, 8f, 8f, 8f),
        CornerShapes.rounded(12f, 12f, 12f, 12f), CornerShapes.rounded(16f, 16f, 16f, 16f), CornerShapes.rounded(28f, 28f, 28f, 28f))
}

/** PlatformTextStyle(includeFontPadding): M3's DefaultPlatformTextStyle, under the code's name. */
class ScrollState(@JvmField val includeFontPadding: Boolean)
