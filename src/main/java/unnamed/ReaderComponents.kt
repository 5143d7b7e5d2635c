/*
 * Builds the settings rows of the reader's menu sheet. On each composition MenuSheetContent reads
 * the current UserPreferences from the reader state and emits one labeledItem per choice. A row is
 * checked when its value equals the stored one, and tapping either the row or its switch saves
 * that choice through SettingsStore in the view model's scope.
 */
package unnamed

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Colours of a settings row: text and the accent of its switch. */
class ItemStyle(@JvmField val content: Long, @JvmField val accent: Long)

object ReaderComponents {
    /**
     * A settings row: the label, clickable (onClick), with a switch showing [checked]
     * (onCheckedChange). ConfigurableFunction2 kind 0 is its restart lambda.
     */
    @JvmStatic
    fun labeledItem(label: String, checked: Boolean, onClick: () -> Unit, onCheckedChange: () -> Unit, modifier: Modifier,
                    style: ItemStyle, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1083421960)
        composer.emit("MenuItem", modifier, text = label, checked = checked, onClick = onClick) {
            composer.emit("Switch", label = label, checked = checked, onClick = onCheckedChange)
        }
        // The restart block is handed every argument, so the row can be rebuilt with the same
        // inputs; a modifier that is not a UiModifier is passed on as EmptyModifier.
        composer.endRestartGroup()?.updateBlock =
            ConfigurableFunction2(label, checked, onClick, onCheckedChange, modifier as? UiModifier ?: EmptyModifier, style, changed)
    }
}

/**
 * The reader's menu sheet: theme mode, reading font, code font and justified text. It shows the
 * reader state's settings and stores a choice through SettingsStore.
 */
class MenuSheetContent(
    val colors: Any?, val uiState: StateHolder, val haptics: HapticFeedback, val viewModel: AndroidViewModel,
    val visible: StateHolder, val kind: Int
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        // Read on every call, so the checked marks follow the latest preferences in the reader
        // state.
        val prefs = (uiState.value as ViewerUiState).userPreferences
        val style = ItemStyle(0xFF000000, 0xFF1565C0)
        val store = SettingsStore.settings.getInstance(viewModel.getApplication())
        // save turns a SettingsStore action into a click handler: haptic feedback first, then the
        // write in viewModelScope, which is not cancelled when the sheet leaves composition.
        fun save(block: suspend SettingsStore.() -> Unit): () -> Unit = {
            haptics.performHapticFeedback(0)
            viewModel.viewModelScope.launch { store.block() }
        }
        // The same handler serves as the row click and the switch change, so both do the same
        // thing.
        fun row(label: String, checked: Boolean, onClick: () -> Unit) =
            ReaderComponents.labeledItem(label, checked, onClick, onClick, EmptyModifier, style, composer, 0)
        composer.emit("Column") {
            composer.emit("Text", text = "Theme")
            for (m in ThemeMode.values()) row(m.name, prefs.themeMode == m, save { setThemeMode(m) })
            composer.emit("Text", text = "Reading font")
            val bodyNames = arrayOf("Merriweather", "Serif", "Merriweather Sans")
            // Names are looked up by ordinal, so each array needs one entry per enum value in
            // declaration order, or the lookup throws.
            for (f in FontSettings.values()) row(bodyNames[f.ordinal], prefs.bodyFont == f, save { setBodyFont(f) })
            composer.emit("Text", text = "Code font")
            val codeNames = arrayOf("JetBrains Mono", "Monospace")
            for (f in FontFamily.values()) row(codeNames[f.ordinal], prefs.codeFont == f, save { setCodeFont(f) })
            val justified = prefs.textStyle == TextStyleSpec.Justified
            // justified is captured at composition, so a tap sets the opposite of what the row
            // shows: Justified becomes Start, and anything else becomes Justified.
            row("Justify text", justified, save { setTextStyle(if (justified) TextStyleSpec.Start else TextStyleSpec.Justified) })
        }
    }
}
