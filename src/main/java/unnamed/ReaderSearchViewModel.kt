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

class ReaderSearchViewModel(application: Application, s: String?) : AndroidViewModel(application) {
    val settingsStore = SettingsStore.settings.getInstance(application)
    var query: String? = null
    val prefsStore = SettingsStore.settings.getInstance(application)
    val drawableCache = mutableMapOf<Boolean, MarkdownRenderer>()
    var useSystemTheme = false
    var darkOverride: Boolean? = null
    var hasInitialQuery = s != null
    
    val resultCache = mutableMapOf<CacheKey, Spanned>()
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
    
    var renderedText: Spanned? = null
    var matchRanges: List<Int>
    var searchTerm: String? = null
    var hasResults = false
    var currentIndex = 0
    
    init {
        viewModelScope.launch(block = ReaderStateTask(this, null, 1))
        // Without s nothing will load, so the loading state is cleared at once.
        if (s == null) {
            uiState.value = ViewerUiState(isLoading = false, errorMessage = "No file selected.")
        }
        matchRanges = emptyList()
    }
    
    suspend fun renderTextAsync(z: Boolean, s: String): Spanned? {
        return try {
            val w = getLayout(z)
            // Cancellation is rethrown so the caller's cancel propagates; any other failure yields
            // null.
            withContext(Dispatchers.Default, DocumentTaskLambda(w, s, null, 6)) as Spanned?
        } catch (ex: CancellationException) { throw ex
        } catch (ex: Exception) { null }
    }
    
    suspend fun renderHighlightedAsync(z: Boolean, s: String, s1: String): Spanned? {
        return try {
            // One SpanCache per dark flag, created on first use.
            val p = spanCache.getOrPut(z) { SpanCache(z) }
            withContext(Dispatchers.Default, SpanLambda(p, s1, s, null)) as Spanned?
        } catch (ex: CancellationException) { throw ex
        } catch (ex: Exception) { null }
    }
    
