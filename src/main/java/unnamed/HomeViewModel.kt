/*
 * Keeps the recent-files list and links the system pickers to navigation through one-slot shared
 * flows. requestOpen and requestCreate are collected in runLauncher, which launches the picker.
 * FileResultHandler receives the picked URI, persists its grant and calls onFileOpened or
 * onFileCreated. Those calls, like open, stamp the entry in RecentFilesStore with the current time
 * before emitting, so the list already holds the file when runCallback hands the event to the
 * screen's current callback.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** AndroidViewModel that also keeps its Application as `app` and `context` (read from Java). */
open class AppViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val app: Application = application
    @JvmField val context: Context = application
}

/**
 * Home: the recent files (newest first), the picker requests that LauncherEffect runs and the
 * opened/created events that CallbackEffect passes to navigation.
 */
class HomeViewModel(application: Application) : AppViewModel(application) {
    val store = RecentFilesStore(application)
    /**
     * Eagerly collects from construction; until the store first emits, readers see emptyList and
     * never null.
     */
    @JvmField val recentFiles: StateFlow<List<RecentFile>> =
        store.entries.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Requests are not replayed: one emitted while nothing collects is lost, and tryEmit drops a
     * second request while the single buffered slot is still full.
     */
    private val openRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val createRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Events are sent with emit, which waits for buffer space instead of dropping the event.
     */
    private val openedEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    private val createdEvents = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 1)

    fun requestOpen() { openRequests.tryEmit(Unit) }
    fun requestCreate() { createRequests.tryEmit(Unit) }

    /** A picked file: recorded first in the recents (name from DocumentTaskLambda kind 3), then opened. */
    fun onFileOpened(uri: Uri) {
        viewModelScope.launch {
            store.add(uri.toString(), displayName(uri), System.currentTimeMillis())
            openedEvents.emit(uri.toString())
        }
    }

    fun onFileCreated(uri: Uri) {
        viewModelScope.launch {
            val name = displayName(uri)
            store.add(uri.toString(), name, System.currentTimeMillis())
            // The created event carries the URI string and the display name, which runCallback
            // passes as the callback's two arguments.
            createdEvents.emit(uri.toString() to name)
        }
    }

    /** Tapping a recent file moves it to the front and opens it. */
    fun open(file: RecentFile) {
        viewModelScope.launch {
            store.add(file.fileKey, file.name, System.currentTimeMillis())
            openedEvents.emit(file.fileKey)
        }
    }

    fun remove(file: RecentFile) {
        viewModelScope.launch { store.remove(file.fileKey) }
    }

    /**
     * Runs DocumentTaskLambda kind 3 on the IO dispatcher; both casts are unchecked, so that task
     * must return a String.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun displayName(uri: Uri): String =
        withContext(Dispatchers.IO, DocumentTaskLambda(this, uri, null, 3) as suspend CoroutineScope.() -> Any?) as String

    /** LauncherEffect body: kind 0 opens the OpenDocument picker, kind 1 the CreateDocument one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runLauncher(launcher: ActivityResultLauncher<*>, kind: Int) {
        if (kind == 0) openRequests.collect { (launcher as ActivityResultLauncher<Array<String>>).launch(arrayOf("*/*")) }
        else createRequests.collect { (launcher as ActivityResultLauncher<String>).launch("untitled.md") }
    }

    /** CallbackEffect body: kind 0 calls onFileOpened(uri), kind 1 onFileCreated(uri, name). */
    @Suppress("UNCHECKED_CAST")
    suspend fun runCallback(latest: () -> Any?, kind: Int) {
        // latest() is called again for every event, so a callback replaced after collection began
        // is the one that runs.
        if (kind == 0) openedEvents.collect { (latest() as (Any?) -> Any?)(it) }
        else createdEvents.collect { (latest() as (Any?, Any?) -> Any?)(it.first, it.second) }
    }
}

/** Picker result: keeps access to the file across restarts and tells the view model (kind 0 opened, 1 created). */
class FileResultHandler(val context: Context, val viewModel: HomeViewModel, val kind: Int) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri == null) return
        try {
            // A persistable read and write grant keeps the URI usable after a restart; if the
            // grant fails with SecurityException, the file is still passed to the view model.
            context.contentResolver.takePersistableUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } catch (e: SecurityException) {
        }
        if (kind == 0) viewModel.onFileOpened(uri) else viewModel.onFileCreated(uri)
    }
}
