// Stand-in for Material3 components (Button/OutlinedButton/FilledTonalButton, IconButton, Icon, Text, Image,
// Surface, Scaffold, TopAppBar + scroll behaviour, ModalBottomSheet, AlertDialog, PlainTooltip, dividers, TabRow/Tab,
// DropdownMenu, CircularProgressIndicator, Snackbar) plus runtime's LaunchedEffect/DisposableEffect entry points,
// foundation's LazyColumn and animation's AnimatedVisibility. Each component emits a UiNode and calls its slots
// inside it. Functions with the library's (specialised) parameter order serve the app's callers; the
// Kotlin helpers (composer first, defaults) serve the app's own code.
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/** Calls a composable slot without a receiver: (composer, 0), or (composer) for a Kotlin lambda. */
@Suppress("UNCHECKED_CAST")
fun callSlot(content: Any?, composer: Composer) {
    when (content) {
        is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(null, composer, 0)
        is Function1<*, *> -> (content as Function1<Any?, Any?>).invoke(composer)
    }
}

/** Calls a composable slot with a receiver or argument (scope or padding): (arg, composer, 0). */
@Suppress("UNCHECKED_CAST")
fun callSlot(content: Any?, arg: Any?, composer: Composer) {
    when (content) {
        is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(arg, composer, 0)
        is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
        is Function1<*, *> -> (content as Function1<Any?, Any?>).invoke(composer)
    }
}

/** A slot that is a plain String shows it as Text; anything else is called as a slot. */
private fun textOrSlot(content: Any?, composer: Composer) =
    if (content is String) { composer.emit("Text", text = content); Unit } else callSlot(content, composer)

/** The scrim outside a sheet, dialog or menu: tapping it dismisses (a sibling, so taps inside do not reach it). */
private fun scrim(composer: Composer, onDismiss: (() -> Unit)?) = composer.emit("Scrim", label = "Dismiss", onClick = onDismiss)

@Suppress("UNCHECKED_CAST")
private fun click(f: Function0<*>?): (() -> Unit)? = f?.let { { it.invoke(); Unit } }

/** RowScope of a button's content. */
object ButtonScope

/** TooltipScope (receiver of PlainTooltip). */
object DialogScope

object MaterialComponents {
    /** The label baked into the specialised OutlinedButton / FilledTonalButton callees (home "new file"). */
    const val NEW_FILE_LABEL = "New file"

    /** Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content); defaults bit 2 = enabled. */
    @JvmStatic fun button(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?,
                          border: Any?, contentPadding: Padding?, content: Any?, composer: Composer, changed: Int, defaults: Int): UiNode =
        composer.emit("Button", modifier, onClick = click(onClick), enabled = enabled || defaults and 4 != 0) { callSlot(content, ButtonScope, composer) }

