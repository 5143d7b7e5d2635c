/*
 * Builds the parts ReaderScreen composes: effect bodies, actions, slot lambdas and restart
 * lambdas, each taking its inputs through its constructor. Effects adapt a suspend run to the
 * two-argument form the effect runtime calls. They read ViewerUiState through state() and write
 * shared StateHolder flags such as chrome visibility, sheets, code layout and the contents panel.
 * The top bar, FAB, body and info sheet read those same flags on each run, emit elements and call
 * back into ReaderSearchViewModel. Scrolling in the body posts show or hide requests to
 * vm.eventFlow and progress to vm.progressFlow; the top bar applies and clears eventFlow on its
 * next run, so each request acts once.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spanned
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ScrollView
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

// ReaderScreen's pieces (ReaderComposables.ReaderScreen): its slots (top bar, FAB, body, info sheet), effects,
// actions and restart lambdas. The slots emit UI through the Compose stand-ins.

private fun tap(haptics: HapticFeedback?) = haptics?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)

/**
 * Every holder passed here must be a LazyValue wrapping a ViewerUiState; any other content fails
 * with ClassCastException.
 */
private fun state(holder: Any?): ViewerUiState = (holder as LazyValue).value as ViewerUiState

/** A LaunchedEffect block: a suspend (CoroutineScope) -> Unit the runtime starts with a continuation. */
abstract class ReaderEffect : Function2<Any?, Any?, Any?> {
    /**
     * The effect body; it receives the CoroutineScope that the runtime passes as the first
     * argument of invoke.
     */
    abstract suspend fun run(scope: CoroutineScope)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A suspend lambda with no parameters is, at runtime, a Function1 that takes its
        // Continuation. So p2 is handed over as that continuation, and the result goes back to the
        // caller, including the suspension marker when run suspends.
        val body: suspend () -> Unit = { run(p1 as CoroutineScope) }
        return (body as Function1<Any?, Any?>).invoke(p2)
    }
}

/** A picker request from the view model (file needs permission again): launch OpenDocument once. */
class PickEffect(private val vm: ReaderSearchViewModel, private val launcher: ActivityLauncher, private val uiState: StateHolder,
                 @Suppress("UNUSED_PARAMETER") completion: Any?) : ReaderEffect() {
    override suspend fun run(scope: CoroutineScope) {
        // Acts only while needsPermission is set. The flag is cleared in the view model before the
        // picker launches, so a rerun of the effect with the new state returns here instead of
        // opening a second picker.
        if (!state(uiState).needsPermission) return
        vm.uiState.value = vm.uiState.value.copy(needsPermission = false)
        launcher.launch(arrayOf("*/*"))
    }
}

/** kind 1: the device's dark flag; kind 0: the resolved one (theme mode and invert). */
class DarkModeEffect(private val vm: ReaderSearchViewModel, private val dark: Boolean,
                     @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) : ReaderEffect() {
    /**
     * kind 1 passes true as setDark's second argument and kind 0 passes false, which keeps the
     * device flag apart from the resolved one.
     */
    override suspend fun run(scope: CoroutineScope) = vm.setDark(dark, kind == 1)
}

/** Applies a chrome show/hide request (Boolean) to the chrome state. */
class StateEffect(private val events: StateHolder, private val chrome: StateHolder,
                  @Suppress("UNUSED_PARAMETER") completion: Any?, @Suppress("unused") private val kind: Int) : ReaderEffect() {
    /**
     * A null request leaves the chrome as it is. The request is not cleared here, so the same
     * value is applied again whenever the effect reruns.
     */
    override suspend fun run(scope: CoroutineScope) {
        (events.value as Boolean?)?.let { chrome.value = it }
    }
}

/** kind 0: opening search shows the chrome; kind 1: source files start in code layout (no wrapping). */
class ToggleEffect(private val uiState: StateHolder, private val target: StateHolder,
                   @Suppress("UNUSED_PARAMETER") completion: Any?, private val kind: Int) : ReaderEffect() {
    override suspend fun run(scope: CoroutineScope) {
        val s = state(uiState)
        // kind 0 only ever sets the target to true, so closing search does not hide the chrome.
        // kind 1 copies isSourceCode both ways, so a Markdown file sets the target back to false.
        if (kind == 0) { if (s.isSearchActive) target.value = true } else target.value = s.isSourceCode
    }
}

