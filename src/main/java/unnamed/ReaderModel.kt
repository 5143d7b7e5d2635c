/*
 * Holds the reader's logic around ReaderSearchViewModel: builders for the immutable ViewerUiState,
 * the suspend tasks that load a file, follow the stored settings and render, the Markdown and
 * syntax renderers, heading extraction, and the search and navigation actions the screen calls.
 * QueryLoadTask reads the file, resets the per-file state and calls refreshHighlight. The render
 * task picks the dark flag, renders through the view model, caches the result under CacheKey and
 * publishes it with its headings. Every change replaces uiState.value with a copy, and scroll
 * targets go out through contentFlow.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.CodeBlockSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// The reader's logic around ReaderSearchViewModel: its UI-state helpers, tasks, renderer and spans.

/** Rendered shows Markwon's output (or the highlighted source); Source shows the raw text. */
enum class ViewMode { Rendered, Source }

/** Kotlin-side constructor of the Java ViewerUiState with the data-class defaults. */
fun ViewerUiState(isLoading: Boolean = true, errorMessage: String? = null): ViewerUiState =
    ViewerUiState(isLoading, false, "", "", null, null, errorMessage, null, false, false, ViewMode.Rendered,
        emptyList<Any>(), -1, false, "", 0, 0, UserPreferences(), false)

/** Kotlin-side data-class copy of the Java ViewerUiState (its own copy takes a keep-mask). */
fun ViewerUiState.copy(
    isLoading: Boolean = this.isLoading, isLoadingVisible: Boolean = this.isLoadingVisible,
    fileName: String = this.fileName, rawText: String = this.rawText, rawHighlighted: Spanned? = this.rawHighlighted,
    rendered: Spanned? = this.rendered, errorMessage: String? = this.errorMessage,
    warningMessage: String? = this.warningMessage, isEmptyFile: Boolean = this.isEmptyFile,
    needsPermission: Boolean = this.needsPermission, viewMode: ViewMode = this.viewMode,
    headings: List<*> = this.headings, activeHeadingIndex: Int = this.activeHeadingIndex,
    isSearchActive: Boolean = this.isSearchActive, searchQuery: String = this.searchQuery,
    searchMatchCount: Int = this.searchMatchCount, searchMatchIndex: Int = this.searchMatchIndex,
    userPreferences: UserPreferences = this.userPreferences, isSourceCode: Boolean = this.isSourceCode
) = ViewerUiState(isLoading, isLoadingVisible, fileName, rawText, rawHighlighted, rendered, errorMessage, warningMessage,
    isEmptyFile, needsPermission, viewMode, headings, activeHeadingIndex, isSearchActive, searchQuery, searchMatchCount,
    searchMatchIndex, userPreferences, isSourceCode)

/** Key of ReaderSearchViewModel.resultCache: one render per dark flag, file kind and language. */
data class CacheKey(val dark: Boolean, val isSourceCode: Boolean, val extension: String?)

/** Background of a search match; the current match is drawn stronger. */
class HighlightSpan(@JvmField val color: Int, @JvmField val isCurrent: Boolean) : BackgroundColorSpan(color)

/** Marker over a whole Markwon table (DocumentTaskLambda kind 6); ScrollTextRenderer splits tables out by it. */
class TableSpan2

/** Markwon's code-block span under the app's name, so ScrollTextRenderer can split code blocks out. */
class CodeSpan(theme: MarkwonTheme) : CodeBlockSpan(theme)

/** Markwon set up for one dark flag; color is the code background. */
class MarkdownRenderer(context: Context, @JvmField val dark: Boolean, @JvmField val color: Int) {
    /**
     * Adds table and strikethrough support; the inline plugin gives inline code and code blocks
     * the same background and makes fenced and indented blocks both produce CodeSpan.
     */
    @JvmField
    val markwon: Markwon = Markwon.builder(context)
        .usePlugin(TablePlugin.create(context))
        .usePlugin(StrikethroughPlugin.create())
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureTheme(builder: MarkwonTheme.Builder) {
                builder.codeBackgroundColor(color).codeBlockBackgroundColor(color)
            }

            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                // One factory serves both block types; the configuration supplies the theme each
                // span draws with.
                val code = SpanFactory { configuration, _ -> CodeSpan(configuration.theme()) }
                builder.setFactory(FencedCodeBlock::class.java, code).setFactory(IndentedCodeBlock::class.java, code)
            }
        })
        .build()
}

