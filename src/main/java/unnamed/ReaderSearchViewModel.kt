/*
 * Holds the reader screen's state for one file and applies search to it. uiState is the single
 * state: each method copies its current value and replaces it. setQuery, search and
 * refreshHighlight each cancel their previous job before launching a task in viewModelScope.
 * Renderers and span caches are kept per dark flag, and rendering runs on Dispatchers.Default.
 * highlightMatches reads renderedText or rawText, depending on the view mode, and writes a
 * highlighted copy into either rendered or rawHighlighted.
 */
package unnamed

import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import java.util.concurrent.CancellationException

class ReaderSearchViewModel(application: Application, fileUri: String?) : AndroidViewModel(application) {
    /**
     * settingsStore and prefsStore refer to the same instance.
     */
    val settingsStore = SettingsStore.settings.getInstance(application)
    var query: String? = null
    val prefsStore = settingsStore
    /**
     * Holds one MarkdownRenderer per dark flag, created on first use by getRenderer.
     */
    val drawableCache = mutableMapOf<Boolean, MarkdownRenderer>()
    var useSystemTheme = false
    var darkOverride: Boolean? = null
    var hasInitialQuery = fileUri != null
    
    /**
     * restoreCachedResult checks this before refreshHighlight launches a new job.
     */
    val resultCache = mutableMapOf<CacheKey, Spanned>()
    /**
     * Holds one SpanCache per dark flag, created on first use by renderHighlightedAsync.
     */
    val spanCache = mutableMapOf<Boolean, SpanCache>()
    var renderJob: Job? = null
    var highlightJob: Job? = null
    var queryJob: Job? = null
    var searchJob: Job? = null
    
    @JvmField val uiState = MutableStateFlow(ViewerUiState())
    val uiStateFlow = uiState.asStateFlow()
    
    val darkModeState = MutableStateFlow<Boolean?>(null)
    val darkModeFlow = darkModeState.asStateFlow()
    
    val matchIndexState = MutableStateFlow(0)
    val matchIndexFlow = matchIndexState.asStateFlow()
    
    val searchState = MutableStateFlow<String?>(null)
    val searchFlow = searchState.asStateFlow()

    // Read by ReaderScreen: scroll target offset in the shown text, chrome show/hide requests, reading progress.
    @JvmField val contentFlow = MutableStateFlow<Int?>(null)
    @JvmField val eventFlow = MutableStateFlow<Boolean?>(null)
    @JvmField val progressFlow = MutableStateFlow<Float?>(null)
    
    /**
     * Rendered text without match spans; highlightMatches highlights a SpannableString copy, so
     * this value stays plain.
     */
    var renderedText: Spanned? = null
    /**
     * Start offset of each search match, in text order.
     */
    var matchRanges: List<Int>
    var fileExtension: String? = null
    var hasResults = false
    var currentIndex = 0
    
    init {
        viewModelScope.launch(block = ReaderStateTask(this, null, 1))
        // Without fileUri nothing will load, so the loading state is cleared at once.
        if (fileUri == null) {
            uiState.value = ViewerUiState(isLoading = false, errorMessage = "No file selected.")
        }
        // The property has no initializer, so init must assign it.
        matchRanges = emptyList()
    }
    
    /**
     * Cancellation is rethrown so the calling job stops; any other exception gives null instead of
     * failing the caller.
     */
    suspend fun renderTextAsync(dark: Boolean, markdown: String): Spanned? {
        return try {
            val renderer = getRenderer(dark)
            withContext(Dispatchers.Default, DocumentTaskLambda(renderer, markdown, null, 6)) as Spanned?
        } catch (ex: CancellationException) { throw ex
        } catch (ex: Exception) { null }
    }
    
    suspend fun renderHighlightedAsync(dark: Boolean, text: String, language: String): Spanned? {
        return try {
            val cache = spanCache.getOrPut(dark) { SpanCache(dark) }
            withContext(Dispatchers.Default, SpanLambda(cache, language, text, null)) as Spanned?
        } catch (ex: CancellationException) { throw ex
        } catch (ex: Exception) { null }
    }
    