/** A reload request loads fileUri again, then tells the caller it is handled. */
class ReloadEffect(private val reloadRequested: Boolean, private val fileUri: String?, private val vm: ReaderSearchViewModel,
                   private val onHandled: StateHolder, @Suppress("UNUSED_PARAMETER") completion: Any?) : ReaderEffect() {
    override suspend fun run(scope: CoroutineScope) {
        // Nothing happens without a request. onHandled runs only after reload returns, and is
        // skipped when its holder is null.
        if (!reloadRequested) return
        vm.reload(fileUri)
        (onHandled.value as Function0<*>?)?.invoke()
    }
}

/** rememberSaveable's initial value: a false flag (invert, sheets, code layout, contents panel). */
class InitialValueFactory(@Suppress("unused") private val kind: Int) : Function0<Any?> {
    /**
     * kind is never read, so every kind yields a fresh mutable state starting at false.
     */
    override fun invoke(): Any? = StateHelpers.mutableStateOf(false)
}

/** Hides a sheet. */
class DismissAction(private val visible: StateHolder, @Suppress("unused") private val kind: Int) : Function0<Unit> {
    override fun invoke() { visible.value = false }
}

/** System back while search is open closes it. */
class BackAction(private val vm: ReaderSearchViewModel, @Suppress("unused") private val kind: Int) : Function0<Unit> {
    override fun invoke() = vm.closeSearch()
}

/** The OpenDocument result: keep read access and open the picked file. */
class DocumentResultHandler(@Suppress("unused") private val kind: Int, private val context: Context,
                            private val vm: ReaderSearchViewModel) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // A null result, as OpenDocument returns when the picker is cancelled, leaves the view
        // model untouched.
        val uri = p1 as Uri? ?: return
        try {
            // A persistable grant keeps read access to the uri after the app process ends, not
            // only for this session.
            context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } catch (e: SecurityException) {
            // Not every provider offers persistable grants; the file still opens now.
        }
        vm.setQuery(uri.toString(), true)
    }
}

/** Light or dark system-bar icons for the resolved theme; restored when the effect leaves. */
class StatusBarStyler(private val view: View, private val dark: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        var c: Context? = view.context
        // A view's context may be a ContextWrapper around the Activity, so base contexts are
        // followed until an Activity or a non-wrapper turns up.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        // Without an Activity there is no window to style, and the returned dispose handle does
        // nothing.
        val window = (c as? Activity)?.window ?: return DisposableEffectScope.onDispose {}
        val controller = WindowCompat.getInsetsController(window, view)
        // The current appearance is saved first, so leaving the effect restores what was there
        // before rather than a fixed default.
        val oldStatus = controller.isAppearanceLightStatusBars
        val oldNav = controller.isAppearanceLightNavigationBars
        // A light appearance means dark icons, so a dark theme sets false and gets light icons on
        // its dark bars.
        controller.isAppearanceLightStatusBars = !dark
        controller.isAppearanceLightNavigationBars = !dark
        return DisposableEffectScope.onDispose {
            controller.isAppearanceLightStatusBars = oldStatus
            controller.isAppearanceLightNavigationBars = oldNav
        }
    }
}

/** The file actions of the info sheet. */
class ContextActions(private val context: Context) {
    private fun start(intent: Intent) {
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; Android throws otherwise.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Wraps a plain-text ACTION_SEND in a chooser titled with the file title, which is also sent
     * as the subject.
     */
    fun share(title: String, text: String) = start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text), title))

    /**
     * The title becomes the clip's label and the whole text its content.
     */
    fun copy(title: String, text: String) =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(title, text))
}

/** Reading progress as a percentage. */
class TrackContent(private val progress: Float) : Function2<Any?, Any?, Any?> {
    /**
     * progress runs from 0 to 1 and is rounded to a whole percent: 0.456 gives 45.6, shown as 46%.
     */
    override fun invoke(c: Any?, changed: Any?): Any? {
        (c as Composer).emit("Text", text = "${(progress * 100).roundToInt()}%")
        return Unit
    }
}

/** A heading in the contents list, indented by level. */
class TocEntryContent(private val indent: Float, private val colors: ReaderColors, private val entry: TocEntry,
                      private val selected: Boolean) : Function2<Any?, Any?, Any?> {
    /**
     * indent is applied as start padding only; checked marks the selected entry.
     */
    override fun invoke(c: Any?, changed: Any?): Any? {
        (c as Composer).emit("Text", LayoutModifiers.paddingSides(EmptyModifier, indent, 0f, 0f, 0f, 14), text = entry.title, checked = selected)
        return Unit
    }
}

