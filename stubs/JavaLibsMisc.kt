// Stand-ins for library internals used by the javalibs library copies (no user job reaches them):
// emoji2 EmojiProcessor.delete (DelegatingKeyListener) and TypefaceEmojiRasterizer (SpanFilter),
// appcompat ListPopupWindow/DropDownListView (SpinnerItemListener), androidx.navigation NavType
// (NavTypeByKind), and unidentified Compose internals (IndexedFunction, ModeKindMappings,
// PolicyProvider, EmptyBase, DisplayContext).
package unnamed

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent
import android.widget.ListView
import androidx.emoji2.text.EmojiSpan

/** emoji2 EmojiProcessor.delete: a delete key next to (or inside) an emoji span removes the whole span. */
object DeleteKeyHandler {
    @JvmStatic fun handleDelete(content: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
        if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false
        val start = Selection.getSelectionStart(content)
        val end = Selection.getSelectionEnd(content)
        if (start == -1 || end == -1 || start != end) return false
        for (span in content.getSpans(start, end, EmojiSpan::class.java)) {
            val spanStart = content.getSpanStart(span)
            val spanEnd = content.getSpanEnd(span)
            if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                content.delete(spanStart, spanEnd)
                return true
            }
        }
        return false
    }
}

/** emoji2 TypefaceEmojiRasterizer (the glyph of one emoji). */
class GlyphInfo

/** appcompat ListPopupWindow: its drop-down list. */
class DropDownPopup {
    @JvmField var dropDownList: PopupListView? = null
}

/** appcompat DropDownListView. */
class PopupListView(context: Context) : ListView(context) {
    var listSelectionHidden = false
}

/** androidx.navigation NavType: reads, parses and writes one argument kind. */
abstract class NavArgType(@JvmField val isNullableAllowed: Boolean) {
    abstract fun getValue(key: String, bundle: android.os.Bundle): Any?
    abstract fun getTypeName(): String
    abstract fun parseValue(s: String): Any?
    abstract fun putValue(bundle: android.os.Bundle, s: String, o: Any?)
}

/** Unidentified Compose value that answers by an int. */
interface IntResolver {
    fun resolve(i: Int): Any?
    fun resolveAlternate(i: Int): Any?
}

/** Unidentified Compose enum with three constants (ModeKindMappings maps them by ordinal). */
enum class ModeKind { First, Second, Third }

/** Unidentified library types that only appear as parameter or base types. */
interface SlotOwner
interface DisplayOwner
interface DisplayRegion
abstract class BaseElement