    /**
     * Finds every case-insensitive literal occurrence of searchQuery. For example, query "a.b" in
     * "A.B x a.b" matches 0..2 and 6..8, so matchRanges becomes [0, 6] and the count is 2.
     */
    fun highlightMatches(searchQuery: String) {
        val state = uiState
        val current = state.value
        val mode = current.viewMode
        
        val text = when (mode) {
            ViewMode.Rendered -> renderedText?.toString() ?: ""
            ViewMode.Source -> current.rawText
        }
        
        // In rendered mode with nothing rendered yet there is no text to search, so the match
        // state is cleared and rendered is left as it is.
        if (mode == ViewMode.Rendered && renderedText == null) {
            matchRanges = emptyList()
            state.value = current.copy(rawHighlighted = null, searchMatchCount = 0, searchMatchIndex = 0)
            return
        }
        
        // A blank query puts the plain rendered text back and drops the source highlights.
        if (searchQuery.isBlank()) {
            matchRanges = emptyList()
            state.value = state.value.copy(rendered = renderedText, rawHighlighted = null, searchMatchCount = 0, searchMatchIndex = 0)
            return
        }
        
        // Pattern.quote makes regex characters in the query match literally.
        val pattern = Regex(Pattern.quote(searchQuery), RegexOption.IGNORE_CASE)
        val list = pattern.findAll(text).map { it.range }.toList()
        
        matchRanges = list.map { it.first }
        
        // Spans go on a new copy, so renderedText and rawText never carry highlights.
        val string = when (mode) {
            ViewMode.Rendered -> SpannableString(renderedText)
            ViewMode.Source -> SpannableString(text)
        }
        
        val preferences = state.value.userPreferences
        val darkOverride = this.darkOverride
        // An explicit darkOverride takes precedence over the theme resolved from preferences.
        val dark: Boolean = darkOverride ?: ThemeResolver.isDarkTheme(preferences, useSystemTheme)
        
        val isSepia = (if (dark) preferences.darkTheme else preferences.lightTheme) == ReaderTheme.Sepia
        // Highlight colors: other matches, current match, current match text
        val matchColor = if (dark) 1728042319 else if (isSepia) 1437096448 else 1429313525
        val currentMatchColor = if (dark) -855648945 else if (isSepia) -578075373 else -15374912
        val currentMatchTextColor = if (dark) -15066598 else -1
        
        // Only the first 400 matches get background spans, but searchMatchCount still reports
        // every match.
        for (range in list.take(400)) {
            // IntRange.last is inclusive, so adding 1 gives the exclusive span end; it is then
            // clamped to the string length.
            val start = range.first; var end = range.last + 1
            if (end > string.length) end = string.length
            string.setSpan(HighlightSpan(matchColor, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        // The stored index is clamped to the matches. A request of 5 with 3 matches gives 2; with
        // no matches the bound is 0.
        val requested = state.value.searchMatchIndex
        val last = list.size - 1
        val idx = requested.coerceIn(0, if (last < 0) 0 else last)
        
        if (list.isNotEmpty()) {
            val range = list[idx]; val start = range.first; var end = range.last + 1
            if (end > string.length) end = string.length
            // The current match gets its own highlight plus text colour and bold. If idx is 400 or
            // more, it has no background span from the loop above.
            string.setSpan(HighlightSpan(currentMatchColor, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(ForegroundColorSpan(currentMatchTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        // Rendered mode puts the spans into rendered and clears rawHighlighted; source mode puts
        // them into rawHighlighted and keeps rendered plain.
        val updated: ViewerUiState = when (mode) {
            ViewMode.Rendered -> state.value.copy(rawHighlighted = null, rendered = string, searchMatchCount = list.size, searchMatchIndex = if (list.isEmpty()) 0 else idx)
            ViewMode.Source -> state.value.copy(rawHighlighted = string, rendered = renderedText, searchMatchCount = list.size, searchMatchIndex = if (list.isEmpty()) 0 else idx)
        }
        state.value = updated
    }
    
    fun getRenderer(dark: Boolean): MarkdownRenderer {
        var renderer = drawableCache[dark]
        if (renderer == null) {
            // The last argument is white in dark mode and black otherwise, with its alpha set to
            // 25 of 255.
            renderer = MarkdownRenderer(getApplication(), dark, ColorUtils.setAlphaComponent(if (dark) Color.WHITE else Color.BLACK, 25))
            drawableCache[dark] = renderer
        }
        return renderer
    }
    
    fun setQuery(uri: String, force: Boolean) {
        // The same query with loaded text is skipped unless force is set.
        if (!force && query == uri && uiState.value.rawText.isNotEmpty()) return
        query = uri
        queryJob?.cancel()
        // The previous load is cancelled before a load task for uri is launched.
        queryJob = viewModelScope.launch(block = QueryLoadTask(this, uri, null))
    }
    
    fun search(searchQuery: String) {
        // A new query always restarts at the first match.
        uiState.value = uiState.value.copy(searchQuery = searchQuery, searchMatchIndex = 0)
        searchJob?.cancel()
        // A blank query is handled synchronously, which clears the highlights instead of launching
        // a search task.
        if (searchQuery.isBlank()) { highlightMatches(searchQuery); return }
        searchJob = viewModelScope.launch(block = SearchTask(this, searchQuery, null, 14))
    }
    
    fun toggleSearch() {
        val state = uiState
        val wasActive = state.value.isSearchActive
        // Opening search keeps the existing query, and closing it clears the query; the match
        // count and index are reset either way.
        state.value = state.value.copy(isSearchActive = !wasActive, searchQuery = if (!wasActive) state.value.searchQuery else "", searchMatchCount = 0, searchMatchIndex = 0)
        // wasActive is the old state, so this runs when search closes.
        if (wasActive) { searchJob?.cancel(); highlightMatches("") }
    }
    
    fun refreshHighlight() {
        highlightJob?.cancel()
        val state = uiState; val preferences = state.value.userPreferences
        val dark = darkOverride ?: ThemeResolver.isDarkTheme(preferences, useSystemTheme)
        val extension = fileExtension
        // On a cache hit the cached result is shown at once and no job is launched.
        if (restoreCachedResult(dark, state.value.isSourceCode, extension)) return
        highlightJob = viewModelScope.launch(block = ReaderStateTask(this, null, 2))
    }
    
    /**
     * Returns false on a miss and leaves the state unchanged. On a hit it replaces renderedText
     * and the rendered state, then reapplies the current search to it.
     */
    fun restoreCachedResult(dark: Boolean, sourceCode: Boolean, extension: String?): Boolean {
        // Keyed by dark flag, source-code flag and file extension, which may be null.
        val cacheKey = CacheKey(dark, sourceCode, extension)
        val spanned = resultCache[cacheKey] ?: return false
        renderedText = spanned
        val state = uiState
        state.value = state.value.copy(rendered = spanned)
        highlightMatches(state.value.searchQuery)
        return true
    }
}