    /** OutlinedButton, specialised: enabled is always the default (true) and the content is the baked label. */
    @JvmStatic fun outlinedButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, border: Any?,
                                  contentPadding: Padding?, composer: Composer, changed: Int): UiNode =
        composer.emit("Button", modifier, onClick = click(onClick)) { composer.emit("Text", text = NEW_FILE_LABEL) }

    /** FilledTonalButton, specialised like outlinedButton. */
    @JvmStatic fun tonalButton(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: Any?, border: Any?,
                               contentPadding: Padding?, composer: Composer, changed: Int): UiNode =
        composer.emit("Button", modifier, onClick = click(onClick)) { composer.emit("Text", text = NEW_FILE_LABEL) }

    /** LaunchedEffect(key) { block }. */
    @JvmStatic fun launchedEffect(composer: Composer, block: Function2<*, *, *>, key: Any?) = composer.launchedEffect(key, block)

    /** DisposableEffect(key) { effect }. */
    @JvmStatic fun disposableEffect(key: Any?, effect: Function1<*, *>, composer: Composer) = composer.disposableEffect(key, effect)

    // ---- Kotlin helpers for the app's composables ----

    /** Button / TextButton / FilledTonalButton / FloatingActionButton: a clickable node holding its content (or a text). */
    @JvmStatic fun button(composer: Composer, onClick: () -> Unit, content: Any?, modifier: Modifier? = null, enabled: Boolean = true): UiNode =
        composer.emit("Button", modifier, onClick = onClick, enabled = enabled) { if (content is String) textOrSlot(content, composer) else callSlot(content, ButtonScope, composer) }

    /** IconButton(onClick, modifier, enabled) { content }. */
    @JvmStatic fun iconButton(composer: Composer, onClick: () -> Unit, content: Any?, modifier: Modifier? = null, enabled: Boolean = true): UiNode =
        composer.emit("IconButton", modifier, onClick = onClick, enabled = enabled) { callSlot(content, composer) }
            .also { n -> if (n.label == null) n.label = n.children.firstOrNull { it.label != null }?.label }

    /** Icon(imageVector, contentDescription, modifier, tint). */
    @JvmStatic fun icon(composer: Composer, icon: VectorIcon?, contentDescription: String?, modifier: Modifier? = null, tint: Long = 16L): UiNode =
        composer.emit("Icon", modifier, label = contentDescription)

    /** Text(text, modifier, color, style). */
    @JvmStatic fun text(composer: Composer, text: String, modifier: Modifier? = null, color: Long = 16L, style: TextStyle? = null): UiNode =
        composer.emit("Text", modifier, text = text)

    /** Switch(checked, onCheckedChange, modifier, enabled). */
    @JvmStatic fun switch(composer: Composer, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier? = null, enabled: Boolean = true): UiNode =
        composer.emit("Switch", modifier, onClick = onCheckedChange?.let { { it(!checked) } }, enabled = enabled, checked = checked)

    /** RadioButton / Checkbox style selection control. */
    @JvmStatic fun selectable(composer: Composer, kind: String, selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier? = null, enabled: Boolean = true): UiNode =
        composer.emit(kind, modifier, onClick = onClick, enabled = enabled, checked = selected)

    /** TabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs). */
    @JvmStatic fun tabRow(selectedTabIndex: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, indicator: Any?, divider: Any?,
                          tabs: Any?, composer: Composer, changed: Int): UiNode =
        composer.emit("TabRow", modifier) { callSlot(tabs, composer) }

    /** Tab(selected, onClick, modifier, enabled, text). */
    @JvmStatic fun tab(composer: Composer, selected: Boolean, onClick: () -> Unit, text: Any?, modifier: Modifier? = null, enabled: Boolean = true): UiNode =
        composer.emit("Tab", modifier, text = text as? String, onClick = onClick, enabled = enabled, checked = selected) { if (text !is String) callSlot(text, composer) }

    /** TopAppBar(title, modifier, navigationIcon, actions, scrollBehavior). */
    @JvmStatic fun topAppBar(composer: Composer, title: Any?, modifier: Modifier? = null, navigationIcon: Any? = null, actions: Any? = null,
                             scrollBehavior: ScrollBehavior? = null): UiNode =
        composer.emit("TopAppBar", modifier) {
            // scrollBehavior is never used, so this bar does not react to scrolling the way a
            // Material3 TopAppBar with a scroll behaviour does.
            callSlot(navigationIcon, composer); textOrSlot(title, composer); callSlot(actions, ButtonScope, composer)
        }

    /** DropdownMenu(expanded, onDismissRequest, modifier) { content }: present only while expanded. */
    @JvmStatic fun dropdownMenu(composer: Composer, expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier? = null, content: Any?): UiNode? =
        if (!expanded) null else { scrim(composer, onDismissRequest); composer.emit("Menu", modifier) { callSlot(content, null, composer) } }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize). */
    @JvmStatic fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
                                             composer: Composer, changed: Int): UiNode = composer.emit("ProgressIndicator", modifier)
}

/** painterResource and Scaffold. */
object ScreenHelpers {
    /**
     * No resource is looked up: any id gives a Painter, while Compose's painterResource loads the
     * drawable and fails when the id has none.
     */
    @JvmStatic fun painterResource(id: Int, composer: Composer): Painter = Painter(id)

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, insets, content). */
    @JvmStatic fun scaffold(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
                            containerColor: Long, contentColor: Long, contentWindowInsets: Any?, content: Any?, composer: Composer,
                            changed: Int, defaults: Int): UiNode =
        composer.emit("Scaffold", modifier) {
            callSlot(topBar, composer)
            // The content always gets zero padding on every side, while Material3's Scaffold
            // passes padding measured from the top and bottom bars and the window insets;
            // fabPosition and the insets argument are ignored.
            callSlot(content, FixedPadding(0f, 0f, 0f, 0f), composer)
            callSlot(bottomBar, composer)
            callSlot(floatingActionButton, composer)
            callSlot(snackbarHost, composer)
        }
}

/** Surface (plain and clickable) and an unidentified shadow surface. */
object Surfaces {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
    @JvmStatic fun surface(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                           border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int): UiNode =
        composer.emit("Surface", modifier) { callSlot(content, composer) }