/** Reader top bar: back, title and mode, search, contents, menu, and the reading-progress strip. */
class ReaderTopBar(
    private val colors: ReaderColors, private val progress: StateHolder, private val chrome: StateHolder,
    private val uiState: StateHolder, private val vm: ReaderSearchViewModel, private val title: String,
    private val haptics: HapticFeedback?, private val modeLabel: String, private val settingsSheet: StateHolder,
    private val invert: StateHolder, private val menu: StateHolder, private val codeLayout: StateHolder,
    private val panel: StateHolder, private val infoSheet: StateHolder, private val onBack: Function0<*>
) : Function2<Any?, Any?, Any?> {
    /**
     * First applies any pending scroll request to the chrome. A hide request (false) is ignored
     * while search is open, but a show request (true) always applies, and eventFlow is reset to
     * null either way so each request is consumed once. Example: scrolling down during search
     * posts false, isSearchActive is true, so the chrome stays.
     */
    override fun invoke(p1: Any?, changed: Any?): Any? {
        val c = p1 as Composer
        val s = state(uiState)
        // Scrolling hides or shows the chrome (the search bar stays while searching).
        vm.eventFlow.value?.let { if (it || !s.isSearchActive) chrome.value = it; vm.eventFlow.value = null }
        // While the chrome is hidden, neither the app bar nor the progress bar below it is
        // emitted.
        if (chrome.value != true) return Unit
        c.emit("TopAppBar") {
            c.emit("IconButton", label = "Back", onClick = { onBack.invoke(); Unit })
            c.emit("Text", text = title)
            c.emit("Text", text = modeLabel)
            ReaderComposables.AnimatedTrack(progress, colors.container, colors.content, c, 0)
            if (s.isSearchActive) {
                // Each edit reruns the search; a null value is searched as an empty query.
                c.emit("TextField", text = s.searchQuery, label = "Search").onValueChange = { vm.search(it?.toString() ?: "") }
                // The counter is one-based: searchMatchIndex 0 with 5 matches shows 1/5.
                c.emit("Text", text = if (s.searchMatchCount == 0) "No matches" else "${s.searchMatchIndex + 1}/${s.searchMatchCount}")
                // Both match buttons are disabled without matches, so moveMatch is not reached
                // from here when the count is zero.
                c.emit("IconButton", label = "Previous match", enabled = s.searchMatchCount > 0, onClick = { vm.moveMatch(-1) })
                c.emit("IconButton", label = "Next match", enabled = s.searchMatchCount > 0, onClick = { vm.moveMatch(1) })
                // Opening and closing both call toggleSearch; the search state decides which one
                // happens.
                c.emit("IconButton", label = "Close search", onClick = { tap(haptics); vm.toggleSearch() })
            } else {
                c.emit("IconButton", label = "Search", onClick = { tap(haptics); vm.toggleSearch() })
            }
            if (s.headings.isNotEmpty()) {
                // Shown only for documents with headings. A null panel flag counts as closed, so
                // the first tap opens the panel.
                c.emit("IconButton", label = "Contents", checked = panel.value == true, onClick = { panel.value = panel.value != true })
            }
            c.emit("IconButton", label = "More options", onClick = { menu.value = true })
            // The menu is visible while menu is true; dismissing it sets the flag back to false.
            // Each item closes the menu before its action runs.
            MaterialComponents.dropdownMenu(c, menu.value == true, { menu.value = false }, null, { c2: Composer ->
                fun item(text: String, checked: Boolean?, action: () -> Unit) =
                    c2.emit("MenuItem", text = text, checked = checked, onClick = { menu.value = false; action() })
                // Source code files get no raw/rendered switch. For Markdown, the label names the
                // mode that a tap switches to.
                if (!s.isSourceCode) item(if (s.viewMode == ViewMode.Rendered) "Show raw" else "Show rendered", null) {
                    vm.setViewMode(if (s.viewMode == ViewMode.Rendered) ViewMode.Source else ViewMode.Rendered)
                }
                // Invert flips the flag, treating null as off.
                item("Invert theme", invert.value == true) { invert.value = invert.value != true }
                // Code layout means no wrapping, so Wrap lines shows checked while codeLayout is
                // off, and a tap flips it.
                item("Wrap lines", codeLayout.value != true) { codeLayout.value = codeLayout.value != true }
                item("Settings", null) { settingsSheet.value = true }
                item("File info", null) { infoSheet.value = true }
            })
        }
        // The progress bar sits below the app bar and shows only together with the chrome.
        ReaderComposables.AnimatedProgressBar(progress, colors.container, colors.content, c, 0)
        return Unit
    }
}