    fun highlightMatches(s: String) {
        val t = uiState
        val s2 = t.value
        val k = s2.viewMode
        
        val d = when (k) {
            ViewMode.Rendered -> renderedText?.toString() ?: ""
            ViewMode.Source -> s2.rawText
        }
        
        // Rendered mode before any text has rendered: clear matches and highlights, leave rendered
        // unchanged.
        if (k == ViewMode.Rendered && renderedText == null) {
            matchRanges = emptyList()
            t.value = s2.copy(rawHighlighted = null, searchMatchCount = 0, searchMatchIndex = 0)
            return
        }
        
        // A blank query restores the plain renderedText with no highlights.
        if (s.isBlank()) {
            matchRanges = emptyList()
            t.value = t.value.copy(rendered = renderedText, rawHighlighted = null, searchMatchCount = 0, searchMatchIndex = 0)
            return
        }
        
        // Quoted so regex characters in the query match literally, ignoring case.
        val fn = Regex(Pattern.quote(s), RegexOption.IGNORE_CASE)
        val list = fn.findAll(d).map { it.range }.toList()
        
        // Keeps every match start, including those past the 400 that get painted.
        matchRanges = list.map { it.first }
        
        val string = when (k) {
            // Spans go on a new copy, so renderedText, possibly a resultCache entry, stays
            // unmarked.
            ViewMode.Rendered -> SpannableString(renderedText)
            ViewMode.Source -> SpannableString(d)
        }
        
        val r = t.value.userPreferences
        val darkOverride = this.darkOverride
        val booleanValue: Boolean = darkOverride ?: ThemeResolver.isDarkTheme(r, useSystemTheme)
        
        val isSepia = (if (booleanValue) r.darkTheme else r.lightTheme) == ReaderTheme.Sepia
        // Highlight colors: other matches, current match, current match text
        val i1 = if (booleanValue) 1728042319 else if (isSepia) 1437096448 else 1429313525
        val i2 = if (booleanValue) -855648945 else if (isSepia) -578075373 else -15374912
        val i3 = if (booleanValue) -15066598 else -1
        
        // Only the first 400 matches are painted; searchMatchCount still reports all.
        for (ko in list.take(400)) {
            val e1 = ko.first; var end = ko.last + 1
            // End is exclusive: a match over 3..5 spans 3 to 6, clamped to the text length.
            if (end > string.length) end = string.length
            string.setSpan(HighlightSpan(i1, false), e1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        val q = t.value.searchMatchIndex
        val last = list.size - 1
        // Index 7 with 3 matches becomes 2; with no matches it is 0.
        val idx = q.coerceIn(0, if (last < 0) 0 else last)
        
        if (list.isNotEmpty()) {
            val ko = list[idx]; val e1 = ko.first; var end = ko.last + 1
            if (end > string.length) end = string.length
            string.setSpan(HighlightSpan(i2, true), e1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(ForegroundColorSpan(i3), e1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            string.setSpan(StyleSpan(Typeface.BOLD), e1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        val em: ViewerUiState = when (k) {
            ViewMode.Rendered -> t.value.copy(rawHighlighted = null, rendered = string, searchMatchCount = list.size, searchMatchIndex = if (list.isEmpty()) 0 else idx)
            ViewMode.Source -> t.value.copy(rawHighlighted = string, rendered = renderedText, searchMatchCount = list.size, searchMatchIndex = if (list.isEmpty()) 0 else idx)
        }
        t.value = em
    }
    
    fun getLayout(z: Boolean): MarkdownRenderer {
        var o = drawableCache[z]
        if (o == null) {
            // One drawable per dark flag, with colour alpha set to 25 of 255.
            o = MarkdownRenderer(getApplication(), z, ColorUtils.setAlphaComponent(if (z) Color.WHITE else Color.BLACK, 25))
            drawableCache[z] = o
        }
        return o
    }
    
    fun setQuery(h: String, z: Boolean) {
        // The same query with loaded text is skipped unless z forces a reload.
        if (!z && query == h && uiState.value.rawText.isNotEmpty()) return
        query = h
        queryJob?.cancel()
        queryJob = viewModelScope.launch(block = QueryLoadTask(this, h, null))
    }
    
    fun search(s: String) {
        uiState.value = uiState.value.copy(searchQuery = s, searchMatchIndex = 0)
        searchJob?.cancel()
        // Blank queries clear highlights at once without launching a search job.
        if (s.isBlank()) { highlightMatches(s); return }
        searchJob = viewModelScope.launch(block = SearchTask(this, s, null, 14))
    }
    
    fun toggleSearch() {
        val t = uiState
        val n = t.value.isSearchActive
        // Opening keeps the query; closing clears it. Count and index reset either way.
        t.value = t.value.copy(isSearchActive = !n, searchQuery = if (!n) t.value.searchQuery else "", searchMatchCount = 0, searchMatchIndex = 0)
        // n is the old state, so this runs when search closes.
        if (n) { searchJob?.cancel(); highlightMatches("") }
    }
    
    fun refreshHighlight() {
        highlightJob?.cancel()
        val t = uiState; val r = t.value.userPreferences
        val z = darkOverride ?: ThemeResolver.isDarkTheme(r, useSystemTheme)
        val i = searchTerm
        // A cache hit applies the stored text and skips launching a render job.
        if (restoreCachedResult(z, t.value.isSourceCode, i)) return
        highlightJob = viewModelScope.launch(block = ReaderStateTask(this, null, 2))
    }
    
    fun restoreCachedResult(z: Boolean, z1: Boolean, s: String?): Boolean {
        // Keyed by dark flag, source-code flag and search term, which may be null.
        val cacheKey = CacheKey(z, z1, s)
        val spanned = resultCache[cacheKey] ?: return false
        renderedText = spanned
        val t = uiState
        t.value = t.value.copy(rendered = spanned)
        highlightMatches(t.value.searchQuery)
        return true
    }
}