    /** Surface(onClick, modifier, enabled, shape, color, contentColor, tonalElevation, shadowElevation, border, interactionSource, content); defaults bit 2 = enabled. */
    @JvmStatic fun clickableSurface(onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, color: Long, contentColor: Long,
                                    tonalElevation: Float, shadowElevation: Float, border: Any?, interactionSource: Any?, content: Any?,
                                    composer: Composer, changed: Int, defaults: Int): UiNode =
        composer.emit("Surface", modifier, onClick = click(onClick), enabled = enabled || defaults and 4 != 0) { callSlot(content, composer) }

    /** A surface that only casts a shadow (no content). */
    @JvmStatic fun shadowSurface(shape: SurfaceShape?, elevation: Float, shadowElevation: Float, composer: Composer, changed: Int): UiNode =
        composer.emit("Surface")
}

/** ModalBottomSheet: the caller composes it only while shown; tapping its scrim dismisses. */
object Sheets {
    @JvmStatic fun modalSheet(onDismissRequest: Function0<*>, modifier: Modifier?, sheetState: Any?, sheetMaxWidth: Float, sheetGesturesEnabled: Boolean,
                              shape: Shape?, containerColor: Long, contentColor: Long, scrimColor: Long, dragHandle: Any?, contentWindowInsets: Any?,
                              properties: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int): UiNode =
        run { scrim(composer, click(onDismissRequest)); composer.emit("Sheet", modifier) { callSlot(content, null, composer) } }
}

/** AlertDialog and PlainTooltip. */
object DialogSlots {
    /** TooltipScope.PlainTooltip(modifier, maxWidth, shape, contentColor, containerColor, content). */
    @JvmStatic fun content(scope: DialogScope?, modifier: Modifier?, maxWidth: Float, shape: Shape?, contentColor: Long, containerColor: Long,
                           content: Any?, composer: Composer, changed: Int): UiNode =
        composer.emit("Tooltip", modifier) { callSlot(content, composer) }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor, iconContentColor,
     *  titleContentColor, textContentColor, properties); the caller composes it only while shown. */
    @JvmStatic fun alertDialog(onDismissRequest: Function0<*>, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
                               shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
                               properties: Any?, composer: Composer, changed: Int): UiNode =
        run { scrim(composer, click(onDismissRequest)); composer.emit("Dialog", modifier) {
            textOrSlot(title, composer); textOrSlot(text, composer); callSlot(dismissButton, composer); callSlot(confirmButton, composer)
        } }
}

object TextComposables {
    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style). */
    @JvmStatic fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long,
                        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
                        composer: Composer, changed: Int, changed1: Int, defaults: Int): UiNode = composer.emit("Text", modifier, text = text)
}

object ImageComposables {
    /** Image(painter, modifier, alignment, contentScale, alpha, colorFilter); the content description was specialised away. */
    @JvmStatic fun image(painter: Painter, modifier: Modifier?, alignment: Any?, contentScale: Any?, alpha: Float, colorFilter: ColorFilter?,
                         composer: Composer, changed: Int): UiNode = composer.emit("Image", modifier)
}

object DividerComposables {
    @JvmStatic @JvmOverloads fun HorizontalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int = 0): UiNode =
        composer.emit("Divider", modifier)
    @JvmStatic fun VerticalDivider(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int): UiNode =
        composer.emit("Divider", modifier)
}

/** TopAppBarScrollBehavior: nothing scrolls here; the connection is only passed to nestedScroll. */
class ScrollBehavior {
    @JvmField val nestedScrollConnection: Any = Any()
}

object AppBarDefaults {
    /** TopAppBarDefaults.*ScrollBehavior(): remembered per call site. */
    @JvmStatic fun rememberScrollBehavior(composer: Composer): ScrollBehavior {
        var b = composer.rememberedValue()
        if (b !is ScrollBehavior) { b = ScrollBehavior(); composer.updateRememberedValue(b) }
        return b
    }
}

/** SnackbarHostState: showSnackbar shows the message until dismissed, its action is performed, or the duration ends. */
class SnackbarHostState {
    enum class Result { Dismissed, ActionPerformed }
    class Data(@JvmField val message: String, @JvmField val actionLabel: String?, internal val done: (Result) -> Unit) {
        fun dismiss() = done(Result.Dismissed)
        fun performAction() = done(Result.ActionPerformed)
    }
    private val current = StateHelpers.mutableStateOf(null)
    val currentSnackbarData: Data? get() = current.value as Data?

