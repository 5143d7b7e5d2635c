package unnamed

/** How the app picks light or dark: System follows the device, Light and Dark force it. */
enum class ThemeMode { System, Light, Dark }

/** Reading (body) font: Merriweather is bundled, Serif is the platform serif, MerriweatherSans is bundled. */
enum class FontSettings { Merriweather, Serif, MerriweatherSans }

/** Code and plain-text font: JetBrainsMono is bundled, Monospace is the platform monospace. */
enum class FontFamily { JetBrainsMono, Monospace }

/** Text alignment of the reader and the preview. */
enum class TextStyleSpec { Start, Justified }

/**
 * The stored settings, read from DataStore (see SettingsStore). The defaults are what a fresh
 * install shows.
 */
data class UserPreferences(
    @JvmField val themeMode: ThemeMode = ThemeMode.System,
    @JvmField val bodyFont: FontSettings = FontSettings.Merriweather,
    @JvmField val codeFont: FontFamily = FontFamily.JetBrainsMono,
    @JvmField val textStyle: TextStyleSpec = TextStyleSpec.Start,
    @JvmField val lightTheme: ReaderTheme = ReaderTheme.Light,
    @JvmField val darkTheme: ReaderTheme = ReaderTheme.Dark,
    @JvmField val dynamicColor: Boolean = false,
    @JvmField val fontSize: Float = 16f,
    @JvmField val lineSpacing: Float = 1.5f
)