/** The edit button: Markdown files only, once loaded, while the chrome shows. */
class ReaderFab(
    private val ready: Boolean, @Suppress("unused") private val uiState: StateHolder, private val chrome: StateHolder, private val haptics: HapticFeedback?,
    private val onNavigate: Function2<Any?, Any?, Any?>, private val fileUri: String?, private val isMarkdown: Boolean,
    @Suppress("unused") private val colors: ReaderColors
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, changed: Any?): Any? {
        // All three conditions must hold; the tap passes fileUri and true to onNavigate.
        if (ready && isMarkdown && chrome.value == true) {
            (p1 as Composer).emit("FloatingActionButton", label = "Edit", onClick = { tap(haptics); onNavigate.invoke(fileUri, true); Unit })
        }
        return Unit
    }
}

/** Scaffold content: the states (no file, error, loading, empty), the contents panel and the text views. */
class ReaderBody(
    @Suppress("unused") private val layoutDirection: LayoutDirection?, private val surfaceColor: LazyValue,
    private val contentColor: LazyValue, private val uiState: StateHolder, @Suppress("unused") private val ready: Boolean,
    @Suppress("unused") private val onNavigate: Function2<*, *, *>, private val fileUri: String?,
    @Suppress("unused") private val isMarkdown: Boolean, private val pickLauncher: ActivityLauncher?,
    @Suppress("unused") private val events: StateHolder, private val vm: ReaderSearchViewModel, private val highlightColor: Int,
    private val settings: UserPreferences, private val dark: Boolean, private val scrollTarget: StateHolder,
    private val codeLayout: StateHolder, private val panel: StateHolder
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(padding: Any?, p2: Any?, changed: Any?): Any? {
        val c = p2 as Composer
        val s = state(uiState)
        // The content colour as an Android ARGB int, the form the text views take.
        val text = ColorValue.toArgb((contentColor.value as ColorValue).value)
        c.emit("Column") {
            // Source files always use the rendered text. Markdown uses it only in Rendered mode,
            // so in Source mode this is null.
            val rendered = if (s.isSourceCode || s.viewMode == ViewMode.Rendered) s.rendered else null
            // An error wins over loading and emptiness. A loading file has no message, so it falls
            // to the progress branch.
            val message = when {
                s.errorMessage != null -> s.errorMessage
                s.isLoading -> null
                s.isEmptyFile -> "This file is empty."
                else -> null
            }
            // The group key follows the same three-way choice as the branches below: 1 for a
            // message, 2 for loading, 3 for content. A separate key per branch keeps each branch's
            // composition slots apart when the file changes state, for example from loading to
            // loaded.
            c.startReplaceGroup(if (message != null) 1 else if (s.isLoading || (s.viewMode == ViewMode.Rendered && rendered == null)) 2 else 3)
            if (message != null) {
                c.emit("Text", text = message)
                // Open file is offered only for errors, and only when a launcher was given; the
                // empty-file message has no button.
                if (s.errorMessage != null && pickLauncher != null) {
                    c.emit("Button", text = "Open file", onClick = { pickLauncher.launch(arrayOf("*/*")) })
                }
            } else if (s.isLoading || (s.viewMode == ViewMode.Rendered && rendered == null)) {
                c.emit("ProgressIndicator", label = "Loading")
            } else {
                content(c, s, rendered, text)
            }
            // Closes the group opened above; each startReplaceGroup needs exactly one end.
            c.end(false)
        }
        return Unit
    }

    private fun content(c: Composer, s: ViewerUiState, rendered: Spanned?, textColor: Int) {
        @Suppress("UNCHECKED_CAST") val headings = s.headings as List<TocEntry>
        // Panel colours come from the current surface and content colours: secondary is the
        // content colour at 70% alpha, and container the same colour at 12%.
        val colors = ((surfaceColor.value as ColorValue).value).let { bg ->
            val fg = (contentColor.value as ColorValue).value
            ReaderColors(bg, fg, ColorValue.withAlpha(0.7f, fg), ColorValue.withAlpha(0.12f, fg))
        }
        // The contents list shows only while the panel is toggled on and the document has
        // headings. Tapping an entry scrolls to that heading and closes the panel.
        if (panel.value == true && headings.isNotEmpty()) {
            MaterialLists.lazyColumn(c, null) {
                items(headings.size) { i, c2 ->
                    ReaderComposables.TocEntryCard(headings[i], ShapeHelpers.positionOf(i, headings.size), i == s.activeHeadingIndex, colors,
                        { vm.scrollToHeading(i); panel.value = false }, c2, 0)
                }
            }
        }
        val code = codeLayout.value == true
        // list is true only for Markdown in Rendered mode.
        val list = !s.isSourceCode && s.viewMode == ViewMode.Rendered
        // The !! holds because the loading branch already took the case of Rendered mode with no
        // rendered text. Source files fall back to raw text when nothing is rendered. Markdown in
        // Source mode shows the highlighted raw text, or the plain raw text when there is no
        // highlighted version.
        val shown: Any = if (list) rendered!! else if (s.isSourceCode) (s.rendered ?: s.rawText) else (s.rawHighlighted ?: s.rawText)
        // Remembered, so one RenderState lives across recompositions; the code flag it starts with
        // comes from the first run only.
        val renderState = c.remember { RenderState(code) }
        // Remembered so the view host always gets the same factory instance; the factory nests a
        // ScrollView inside a ZoomableFrameLayout.
        val factory = c.remember {
            { ctx: Context ->
                val sv = ScrollView(ctx)
                // A placeholder child, so getChildAt(0) has a view to measure from the first
                // scroll event on.
                sv.addView(View(ctx))
                sv.setOnScrollChangeListener { _, _, y, _, oldY ->
                    val range = (sv.getChildAt(0)?.height ?: 0) - sv.height
                    // Progress is scrollY over the scrollable range. Content 3000 px tall in a
                    // 1000 px view gives a range of 2000, so y 500 is 0.25. Content no taller than
                    // the view counts as fully read (1).
                    vm.progressFlow.value = if (range > 0) (y.toFloat() / range).coerceIn(0f, 1f) else 1f
                    // A user scroll down hides the chrome and up shows it; jumps to a target do not count.
                    if (vm.contentFlow.value == null) {
                        // Moves of 24 px or less per callback are ignored, so small jitter neither
                        // hides nor shows the chrome.
                        if (y - oldY > 24) vm.eventFlow.value = false else if (oldY - y > 24) vm.eventFlow.value = true
                    }
                }
                ZoomableFrameLayout(ctx).also { it.addView(sv) }
            }
        }
        // Nothing is released when the view leaves.
        val release = c.remember { { _: View -> } }
        // Saved scroll position for the renderer, starting at 0 and kept across recompositions.
        val savedScroll = c.remember { StateHelpers.mutableStateOf(0) }
        // Holders that always carry the latest headings and callback, so code that kept them from
        // an earlier run still sees current values.
        val anchors = StateHelpers.rememberUpdatedState(headings, c)
        // Forwards a heading index to setActiveHeading; p1 must be an Int.
        val onAnchor = StateHelpers.rememberUpdatedState(object : Function1<Any?, Any?> {
            override fun invoke(p1: Any?): Any? { vm.setActiveHeading(p1 as Int); return Unit }
        }, c)
        val p = settings
        // Wrapping is the inverse of code layout. The code background is black on light themes and
        // white on dark ones, at alpha 25 of 255, about 10% opacity. The callback clears
        // contentFlow after a jump, which lets user scrolls drive the chrome again.
        val renderer = ScrollTextRenderer(!code, renderState, !list, list, p.fontSize, p.lineSpacing, p.bodyFont, p.codeFont,
            !list, p.textStyle, textColor, highlightColor, StyleKey(p.fontSize, p.lineSpacing, p.bodyFont, p.codeFont, p.textStyle),
            ColorUtils.setAlphaComponent(if (dark) Color.WHITE else Color.BLACK, 25), 0f, shown, ScrollKey(fileUri, s.viewMode),
            scrollTarget.value as Int?, savedScroll, ScrollCallback { vm.contentFlow.value = null }, anchors as LazyList, onAnchor as LazyList)
        ReaderComposables.AndroidViewHost(factory, EmptyModifier, release, renderer, c, 0)
    }
}