    @JvmOverloads
    suspend fun showSnackbar(message: String, actionLabel: String? = null, withDismissAction: Boolean = false, durationMillis: Long = 4000L): Result =
        try {
            // Calls are not queued: a second call replaces the shown data at once, while Material3
            // makes callers wait their turn behind a mutex. The 4000 ms limit also applies when an
            // action label is given, where Material3 defaults to an indefinite snackbar, and
            // withDismissAction adds no close button.
            withTimeoutOrNull(durationMillis) {
                suspendCancellableCoroutine<Result> { c -> current.value = Data(message, actionLabel) { if (c.isActive) c.resume(it) } }
            } ?: Result.Dismissed
        } finally { current.value = null }

    /** SnackbarHost(hostState, modifier): the current snackbar as a node with its text and action button. */
    fun host(composer: Composer, modifier: Modifier? = null): UiNode? {
        val d = currentSnackbarData ?: return null
        return composer.emit("Snackbar", modifier, text = d.message) {
            if (d.actionLabel != null) composer.emit("Button", text = d.actionLabel, onClick = { d.performAction() })
        }
    }
}

/** LazyColumn { item / items }: every item is composed (nothing is virtualised). */
object MaterialLists {
    class LazyListScope {
        internal val items = ArrayList<Pair<Any?, (Composer) -> Unit>>()
        fun item(key: Any? = null, content: (Composer) -> Unit) { items.add(key to content) }
        fun items(count: Int, key: ((Int) -> Any?)? = null, itemContent: (Int, Composer) -> Unit) {
            for (i in 0 until count) items.add((key?.invoke(i) ?: i) to { c: Composer -> itemContent(i, c) })
        }
        fun <T> items(list: List<T>, key: ((T) -> Any?)? = null, itemContent: (T, Composer) -> Unit) {
            list.forEachIndexed { i, t -> items.add((key?.invoke(t) ?: i) to { c: Composer -> itemContent(t, c) }) }
        }
    }

    @JvmStatic fun lazyColumn(composer: Composer, modifier: Modifier? = null, content: LazyListScope.() -> Unit): UiNode {
        val scope = LazyListScope().apply(content)
        return composer.emit("LazyColumn", modifier) {
            // Items are all composed at once, in list order, inside movable groups keyed by their
            // keys, and reused keys are not checked, while LazyColumn throws when a key is used
            // twice.
            for ((key, item) in scope.items) { composer.startMovableGroup(-1, key); item(composer); composer.end(false) }
        }
    }
}

/** EnterExitState of AnimatedVisibility. */
enum class VisibilityPhase { PreEnter, Visible, PostExit }

/** Transition: no frames, so it is always done. */
class TransitionHost { @JvmField var done: Boolean = true }

/** AnimatedVisibilityScope. */
class TransitionScope(@JvmField val transition: TransitionHost)

/** TransitionState (MutableTransitionState's base): current (first) and target (second) values. */
abstract class PairedStateBase(@Suppress("UNUSED_PARAMETER") id: Int) {
    abstract fun getFirstValue(): Any?
    abstract fun getSecondValue(): Any?
    abstract fun setFirstValue(value: Any?)
    abstract fun attach(host: TransitionHost)
    abstract fun detach()
}

object MaterialTransitions {
    /** AnimatedVisibility(visible, modifier, enter, exit, label) { content }: the content is present while visible. */
    @JvmStatic fun animatedVisibility(visible: Boolean, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Any?,
                                      composer: Composer, changed: Int, defaults: Int): UiNode? =
        if (!visible) null else composer.emit("AnimatedVisibility", modifier) { callSlot(content, TransitionScope(TransitionHost()), composer) }

    @JvmStatic fun animatedVisibility(composer: Composer, visible: Boolean, modifier: Modifier? = null, content: Any?): UiNode? =
        animatedVisibility(visible, modifier, null, null, null, content, composer, 0, 0)
}

/** ToggleableState. */
enum class ToggleState { On, Off, Indeterminate }

/** Restartable content slots of unidentified library composables (ContentLambda). */
fun interface ContentSlot { fun render(changed: Int, composer: Composer) }
fun interface ContentGroup { fun render(changed: Int, composer: Composer) }
fun interface ContentBlock { fun render(changed: Int, composer: Composer) }
fun interface ContentPane { fun render(changed: Int, composer: Composer) }
fun interface ContentSpec { fun render(composer: Composer, changed: Int) }
object ContentRenderer {
    @JvmStatic fun render(spec: ContentSpec, composer: Composer, changed: Int) = spec.render(composer, changed)
}

/** The reader's text style key: equal when every part is equal. */
data class StyleKey(@JvmField val parts: List<Any?>) {
    constructor(vararg parts: Any?) : this(parts.toList())
}
