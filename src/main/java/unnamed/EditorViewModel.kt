/*
 * Holds the editor state for one document in a MutableStateFlow and exposes it read-only as
 * editorState. Init launches EditorJob work, starting a second job only when a filePath is given;
 * without one, the state gets a default name from isMarkdown. Each edit replaces the state through
 * EditorUiState.copyOf with a new TextValue whose selection is a packed Long: start in the high 32
 * bits, end in the low 32. Preview rendering builds a MarkdownRenderer lazily, renders on the
 * Default dispatcher and stores the resulting Spanned in the state.
 */
package unnamed

import android.app.Application
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import androidx.lifecycle.viewModelScope

import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EditorViewModel(
    application: Application,
    val filePath: String?,
    isMarkdown: Boolean
) : AppViewModel(application) {

    val themeStore = SettingsStore.settings.getInstance(application)
    /**
     * Both names refer to the same instance.
     */
    val settingsStore = themeStore
    
    var currentText: String? = filePath
    var markdownStyle: MarkdownRenderer? = null
    var useDarkStyle = false
    
    val uiState = MutableStateFlow(
        EditorUiState(
            true,
            "",
            TextValue(""),
            isMarkdown,
            false,
            false,
            null,
            null,
            EditorMode.Edit,
            UserPreferences(),
            null
        )
    )
    val editorState = uiState.asStateFlow()

    init {
        Coroutines.launch(viewModelScope, null, null, EditorJob(this, null, 0), 3)
        
        if (filePath != null) {
            Coroutines.launch(viewModelScope, null, null, EditorJob(this, null, 15), 3)
        } else {
            // The chosen name goes into the first copyOf argument; the other state fields are
            // carried over.
            val extension = if (isMarkdown) "untitled.md" else "untitled.txt"
            uiState.value = EditorUiState.copyOf(uiState.value, extension, null, false, false, null, null, null, null, null, 2044)
        }
    }

    /**
     * Inserts at the start of the line holding the selection start, not at the caret. For example,
     * in "ab\ncd" with the selection starting at 4, lastIndexOf finds 2, so lineStart is 3 and
     * inserting "# " gives "ab\n# cd". With the selection starting at 0, lastIndexOf returns -1,
     * so lineStart is 0.
     */
    fun insertText(text: String) {
        val currentContent = uiState.value.content
        val contentText = currentContent.annotated.text
        val selection = currentContent.selection
        val selStart = (selection shr 32).toInt()
        val lineStart = contentText.lastIndexOf('\n', selStart - 1) + 1
        val newText = contentText.substring(0, lineStart) + text + contentText.substring(lineStart)
        // Both ends shift by the inserted length, so the selection keeps covering the same
        // characters.
        val newSelection = RangePacker.pack(selStart + text.length, (selection and 0xFFFFFFFFL).toInt() + text.length)
        uiState.value = EditorUiState.copyOf(uiState.value, null, TextValue(newText, newSelection), true, false, null, null, null, null, null, 2027)
    }

    fun insertHeader(level: Int) {
        // For example, level 2 inserts "## ".
        insertText(Texts.repeat(level, "#") + " ")
    }

    fun wrapSelection(prefix: String, suffix: String) {
        val currentContent = uiState.value.content
        val contentText = currentContent.annotated.text
        val selection = currentContent.selection
        
        val newText: String
        val newSelection: Long
        
        // With a collapsed selection, prefix and suffix are inserted together with the caret
        // between them: "ab" with the caret at 1 and "**" on both sides becomes "a****b" with the
        // caret at 3.
        if (Selections.isCollapsed(selection)) {
            val pos = (selection shr 32).toInt()
            newText = contentText.substring(0, pos) + prefix + suffix + contentText.substring(pos)
            newSelection = RangePacker.pack(pos + prefix.length, pos + prefix.length)
        } else {
            val start = (selection shr 32).toInt()
            val end = (selection and 0xFFFFFFFFL).toInt()
            val selectedText = contentText.substring(start, end)
            newText = contentText.substring(0, start) + prefix + selectedText + suffix + contentText.substring(end)
            // The selection stays on the original text: "hello" with 1..3 wrapped in "_" becomes
            // "h_el_lo" with 2..4 selected.
            newSelection = RangePacker.pack(start + prefix.length, end + prefix.length)
        }
        
        uiState.value = EditorUiState.copyOf(uiState.value, null, TextValue(newText, newSelection), true, false, null, null, null, null, null, 2027)
    }

    fun setMode(mode: EditorMode) {
        uiState.value = EditorUiState.copyOf(uiState.value, null, null, false, false, null, null, mode, null, null, 1791)
        
        if (mode == EditorMode.Preview) {
            val state = uiState.value
            // Rendering is launched only when the state reports a change, so returning to Preview
            // after no edits keeps the earlier render.
            if (state.changed) {
                Coroutines.launch(viewModelScope, null, null, EditorJob(this, null, 2), 3)
            }
        }
    }

    fun clearErrorMessage() {
        uiState.value = EditorUiState.copyOf(uiState.value, null, null, false, false, null, null, null, null, null, 1983)
    }

    companion object {
        @JvmStatic
        suspend fun renderPreview(viewModel: EditorViewModel, text: String) {
            val intent = viewModel.uiState
            // Ordinal 0 follows useDarkStyle, 1 forces light and 2 forces dark.
            val dark = when (intent.value.preferences.themeMode.ordinal) {
                0 -> viewModel.useDarkStyle
                1 -> false
                2 -> true
                else -> throw NoWhenBranchMatchedException()
            }
            // The renderer is built once and reused, so its dark flag and color are fixed by the
            // first render.
            if (viewModel.markdownStyle == null) {
                val color = ColorUtil.withAlpha(if (dark) Color.WHITE else Color.BLACK, 25)
                viewModel.markdownStyle = MarkdownRenderer(Objects.requireNonNull(viewModel.app), dark, color)
            }
            // Rendering runs off the main thread, and the untyped result is cast to Spanned before
            // being stored in the state.
            val spanned = Coroutines.withContext(Dispatchers.Default, ContextTask(viewModel, text, null, 18)) as Spanned
            intent.value = EditorUiState.copyOf(intent.value, null, null, false, false, null, spanned, null, null, null, 1919)
        }

        @JvmStatic
        suspend fun importImage(viewModel: EditorViewModel, uri: Uri): Any? {
            // Runs the import on the IO dispatcher and returns its result untyped.
            return Coroutines.withContext(Dispatchers.IO, ContextTask(uri, viewModel, null, 17))
        }
    }
}
