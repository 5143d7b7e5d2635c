/*
 * Robolectric tests that reader settings take effect. The theme mode recolours text at once and
 * again after the activity is recreated. Body and code font choices change their TextViews'
 * typefaces independently and carry into the editor preview, and the justify setting switches to
 * inter-word justification. The last test reads stored DataStore preferences through
 * SettingsStore.read and checks that an unknown code font name falls back.
 */
package com.markreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Typeface;
import android.text.Layout;
import android.widget.TextView;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import org.junit.Test;
import unnamed.FontFamily;
import unnamed.FontSettings;
import unnamed.SettingsKeys;
import unnamed.SettingsStore;
import unnamed.TextRenderUtils;
import unnamed.TextStyleSpec;
import unnamed.ThemeMode;
import unnamed.UserPreferences;

public class SettingsTest extends AppTest {
    private void openSettings() {
        click("More options");
        click("Settings");
    }

    /**
     * Opens settings from the overflow menu, picks one labelled choice and dismisses the sheet,
     * then idles so the choice reaches the views.
     */
    private void pick(String choice) {
        openSettings();
        click(choice);
        click("Dismiss");
        idle();
    }

    private TextView codeView() {
        return textViews().stream().filter(v -> v.getText().toString().contains("val x")).findFirst().get();
    }

    @Test
    public void theThemeModeRecoloursTheReaderAtOnceAndAfterARestart() {
        start(view(file("doc.md", "Plain text.")));
        await(() -> shownText().contains("Plain text."));
        pick("Light");
        int light = textViews().get(0).getCurrentTextColor();
        pick("Dark");
        await(() -> textViews().get(0).getCurrentTextColor() != light);
        int dark = textViews().get(0).getCurrentTextColor();

        // recreate() rebuilds the activity, so the Dark colour must come back from the stored
        // setting rather than from the old instance.
        activity = controller.recreate().get();
        await(() -> shownText().contains("Plain text.") && textViews().get(0).getCurrentTextColor() == dark);
        pick("Light");
        await(() -> textViews().get(0).getCurrentTextColor() == light);
    }

    @Test
    public void theReadingAndCodeFontsChangeTheTypefaces() {
        start(view(file("doc.md", "Body text.\n\n```\nval x = 1\n```\n")));
        await(() -> shownText().contains("val x"));
        pick("Serif");
        // This is an identity comparison: the serif body font must be the platform's
        // Typeface.SERIF object itself.
        await(() -> textViews().get(0).getTypeface() == Typeface.SERIF);
        pick("Merriweather Sans");
        Typeface sans = TextRenderUtils.resolveTypeface(activity, false, FontSettings.MerriweatherSans, FontFamily.JetBrainsMono);
        await(() -> textViews().get(0).getTypeface() == sans);
        // Changing the body font leaves the code font on its own resolved typeface.
        assertEquals(TextRenderUtils.resolveTypeface(activity, true, FontSettings.Merriweather, FontFamily.JetBrainsMono), codeView().getTypeface());
        pick("Monospace");
        await(() -> codeView().getTypeface() == Typeface.MONOSPACE);

        click("Edit");
        // The editor's preview must use the body font chosen earlier.
        click("Preview");
        await(() -> textViews().stream().anyMatch(v -> v.getText().toString().contains("Body text.") && v.getTypeface() == sans));
    }

    @Test
    public void justifiedAlignmentJustifiesTheParagraphs() {
        start(view(file("doc.md", "A paragraph of text.")));
        await(() -> shownText().contains("paragraph"));
        assertEquals(Layout.JUSTIFICATION_MODE_NONE, textViews().get(0).getJustificationMode());
        pick("Justify text");
        await(() -> textViews().get(0).getJustificationMode() == Layout.JUSTIFICATION_MODE_INTER_WORD);
    }

    @Test
    public void storedNamesAreReadBackAndUnknownOnesFallBack() {
        MutablePreferences stored = PreferencesFactory.createMutable();
        stored.set(SettingsKeys.THEME_MODE, "Dark");
        stored.set(SettingsKeys.FONT_SETTINGS, "Serif");
        // Comic is not a known code font, so it reads back as JetBrainsMono.
        stored.set(SettingsKeys.FONT_CHOICE, "Comic");
        stored.set(SettingsKeys.TEXT_STYLE, "Justified");
        UserPreferences read = SettingsStore.read(stored);
        assertEquals(ThemeMode.Dark, read.themeMode);
        assertEquals(FontSettings.Serif, read.bodyFont);
        assertEquals(FontFamily.JetBrainsMono, read.codeFont);
        assertEquals(TextStyleSpec.Justified, read.textStyle);
        // Reading empty preferences gives defaults that differ from this stored set.
        assertNotEquals(read, SettingsStore.read(PreferencesFactory.createEmpty()));
    }
}