/** The info sheet: file name, kind, size and theme, with share and copy. */
class InfoSheetContent(
    @Suppress("unused") private val colors: ReaderColors, private val title: String, private val haptics: HapticFeedback?,
    private val visible: StateHolder, private val actions: ContextActions, private val uiState: StateHolder,
    private val theme: ReaderTheme
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, p2: Any?, changed: Any?): Any? {
        val c = p2 as Composer
        val s = state(uiState)
        c.emit("Column") {
            c.emit("Text", text = title)
            c.emit("Text", text = if (s.isSourceCode) "Source code" else "Markdown")
            // A trailing newline makes lines() end with an empty entry, which is not counted:
            // a\nb\n gives 2 lines. Empty text still counts as 1 line.
            c.emit("Text", text = "${s.rawText.lines().let { if (it.size > 1 && it.last().isEmpty()) it.size - 1 else it.size }} lines, ${s.rawText.length} characters")
            c.emit("Text", text = "Theme: ${theme.name}")
            // Both buttons hide the sheet before handing the whole raw text to the action.
            c.emit("Button", text = "Share", onClick = { tap(haptics); visible.value = false; actions.share(title, s.rawText) })
            c.emit("Button", text = "Copy text", onClick = { tap(haptics); visible.value = false; actions.copy(title, s.rawText) })
        }
        return Unit
    }
}

