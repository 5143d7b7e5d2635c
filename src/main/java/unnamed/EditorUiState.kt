/*
 * Defines the editor's state and the small helpers around it. EditorUiState is immutable: every
 * change makes a new copy, through the data-class copy or through copyOf, which leaves isMarkdown
 * and isSaving as they were. TextValue keeps the selection as one Long that RangePacker builds and
 * that Selections and onTextChanged take apart. DocumentViewModelFactory builds the
 * EditorViewModel that owns the state.
 */
package unnamed

import android.app.Application
import android.text.Spanned
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

enum class EditorMode { Edit, Preview }

/** One-shot things the editor screen does once: a snackbar, the save-as picker, the saved callback. */
sealed class EditorEvent {
    class Message(@JvmField val text: String) : EditorEvent()
    object SaveAs : EditorEvent()
    class Saved(@JvmField val message: String) : EditorEvent()
}

/** The editor's text and selection (start in the high 32 bits, end in the low 32). */
data class TextValue(@JvmField val annotated: Annotated, @JvmField val selection: Long) {
    /**
     * A new text starts with the caret at 0, which is pack(0, 0).
     */
    constructor(text: String) : this(Annotated(text), 0L)
    constructor(text: String, selection: Long) : this(Annotated(text), selection)

    val text: String get() = annotated.text

    data class Annotated(@JvmField val text: String)
}

object RangePacker {
    /**
     * Example: pack(3, 7) is 3 shl 32 or 7. The low part is masked, so a negative end cannot spill
     * into the start's bits.
     */
    @JvmStatic fun pack(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}

object Selections {
    /**
     * True when both halves match, such as pack(5, 5) for a caret at 5.
     */
    @JvmStatic fun isCollapsed(selection: Long): Boolean = (selection shr 32).toInt() == (selection and 0xFFFFFFFFL).toInt()
}

object Texts {
    @JvmStatic fun repeat(count: Int, text: String): String = text.repeat(count)
}

object ColorUtil {
    /**
     * alpha ranges from 0 to 255 and replaces the color's own alpha.
     */
    @JvmStatic fun withAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}

/**
 * Editor screen state. copyOf is the masked copy EditorViewModel calls: a set bit n keeps field n
 * (declaration order), a clear bit takes the argument.
 */
data class EditorUiState(
    @JvmField val isLoading: Boolean = true,
    @JvmField val fileName: String = "",
    @JvmField val content: TextValue = TextValue(""),
    @JvmField val isMarkdown: Boolean = true,
    @JvmField val changed: Boolean = false,
    @JvmField val isSaving: Boolean = false,
    @JvmField val errorMessage: String? = null,
    @JvmField val preview: Spanned? = null,
    @JvmField val mode: EditorMode = EditorMode.Edit,
    @JvmField val preferences: UserPreferences = UserPreferences(),
    @JvmField val pendingEvent: EditorEvent? = null
) {
    /** Back asks before leaving while there are unsaved changes. */
    val backHandlerEnabled: Boolean get() = changed

    companion object {
        /**
         * Bits 8 and 32 (isMarkdown and isSaving) are never read: those fields always come from s.
         * Example: mask 1023 keeps every field except pendingEvent, which takes the argument. When
         * a bit is clear, a null fileName, content, mode or preferences throws on !!.
         */
        @JvmStatic
        fun copyOf(
            s: EditorUiState, fileName: String?, content: TextValue?, changed: Boolean, isLoading: Boolean,
            errorMessage: String?, preview: Spanned?, mode: EditorMode?, preferences: UserPreferences?,
            pendingEvent: EditorEvent?, mask: Int
        ) = EditorUiState(
            if (mask and 1 != 0) s.isLoading else isLoading,
            if (mask and 2 != 0) s.fileName else fileName!!,
            if (mask and 4 != 0) s.content else content!!,
            s.isMarkdown,
            if (mask and 16 != 0) s.changed else changed,
            s.isSaving,
            if (mask and 64 != 0) s.errorMessage else errorMessage,
            if (mask and 128 != 0) s.preview else preview,
            if (mask and 256 != 0) s.mode else mode!!,
            if (mask and 512 != 0) s.preferences else preferences!!,
            if (mask and 1024 != 0) s.pendingEvent else pendingEvent
        )
    }
}

/** Creates the editor's view model for one file (null path = a new untitled file). */
class DocumentViewModelFactory(val application: Application, val filePath: String?, val isMarkdown: Boolean) :
    ViewModelProvider.Factory {
    /**
     * Builds a new EditorViewModel on every call. ViewModelProvider calls create only when its
     * store holds no instance, so create runs once per store.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EditorViewModel(application, filePath, isMarkdown) as T
}
