/*
 * Keeps the Home list of recent files as one JSON array string under the "recent_files" key of the
 * settings DataStore, which SettingsStore also uses. Every change to that DataStore makes entries
 * parse the whole string again. add hands the edit to RecentFilesUpdater, while remove filters the
 * list itself and then gives back the file's URI permission. The companion helpers take the store
 * as an argument: releaseEntry needs its context, and parseEntries and serializeEntries ignore it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

object PreferenceKeys {
    /**
     * The stored list lives under this name, so renaming the key leaves the saved list unread.
     */
    @JvmField val RECENT_FILES = stringPreferencesKey("recent_files")
}

/** A file on the Home list: its URI string (the key), display name and when it was last opened. */
open class RecentFile(@JvmField val fileKey: String, @JvmField val name: String, @JvmField val lastOpened: Long) {
    /**
     * All three fields take part, so two entries for the same file with different times are
     * unequal; hashCode combines the same fields in the same order.
     */
    override fun equals(other: Any?) =
        other is RecentFile && other.fileKey == fileKey && other.name == name && other.lastOpened == lastOpened
    override fun hashCode() = (fileKey.hashCode() * 31 + name.hashCode()) * 31 + lastOpened.hashCode()
    override fun toString() = "RecentFile($fileKey, $name, $lastOpened)"
}

/** The stored form of a RecentFile (RecentFilesUpdater builds these). */
class RecentFileEntry(fileKey: String, name: String, timestamp: Long) : RecentFile(fileKey, name, timestamp)

/**
 * Recent files kept in DataStore as one JSON string, newest first, at most 15. Entries that drop
 * off give back their persisted URI permission.
 */
class RecentFilesStore(context: Context) {
    /**
     * Holding the application context means a store made from an Activity does not keep that
     * Activity.
     */
    val context: Context = context.applicationContext
    private val dataStore = this.context.settingsDataStore

    /**
     * A missing or unreadable value gives an empty list here rather than an error in the flow.
     */
    val entries: Flow<List<RecentFile>> = dataStore.data.map { parseEntries(this, it[PreferenceKeys.RECENT_FILES]) }

    @Suppress("UNCHECKED_CAST")
    suspend fun add(fileKey: String, name: String, timestamp: Long) {
        // edit runs the updater as its transform in one DataStore transaction, so the read, change
        // and write of the list happen together.
        dataStore.edit(RecentFilesUpdater(this, fileKey, name, timestamp, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun remove(fileKey: String) {
        // Every entry with this key is dropped; a key that is not listed leaves the list as it
        // was, but the value is still written back.
        dataStore.edit { p ->
            p[PreferenceKeys.RECENT_FILES] = serializeEntries(this, parseEntries(this, p[PreferenceKeys.RECENT_FILES]).filter { it.fileKey != fileKey })
        }
        // This runs after the edit has finished, even when the key was not on the list; a failed
        // release is ignored.
        releaseEntry(this, fileKey)
    }

    companion object {
        @JvmStatic
        fun parseEntries(store: RecentFilesStore, stored: String?): List<RecentFileEntry> {
            if (stored.isNullOrEmpty()) return emptyList()
            return try {
                val array = JSONArray(stored)
                (0 until array.length()).map {
                    val o = array.getJSONObject(it)
                    // A missing "uri" throws and empties the whole list; a missing name reads as
                    // "" and a missing time as 0.
                    RecentFileEntry(o.getString("uri"), o.optString("name"), o.optLong("time"))
                }
            } catch (e: Exception) {
                // Malformed JSON also ends here, so a later remove writes back an empty array over
                // the unreadable value.
                emptyList()
            }
        }

        @JvmStatic
        fun serializeEntries(store: RecentFilesStore, entries: List<*>): String {
            val array = JSONArray()
            for (e in entries) {
                e as RecentFile
                array.put(JSONObject().put("uri", e.fileKey).put("name", e.name).put("time", e.lastOpened))
            }
            return array.toString()
        }

        /** Gives back the URI permission the picker granted; nothing to do when none is held. */
        @JvmStatic
        fun releaseEntry(store: RecentFilesStore, fileKey: String) {
            // Releasing a permission that is not held throws SecurityException, which the empty
            // catch absorbs.
            try {
                store.context.contentResolver.releasePersistableUriPermission(
                    Uri.parse(fileKey), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            } catch (e: Exception) {
            }
        }
    }
}