// Restart lambdas: re-run their composable with the caller's flags.

class BarRestarter(private val progress: LazyValue, private val first: Long, private val second: Long, private val changed: Int,
                   private val target: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, ch: Any?): Any? {
        // The low bit of changed is set before the flags are updated for the rerun.
        val flags = ComposeFlags.update(changed or 1)
        // target below 2 reruns the track; any other value reruns the progress bar.
        if (target < 2) ReaderComposables.AnimatedTrack(progress, first, second, c as Composer, flags)
        else ReaderComposables.AnimatedProgressBar(progress, first, second, c as Composer, flags)
        return Unit
    }
}

/** Restarts TocEntryCard or ReaderScreen, by constructor. */
class ComposableRestarter private constructor(private val args: Array<Any?>, private val screen: Boolean, private val changed: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Arguments are packed in the order invoke casts them back, so the two orders must stay in
     * step. The constructors differ only in the screen flag.
     */
    constructor(entry: TocEntry, position: GroupPosition, selected: Boolean, colors: ReaderColors, onClick: Function0<*>, changed: Int) :
        this(arrayOf(entry, position, selected, colors, onClick), false, changed)

    constructor(onBack: Function0<*>, onNavigate: Function2<*, *, *>, fileUri: String?, reloadRequested: Boolean,
                onReloadHandled: Function0<*>, changed: Int) :
        this(arrayOf(onBack, onNavigate, fileUri, reloadRequested, onReloadHandled), true, changed)

    override fun invoke(c: Any?, ch: Any?): Any? {
        val a = args
        // The screen flag set by the constructor picks ReaderScreen or TocEntryCard.
        val flags = ComposeFlags.update(changed or 1)
        if (screen) ReaderComposables.ReaderScreen(a[0] as Function0<*>, a[1] as Function2<*, *, *>, a[2] as String?, a[3] as Boolean,
            a[4] as Function0<*>, c as Composer, flags)
        else ReaderComposables.TocEntryCard(a[0] as TocEntry, a[1] as GroupPosition, a[2] as Boolean, a[3] as ReaderColors,
            a[4] as Function0<*>, c as Composer, flags)
        return Unit
    }
}

/**
 * Reruns HeadingCard with the saved arguments and updated flags.
 */
class CardRestarter(private val heading: VectorIcon?, private val title: String, private val subtitle: String,
                    private val position: GroupPosition, private val colors: ReaderColors, private val onClick: Function0<*>,
                    private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, ch: Any?): Any? {
        ReaderComposables.HeadingCard(heading, title, subtitle, position, colors, onClick, c as Composer, ComposeFlags.update(changed or 1))
        return Unit
    }
}

// ReaderComposables' static singletons (ComposableSingletons lambdas and a merged factory). Nothing calls them,
// so they stay empty bodies of the right shape.

class LambdaBlock(@Suppress("unused") private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, changed: Any?): Any? = Unit
}

class LambdaBlockTwo(@Suppress("unused") private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, c: Any?, changed: Any?): Any? = Unit
}

class IndexedFactory(@Suppress("unused") private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null
}
