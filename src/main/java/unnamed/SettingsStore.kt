/*
 * Opens the app's settings DataStore and reads and writes four enum settings in it. The
 * settingsDataStore property makes each store under a lock on SettingsKeys and keeps it in a map
 * keyed by file path. Every caller therefore shares one instance, which DataStore needs because it
 * will not run two active stores on one file. SettingsStore maps each Preferences snapshot to
 * UserPreferences through read. Each setter passes a DocumentTaskLambda to edit.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File
import kotlin.reflect.KProperty

/**
 * The app's one DataStore file (settings and recent files), one instance per files directory, as
 * preferencesDataStore("settings") gives.
 */
val Context.settingsDataStore: DataStore<Preferences>
    get() = synchronized(SettingsKeys) {
        // The map key is this full path, so every Context of the app reaches the same entry.
        val file = File(applicationContext.filesDir, "datastore/settings.preferences_pb")
        // getOrPut inside the lock creates at most one DataStore per path, even when threads race.
        SettingsKeys.stores.getOrPut(file.path) { PreferenceDataStoreFactory.create(produceFile = { file }) }
    }

object SettingsKeys {
    @JvmField val PREFERENCES: KProperty<*> = Context::settingsDataStore
    @JvmField val THEME_MODE = stringPreferencesKey("theme_mode")
    @JvmField val FONT_CHOICE = stringPreferencesKey("font_choice")
    @JvmField val FONT_SETTINGS = stringPreferencesKey("font_settings")
    @JvmField val TEXT_STYLE = stringPreferencesKey("text_style")
    /**
     * Stores stay here for as long as the map holds them.
     */
    internal val stores = HashMap<String, DataStore<Preferences>>()
}

/**
 * Reads the stored settings as UserPreferences and writes each one as its enum name
 * (DocumentTaskLambda kinds 7 to 10 are the edit bodies).
 */
class SettingsStore(val dataStore: DataStore<Preferences>) {
    /**
     * read fills only theme, fonts and alignment; the other UserPreferences fields keep their
     * defaults.
     */
    val preferences: Flow<UserPreferences> = dataStore.data.map { read(it) }

    suspend fun setThemeMode(mode: ThemeMode) = update(DocumentTaskLambda(mode, null, 7))
    suspend fun setCodeFont(font: FontFamily) = update(DocumentTaskLambda(font, null, 8))
    suspend fun setBodyFont(font: FontSettings) = update(DocumentTaskLambda(font, null, 9))
    suspend fun setTextStyle(style: TextStyleSpec) = update(DocumentTaskLambda(style, null, 10))

    @Suppress("UNCHECKED_CAST")
    private suspend fun update(body: DocumentTaskLambda) {
        // edit applies the lambda as one atomic DataStore transaction.
        dataStore.edit(body as suspend (MutablePreferences) -> Unit)
    }

    /** The delegate-like accessor the view models call: it gives the store of the app. */
    class Access {
        /**
         * Each call makes a new SettingsStore, but all of them wrap the same cached DataStore.
         */
        fun getInstance(context: Context) = SettingsStore(context.applicationContext.settingsDataStore)
    }

    companion object {
        @JvmField val settings = Access()

        /** A stored name that no longer matches a constant falls back to the default. */
        @JvmStatic
        fun read(p: Preferences): UserPreferences {
            val d = UserPreferences()
            // A stored "Dark" gives ThemeMode.Dark, while null or "Sepia" gives System.
            return d.copy(
                themeMode = enumOr(p[SettingsKeys.THEME_MODE], d.themeMode),
                codeFont = enumOr(p[SettingsKeys.FONT_CHOICE], d.codeFont),
                bodyFont = enumOr(p[SettingsKeys.FONT_SETTINGS], d.bodyFont),
                textStyle = enumOr(p[SettingsKeys.TEXT_STYLE], d.textStyle)
            )
        }

        /**
         * Matching is exact and case-sensitive, so "dark" falls back too.
         */
        private inline fun <reified E : Enum<E>> enumOr(name: String?, fallback: E): E =
            enumValues<E>().firstOrNull { it.name == name } ?: fallback
    }
}
