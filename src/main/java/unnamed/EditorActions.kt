/*
 * Holds the editor's actions as extension functions on EditorViewModel, all working through
 * uiState: every change copies the current EditorUiState and stores the copy. Typing goes through
 * onTextChanged and saving through save or saveAs. The screen clears a handled one-shot event with
 * consumeEvent. runEditorJob and loadFile are the bodies EditorJob calls; they suspend, and they
 * rethrow cancellation rather than reporting it as an error.
 */
@file:JvmName("EditorActions")

package unnamed

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

// The editor's entry points beyond EditorViewModel.kt: typing, save, save as, events,
// and the suspend bodies of EditorJob and ContextTask.

/** A path without a scheme is a plain file; anything else is a content or file URI. */
fun fileUri(path: String): Uri = Uri.parse(path).let { if (it.scheme == null) Uri.fromFile(File(path)) else it }

/** Text field changes. A reversed selection (start after end) is stored start-first. */
fun EditorViewModel.onTextChanged(value: TextValue) {
    val start = (value.selection shr 32).toInt()
    val end = (value.selection and 0xFFFFFFFFL).toInt()
    // A backwards selection, such as start 7 and end 3, is repacked as pack(3, 7), so the stored
    // value always has start <= end.
    val v = if (start <= end) value else TextValue(value.annotated, RangePacker.pack(end, start))
    val s = uiState.value
    // changed is sticky: once the text differs it stays true even if the edit is undone, until a
    // save or a load resets it. Moving only the cursor leaves it as it was.
    uiState.value = s.copy(content = v, changed = s.changed || v.text != s.content.text)
}

/** Writes the text to the current file; without one it asks the screen for save-as. */
fun EditorViewModel.save() {
    // currentText is the save target. Null means the document has never been written, so the
    // SaveAs event asks the screen for a picker instead.
    val target = currentText
    if (target == null) {
        uiState.value = uiState.value.copy(pendingEvent = EditorEvent.SaveAs)
        return
    }
    // The text is captured before the launch, so what gets written is the text at the moment of
    // the click.
    val text = uiState.value.content.text
    uiState.value = uiState.value.copy(isSaving = true)
    viewModelScope.launch {
        try {
            withContext(Dispatchers.IO) {
                // "wt" truncates the target, so a shorter text leaves no tail of the old content.
                // A null stream from the resolver throws and is reported like any other failure.
                context.contentResolver.openOutputStream(fileUri(target), "wt")!!.use { it.write(text.toByteArray()) }
            }
            val s = uiState.value
            // changed is recomputed against the written text, so edits typed while the write ran
            // keep the document marked as changed.
            uiState.value = s.copy(isSaving = false, changed = s.content.text != text, pendingEvent = EditorEvent.Saved("Saved"))
            // setMode re-renders only while `changed`: render the saved text now, or Preview would
            // keep showing the text from before the edits.
            if (s.isMarkdown) EditorViewModel.renderPreview(this@save, text)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cleared view model ends the coroutine instead of
            // reporting a failed save.
            throw e
        } catch (e: Exception) {
            uiState.value = uiState.value.copy(isSaving = false, pendingEvent = EditorEvent.Message("Could not save: ${e.message}"))
        }
    }
}

/** The save-as picker's result: the new file becomes the current one, then it is saved. */
@Suppress("UNCHECKED_CAST")
fun EditorViewModel.saveAs(uri: Uri?) {
    // A null URI means the picker was dismissed, and nothing changes.
    if (uri == null) return
    try {
        // Keeps access across restarts when the provider allows it. A SecurityException is
        // ignored, and the save goes ahead with the access the picker gave.
        context.contentResolver.takePersistableUriPermission(uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    } catch (e: SecurityException) {
    }
    // Set before the launch, so the save() at the end writes to the new file.
    currentText = uri.toString()
    viewModelScope.launch {
        // Kind 2 fetches the display name on the IO dispatcher. A null name leaves the old
        // fileName in place.
        val name = withContext(Dispatchers.IO, DocumentTaskLambda(this@saveAs, uri, null, 2) as suspend CoroutineScope.() -> Any?) as String?
        if (name != null) uiState.value = uiState.value.copy(fileName = name)
        save()
    }
}

fun EditorViewModel.consumeEvent() {
    uiState.value = uiState.value.copy(pendingEvent = null)
}

/** EditorJob: kind 0 follows the stored settings, kind 2 renders the preview of the current text. */
suspend fun runEditorJob(vm: EditorViewModel, kind: Int) {
    if (kind == 0) {
        // Kind 0 never returns on its own: it collects for as long as the view model's scope
        // lives.
        vm.themeStore.preferences.collect { vm.uiState.value = vm.uiState.value.copy(preferences = it) }
    } else {
        EditorViewModel.renderPreview(vm, vm.uiState.value.content.text)
    }
}

/** EditorJob kind 15: loads filePath with its display name, then renders a Markdown preview. */
@Suppress("UNCHECKED_CAST")
suspend fun loadFile(vm: EditorViewModel) {
    // Without a path nothing is loaded and the state is left untouched.
    val path = vm.filePath ?: return
    val uri = fileUri(path)
    try {
        // The name falls back to the path's last segment, so "/docs/notes.md" gives "notes.md".
        // The bytes are decoded as UTF-8.
        val loaded = withContext(Dispatchers.IO) {
            val name = (DocumentTaskLambda(vm, uri, null, 2) as suspend CoroutineScope.() -> Any?)(this) as String?
            val text = vm.context.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            (name ?: path.substringAfterLast('/')) to text
        }
        // A successful load starts clean, with changed false and any earlier error cleared.
        vm.uiState.value = vm.uiState.value.copy(isLoading = false, fileName = loaded.first,
            content = TextValue(loaded.second), changed = false, errorMessage = null)
        if (vm.uiState.value.isMarkdown) EditorViewModel.renderPreview(vm, loaded.second)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // An exception without a message shows a fixed text instead.
        vm.uiState.value = vm.uiState.value.copy(isLoading = false, errorMessage = e.message ?: "Unable to open file.")
    }
}