/** Syntax colours of one theme for source files. */
class SpanCache(@JvmField val dark: Boolean) {
    private val comment = if (dark) 0xFF7F8C8D.toInt() else 0xFF8A8A8A.toInt()
    private val string = if (dark) 0xFFA5D6A7.toInt() else 0xFF2E7D32.toInt()
    private val keyword = if (dark) 0xFF90CAF9.toInt() else 0xFF1565C0.toInt()
    private val number = if (dark) 0xFFFFCC80.toInt() else 0xFFB35900.toInt()

    fun highlight(text: String, language: String): Spanned {
        val out = SpannableString(text)
        if (language == "txt") return out // plain text shows uncoloured
        // Languages in HASH_COMMENTS treat # as starting a comment and // as not; every other
        // language does the reverse.
        val hash = language in HASH_COMMENTS
        // findAll scans left to right without overlap and at each position takes the first TOKENS
        // alternative that matches, so quotes or keywords inside a comment or string stay part of
        // that token. In Kotlin, val s = "if" // note gives the keyword val, the string "if" and
        // the comment // note.
        for (m in TOKENS.findAll(text)) {
            val v = m.value
            val color = when {
                v.startsWith("/*") || (v.startsWith("//") && !hash) || (v.startsWith("#") && hash) -> comment
                v.startsWith("\"") || v.startsWith("'") || v.startsWith("`") -> string
                // A token starting with a digit is a number, such as 0x1F or 3.14; identifiers
                // cannot start with a digit, so they never land here.
                v[0].isDigit() -> number
                // Identifiers not in KEYWORDS, and # or // tokens of the other comment style, fall
                // to continue and stay uncoloured.
                v in KEYWORDS -> keyword
                else -> continue
            }
            // range.last is inclusive, so +1 gives the exclusive span end.
            out.setSpan(ForegroundColorSpan(color), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }

    companion object {
        /**
         * Alternation order: block comment, the two line-comment styles, quoted strings with
         * backslash escapes that stop at a line break, backtick strings, numbers, then
         * identifiers.
         */
        private val TOKENS = Regex("/\\*[\\s\\S]*?\\*/|//[^\\n]*|#[^\\n]*|\"(?:\\\\.|[^\"\\\\\\n])*\"|'(?:\\\\.|[^'\\\\\\n])*'|`[^`]*`|\\b\\d[\\d._xXa-fA-F]*\\b|\\b[A-Za-z_]\\w*\\b")
        private val HASH_COMMENTS = setOf("py", "sh", "bash", "rb", "yml", "yaml", "toml", "r", "pl", "conf", "properties", "mk", "cmake")
        private val KEYWORDS = ("abstract as async await break case catch class const continue def default del do elif else enum " +
            "export extends false final finally fn for from fun func function go if impl import in interface is lambda let " +
            "match mod module new nil None not null object open or override package private protected pub public return " +
            "self static struct super switch this throw throws trait true True False try type typealias val var void " +
            "when where while with yield int long float double boolean bool char string String").split(' ').toSet()
    }
}

/** Highlights a source file off the main thread (ReaderSearchViewModel.renderHighlightedAsync). */
@Suppress("UNUSED_PARAMETER")
fun SpanLambda(cache: SpanCache, language: String, text: String, completion: Any?): suspend CoroutineScope.() -> Spanned? =
    { cache.highlight(text, language) }

/** Runs one of DocumentTaskLambda's suspend bodies (kinds 6 and 12) in the given context. */
suspend fun withContext(context: CoroutineContext, block: DocumentTaskLambda): Any? =
    withContext(context) { suspendCoroutineUninterceptedOrReturn<Any?> { c -> block.invoke(this, c) } }

/** The extensions that are Markdown, lowercased: for the reader and for a new file's editor. */
val MARKDOWN = setOf("md", "markdown")
/**
 * A heading line is 1 to 6 # signs, a space or tab, then the title; the lazy title and the
 * trailing [ \t#]* drop closing hashes, so "## Intro ##" gives level 2 and the title Intro.
 */
private val HEADING_LINE = Regex("(?m)^(#{1,6})[ \\t]+(.+?)[ \\t#]*$")
/**
 * A fence opens with three or more backticks or tildes indented at most three spaces and ends at a
 * line starting with the same run, or at the end of the text when it is never closed.
 */
private val FENCED = Regex("(?ms)^ {0,3}(`{3,}|~{3,}).*?(?:^ {0,3}\\1[`~]*[ \\t]*$|\\z)")

/** The headings of what the reader shows: Markwon's heading spans, or `#` lines of the raw text. */
fun headingsOf(state: ViewerUiState, rendered: Spanned?): List<TocEntry> =
    if (state.isSourceCode) emptyList()
    else if (state.viewMode == ViewMode.Rendered) {
        // In Rendered mode the titles are the trimmed text under each HeadingSpan, ordered by
        // start offset.
        if (rendered == null) emptyList()
        else rendered.getSpans(0, rendered.length, HeadingSpan::class.java)
            .map { TocEntry(it.level, rendered.subSequence(rendered.getSpanStart(it), rendered.getSpanEnd(it)).toString().trim(), rendered.getSpanStart(it)) }
            .sortedBy { it.offset }
    } else {
        // `#` lines inside fenced code blocks are code, not headings.
        val fences = FENCED.findAll(state.rawText).map { it.range }.toList()
        // A heading is dropped when its start offset falls inside any fence range.
        HEADING_LINE.findAll(state.rawText).filter { m -> fences.none { m.range.first in it } }
            .map { TocEntry(it.groupValues[1].length, it.groupValues[2], it.range.first) }.toList()
    }

/** kind 1: follow the stored settings; kind 2: render the loaded text for the current theme. */
@Suppress("UNUSED_PARAMETER")
fun ReaderStateTask(vm: ReaderSearchViewModel, unused: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    if (kind == 1) {
        yield() // launched from the view model's init: let it finish first
        // collect runs until the task is cancelled; an unchanged emission is ignored, so the state
        // is not replaced and nothing re-renders.
        vm.settingsStore.preferences.collect { p ->
            if (p != vm.uiState.value.userPreferences) {
                vm.uiState.value = vm.uiState.value.copy(userPreferences = p)
                // Re-rendering happens only when query is non-null; otherwise the new preferences
                // only update the state.
                if (vm.query != null) vm.refreshHighlight()
            }
        }
    } else {
        val st = vm.uiState.value
        // The flag set through setDark takes precedence; without one, ThemeResolver decides from
        // the preferences and the system flag.
        val dark = vm.darkOverride ?: ThemeResolver.isDarkTheme(st.userPreferences, vm.useSystemTheme)
        val out = if (st.isSourceCode) vm.renderHighlightedAsync(dark, st.rawText, vm.fileExtension ?: "")
        else vm.renderTextAsync(dark, st.rawText)
        // A null render leaves the previous output and state in place.
        if (out != null) {
            // The key names the extension, not the file, which is why QueryLoadTask clears the
            // cache when a new file loads.
            vm.resultCache[CacheKey(dark, st.isSourceCode, vm.fileExtension)] = out
            vm.renderedText = out
            // State is read again after the suspending render, so changes made meanwhile, such as
            // a new query or view mode, survive the copy and the headings match the current mode.
            val now = vm.uiState.value
            vm.uiState.value = now.copy(rendered = out, headings = headingsOf(now, out))
            vm.highlightMatches(vm.uiState.value.searchQuery)
        }
    }
}

/** Loads the file behind uri through the ContentResolver, with its display name (DocumentTaskLambda kind 12). */
fun QueryLoadTask(vm: ReaderSearchViewModel, uri: String, completion: Any?): suspend CoroutineScope.() -> Unit = {
    vm.uiState.value = vm.uiState.value.copy(isLoading = true, errorMessage = null, needsPermission = false)
    val app = vm.getApplication<Application>()
    var name = ""
    try {
        val u = Uri.parse(uri)
        name = withContext(Dispatchers.IO, DocumentTaskLambda(vm, u, null, 12)) as String? ?: ""
        val text = withContext(Dispatchers.IO) {
            // The whole stream is read into memory as UTF-8; a null stream becomes
            // FileNotFoundException, which the general catch reports.
            app.contentResolver.openInputStream(u)?.use { String(it.readBytes(), Charsets.UTF_8) } ?: throw FileNotFoundException(uri)
        }
        // The extension is the text after the last dot, lowercased: "Notes.MD" gives "md" and
        // counts as Markdown, while a name without a dot gives "" and is treated as source code.
        val ext = name.substringAfterLast('.', "").lowercase()
        // Cached renders, the previous output and any pending scroll or progress value belong to
        // the old file, so they are reset before the new text is published.
        vm.resultCache.clear()
        vm.renderedText = null
        vm.fileExtension = ext
        vm.contentFlow.value = null
        vm.progressFlow.value = null
        // Search counters and headings are reset and the view mode returns to Rendered; the search
        // query itself is kept.
        vm.uiState.value = vm.uiState.value.copy(isLoading = false, fileName = name, rawText = text, rawHighlighted = null,
            rendered = null, isEmptyFile = text.isBlank(), isSourceCode = ext !in MARKDOWN, viewMode = ViewMode.Rendered,
            headings = emptyList<Any>(), activeHeadingIndex = -1, searchMatchCount = 0, searchMatchIndex = 0)
        vm.refreshHighlight()
    } catch (e: CancellationException) {
        // Cancellation is rethrown first, so the catch-all below never reports a cancelled load as
        // a file error.
        throw e
    } catch (e: SecurityException) {
        // needsPermission is set, and the name read before the failure, if any, is kept.
        vm.uiState.value = vm.uiState.value.copy(isLoading = false, needsPermission = true, fileName = name,
            errorMessage = "No permission to read this file. Open it again.")
    } catch (e: Exception) {
        // Any other failure shows its message, or the exception's simple class name when the
        // message is null.
        vm.uiState.value = vm.uiState.value.copy(isLoading = false, fileName = name, errorMessage = "Could not open the file: " + (e.message ?: e.javaClass.simpleName))
    }
}

/** Highlights the query and jumps to the current match. */
@Suppress("UNUSED_PARAMETER")
fun SearchTask(vm: ReaderSearchViewModel, query: String, completion: Any?, kind: Int): suspend CoroutineScope.() -> Unit = {
    vm.highlightMatches(query)
    vm.scrollToMatch()
}

// What the reader screen asks of its view model.

fun ReaderSearchViewModel.scrollToMatch() {
    val i = uiState.value.searchMatchIndex
    // An index outside matchRanges, as when there are no matches, publishes nothing.
    if (i in matchRanges.indices) contentFlow.value = matchRanges[i]
}

/** Next (+1) or previous (-1) match, wrapping around. */
fun ReaderSearchViewModel.moveMatch(step: Int) {
    val n = uiState.value.searchMatchCount
    if (n == 0) return
    // Adding n before the second modulo keeps the result non-negative: with 3 matches, stepping
    // back from index 0 gives ((0 - 1) % 3 + 3) % 3 = 2, the last match.
    uiState.value = uiState.value.copy(searchMatchIndex = ((uiState.value.searchMatchIndex + step) % n + n) % n)
    highlightMatches(uiState.value.searchQuery)
    scrollToMatch()
}

fun ReaderSearchViewModel.closeSearch() {
    // Delegates to toggleSearch only when search is open, so calling it while closed does nothing.
    if (uiState.value.isSearchActive) toggleSearch()
}

fun ReaderSearchViewModel.setViewMode(mode: ViewMode) {
    if (uiState.value.viewMode == mode) return
    val s = uiState.value.copy(viewMode = mode)
    // Headings depend on the mode (spans of renderedText in Rendered, # lines of the raw text in
    // Source), so they are rebuilt and the active heading is cleared.
    uiState.value = s.copy(headings = headingsOf(s, renderedText), activeHeadingIndex = -1)
    highlightMatches(s.searchQuery)
}

fun ReaderSearchViewModel.scrollToHeading(index: Int) {
    // An index outside the list, or an entry that is not a TocEntry, is ignored.
    val h = uiState.value.headings.getOrNull(index) as? TocEntry ?: return
    uiState.value = uiState.value.copy(activeHeadingIndex = index)
    // The heading's character offset goes to contentFlow as the scroll target.
    contentFlow.value = h.offset
}

fun ReaderSearchViewModel.setActiveHeading(index: Int) {
    if (uiState.value.activeHeadingIndex != index) uiState.value = uiState.value.copy(activeHeadingIndex = index)
}

/** DarkModeEffect: system = the device's dark flag, else the resolved one (theme mode and invert). */
fun ReaderSearchViewModel.setDark(dark: Boolean, system: Boolean) {
    // The system flag and the resolved flag are stored apart; the render task prefers darkOverride
    // when it is set.
    if (system) {
        if (useSystemTheme == dark) return
        useSystemTheme = dark
    } else {
        if (darkOverride == dark) return
        darkOverride = dark
    }
    // A repeated value returns early above, so only a real change re-renders, and only when query
    // is set.
    if (query != null) refreshHighlight()
}

fun ReaderSearchViewModel.reload(uri: String?) {
    // A null or blank URI is ignored.
    if (uri != null && uri.isNotBlank()) setQuery(uri, true)
}

/** Builds the reader's view model for one file URI (ReaderScreen's viewModel(factory)). */
class ReaderViewModelFactory(private val application: Application, private val uri: String?) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted: the factory always builds a ReaderSearchViewModel for its URI,
     * and the unchecked cast returns it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ReaderSearchViewModel(application, uri) as T
}
