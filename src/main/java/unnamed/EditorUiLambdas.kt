/*
 * Supplies the objects the editor's composables receive in place of lambdas: LaunchedEffect bodies
 * wrapped in Effect, composable slots built on EditorSlot, and plain Function0, Function1 and
 * Function3 callbacks. Slots read the EditorUiState from the MutableValue they are given each time
 * they run, so they draw the latest state. Actions go back through EditorViewModel. One-shot
 * events flow from pendingEvent to the o8 effect, which acts on them and then consumes them. A
 * kind argument picks a branch only where the code tests it.
 */
@file:Suppress("UNCHECKED_CAST", "ClassName", "UNUSED_PARAMETER", "FunctionName")

package unnamed

import android.content.Context
import android.net.Uri
import android.widget.TextView
import androidx.datastore.core.DataMigration
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReferenceImpl

// The editor screen's lambdas (TextRenderUtils.MarkdownScreen and PreviewContentLambda): effects, the top bar,
// the save button, the snackbar host, the discard dialog's buttons, the Edit/Preview tabs, the text field's
// hint, the toolbar slot, and the restart lambdas. They are merged into multi-kind classes; the kinds used are
// kept as constructor/function arguments.

/** The reader's selectable text view. */
open class StyledTextView(context: Context) : TextView(context)

/** A LaunchedEffect body as the Function2 (scope, continuation) object the effect runner starts. */
private class Effect(private val body: suspend CoroutineScope.() -> Unit) : Function2<Any?, Any?, Any?> {
    /**
     * Starts the body on the caller's thread without dispatch. It returns either the body's result
     * or the suspended marker that tells the runner to wait.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = body.startCoroutineUninterceptedOrReturn(p1 as CoroutineScope, p2 as Continuation<Unit>)
}

/** A composable slot: called as (composer, changed) or as (scope or padding, composer, changed). */
open class EditorSlot(private val body: (Composer) -> Unit) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?> {
    /**
     * The (composer, changed) form: the composer comes first and the changed flags are ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? { body(p1 as Composer); return Unit }
    /**
     * The (scope or padding, composer, changed) form: the composer is the second argument, and the
     * first is not passed on.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? { body(p2 as Composer); return Unit }
}

/**
 * An unchecked cast: the holder must contain an EditorUiState.
 */
private fun state(ui: MutableValue): EditorUiState = ui.value as EditorUiState

/** A clickable button labelled [label] (so it can be found by its text). */
private fun labelledButton(c: Composer, label: String, onClick: () -> Unit, enabled: Boolean = true) =
    MaterialComponents.button(c, onClick, label, enabled = enabled).also { it.label = label }

/** Dark-theme effect: the preview renders with the system's dark flag. */
fun mi(vm: EditorViewModel?, dark: Boolean, c: Any?, kind: Int): Function2<Any?, Any?, Any?> = Effect { vm!!.useDarkStyle = dark }

/** Save-as picker result. */
fun r(kind: Int, vm: EditorViewModel?): Function1<Any?, Any?> = { uri -> vm!!.saveAs(uri as Uri?) }

/** One-shot events: snackbar messages, the save-as picker, the saved callback. */
fun o8(host: SnackbarHostState, vm: EditorViewModel?, launcher: ActivityLauncher, uiState: MutableValue, onSaved: MutableValue, c: Any?, kind: Int): Function2<Any?, Any?, Any?> = Effect {
    val s = state(uiState)
    // Each run handles the single pending event. The saved callback is read from onSaved when the
    // event arrives, so it is always the newest one.
    when (val event = s.pendingEvent) {
        // The event is consumed last: consuming changes the effect's key, which cancels this effect.
        is EditorEvent.Message -> { host.showSnackbar(event.text); vm!!.consumeEvent() }
        is EditorEvent.Saved -> { (onSaved.value as Function0<*>).invoke(); host.showSnackbar(event.message); vm!!.consumeEvent() }
        // The picker's suggested name is the current file name. An unnamed document gets
        // untitled.md or untitled.txt, chosen by isMarkdown.
        EditorEvent.SaveAs -> { launcher.launch(s.fileName.ifEmpty { if (s.isMarkdown) "untitled.md" else "untitled.txt" }); vm!!.consumeEvent() }
        // With no event the effect ends at once.
        null -> {}
    }
}

/** DataStore runMigrations' fold: migrates the data through each migration that wants it, collecting its cleanUp. */
fun o8(migrations: List<*>, cleanUps: ArrayList<Any?>, c: Any?): Any {
    // The fold passes data through the migrations in list order, so each one sees what the earlier
    // ones produced. If A and B both want to migrate, B migrates A's output.
    val fold: suspend (Any?) -> Any? = { start ->
        var data = start
        for (m in migrations) {
            val migration = m as DataMigration<Any?>
            if (migration.shouldMigrate(data)) {
                // The cleanUp is recorded before migrate runs, so it is in the list even when
                // migrate then throws. The wrapper calls the suspend function with the
                // continuation it is given.
                val cleanUp: suspend () -> Unit = { migration.cleanUp() }
                cleanUps.add({ cont: Any? -> (cleanUp as Function1<Any?, Any?>).invoke(cont) })
                data = migration.migrate(data)
            }
        }
        data
    }
    return fold
}

/** Back (5) opens the discard dialog; dismiss (3) closes it. */
fun sa(showDialog: MutableValue, kind: Int): Function0<Any?> = { showDialog.value = kind == 5; Unit }

/** Top bar: back arrow (asks first while there are unsaved changes) and the file name (" *" when changed). */
fun y60(uiState: MutableValue, showDialog: MutableValue, onClose: Function0<Any?>, kind: Int) = EditorSlot { c ->
    val s = state(uiState)
    // With unsaved changes, Back only raises the discard dialog; otherwise onClose runs straight
    // away.
    val back = { if (s.changed) showDialog.value = true else onClose.invoke(); Unit }
    // Title example: fileName "a.md" with changes shows "a.md *", and an empty name shows
    // "Untitled".
    MaterialComponents.topAppBar(c, s.fileName.ifEmpty { "Untitled" } + if (s.changed) " *" else "",
        navigationIcon = EditorSlot { c2 -> MaterialComponents.iconButton(c2, back, EditorSlot { c3 -> MaterialComponents.icon(c3, null, "Back") }) })
}

/** Snackbar host (4); listSaver's save wrapper (7). */
fun z8(kind: Int, x: Any?): Any =
    if (kind == 4) EditorSlot { c -> (x as SnackbarHostState).host(c) } else { scope: Any?, value: Any? -> (x as Function2<Any?, Any?, Any?>).invoke(scope, value) }

/** The save buttons (floating action buttons) while a document is shown: save, and save as (the CreateDocument picker). */
fun u60(imeVisible: Boolean, uiState: MutableValue, vm: EditorViewModel?) = EditorSlot { c ->
    val s = state(uiState)
    // The buttons disappear while loading or after a load error, since then there is no document
    // to write.
    if (!s.isLoading && s.errorMessage == null) {
        // Both buttons are disabled while isSaving, so a second write cannot start until the first
        // one ends.
        labelledButton(c, "Save", { vm!!.save() }, enabled = !s.isSaving)
        // Save as only posts the SaveAs event. The o8 effect launches the picker, and the picker's
        // result reaches saveAs through r.
        labelledButton(c, "Save as", { vm!!.uiState.value = vm.uiState.value.copy(pendingEvent = EditorEvent.SaveAs) }, enabled = !s.isSaving)
    }
}

/** Scaffold content: loading, error, or the editor / preview. */
fun v60(isMarkdown: Boolean, toolbarVisible: Boolean, uiState: MutableValue, vm: EditorViewModel?) =
    PreviewContentLambda(isMarkdown, toolbarVisible, uiState, vm)

/** Discard dialog: keep editing. */
fun r8(showDialog: MutableValue, kind: Int) = EditorSlot { c -> labelledButton(c, "Keep editing", { showDialog.value = false }) }

/** Text content of a text button. */
fun t60(text: String, kind: Int) = EditorSlot { c -> MaterialComponents.text(c, text) }

/** Restart lambdas: MarkdownScreen, SpacerBox, ActionButton, ContentCard. */
fun b70(text: String, isMarkdown: Boolean, onClose: Function0<Any?>, onSaved: Function0<Any?>, modifier: w31?, vm: EditorViewModel?, changed: Int) = EditorSlot { c ->
    TextRenderUtils.MarkdownScreen(text, isMarkdown, onClose, onSaved, modifier, vm, c, ComposeFlags.update(changed or 1))
}
/**
 * Each restart lambda sets bit 0 of the caller's changed flags and passes them through
 * ComposeFlags.update before calling the composable again.
 */
fun dk(modifier: w31?, changed: Int, kind: Int) = EditorSlot { c -> TextRenderUtils.SpacerBox(modifier, c, ComposeFlags.update(changed or 1)) }
fun ta(icon: VectorIcon, label: String, onClick: Function0<Any?>, changed: Int, kind: Int) = EditorSlot { c ->
    TextRenderUtils.ActionButton(icon, label, onClick, c, ComposeFlags.update(changed or 1))
}
fun fl0(painter: Painter, modifier: w31, alignment: Alignment?, scale: es1?, alpha: Float, colorFilter: ColorFilter?, changed: Int) = EditorSlot { c ->
    TextRenderUtils.ContentCard(painter, modifier, alignment, scale, alpha, colorFilter, c, ComposeFlags.update(changed or 1))
}

/** InteractionSource.collectIs*AsState's collector (21): the state is true while an interaction is ongoing. */
fun j(source: InteractionSource, pressed: MutableValue, c: Any?, kind: Int): Function2<Any?, Any?, Any?> = Effect {
    // Counts ongoing interactions: true adds one, false removes one, and anything else is ignored.
    // For example, true, true, false leaves 1, so the state stays true.
    var active = 0
    source.b().collect { i -> active += if (i is Boolean && i) 1 else if (i is Boolean) -1 else 0; pressed.value = active > 0 }
}

/**
 * Merged composable lambdas: 8 the discard dialog's confirm button (state, onClose), 9 the Edit/Preview tabs
 * (viewModel, uiState), 11 an icon (icon, label), 10 TextButton's restart lambda (changed, 10, text, onClick).
 */
class an(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : EditorSlot({ c -> an.body(kind, a, b, 0, c) }) {
    // The TextButton form packs onClick and changed into a Pair stored in b; body kind 10 unpacks
    // it.
    constructor(changed: Int, kind: Int, text: String, onClick: Function0<Any?>) : this(kind, text, Pair(onClick, changed))

    companion object {
        private fun body(kind: Int, a: Any?, b: Any?, unused: Int, c: Composer) {
            // Any kind other than 8, 9 and 10 draws an icon from a and b.
            when (kind) {
                // Closes the dialog before running onClose.
                8 -> labelledButton(c, "Discard", { (a as MutableValue).value = false; (b as Function0<Any?>).invoke() })
                9 -> {
                    val vm = a as EditorViewModel
                    val mode = state(b as MutableValue).mode
                    // The selected tab follows the mode in uiState. A tap only calls setMode, and
                    // the resulting state change moves the selection.
                    MaterialComponents.tab(c, mode == EditorMode.Edit, { vm.setMode(EditorMode.Edit) }, "Edit")
                    MaterialComponents.tab(c, mode == EditorMode.Preview, { vm.setMode(EditorMode.Preview) }, "Preview")
                }
                10 -> {
                    val (onClick, changed) = b as Pair<Function0<Any?>, Int>
                    TextRenderUtils.TextButton(a as String, onClick, c, ComposeFlags.update(changed or 1))
                }
                else -> MaterialComponents.icon(c, a as VectorIcon?, b as String?)
            }
        }
    }
}

/** The text field's decoration: a hint while the document is empty, then the field itself. */
class EditorDecorationBox(@JvmField val previewSupported: Boolean, @JvmField val style: UserPreferences, @JvmField val hintColor: Long,
          @JvmField val fontFamily: we0, @JvmField val uiState: MutableValue) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val c = p2 as Composer
        // The hint is drawn only while the text is empty, and it comes before the field. The field
        // itself, p1, is drawn every time.
        if (state(uiState).content.text.isEmpty()) MaterialComponents.text(c, if (previewSupported) "Write Markdown here" else "Start typing")
        (p1 as Function2<Any?, Any?, Any?>).invoke(c, 0)
        return Unit
    }
}

/** AnimatedVisibility's content: the formatting toolbar (0). */
class FormattingToolbarSlot(@JvmField val vm: EditorViewModel, @JvmField val kind: Int) : EditorSlot({ c -> TextRenderUtils.ProgressIndicator(vm, c, 0) })

/** A window-insets modifier's lambda (13), kept as a no-op. */
class oi2(@JvmField val kind: Int) : Function1<Any?, Any?> { override fun invoke(p1: Any?): Any? = Unit }

/** The preview's no-op callbacks (12) and Image's semantics block (17). */
class s1(@JvmField val kind: Int) : Function1<Any?, Any?> { override fun invoke(p1: Any?): Any? = Unit }

/** Init lambdas: 13 `mutableStateOf(false)` (the dialog flag), 12 the preview's no-op callback. */
class r3(@JvmField val kind: Int) : Function0<Any?> { override fun invoke(): Any? = if (kind == 13) StateHelpers.mutableStateOf(false) else Unit }

/** Text slot content of a merged dialog/button lambda (ComposableLambda.java). */
class TextContentLambda(@JvmField val kind: Int, @JvmField val text: String) : EditorSlot({ c -> MaterialComponents.text(c, text) })

/** Bound function references: 1 = EditorViewModel.onTextChanged; other kinds call the JVM method named by the signature. */
class BoundFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, x: Int, @JvmField val kind: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kind 1 calls onTextChanged directly, without reflection.
        if (kind == 1) { (boundReceiver as EditorViewModel).onTextChanged(p1 as TextValue); return Unit }
        // The JVM name is the signature up to "(", so "save()V" gives "save".
        val jvmName = signature.substringBefore('(')
        // Only methods declared on the receiver's own class are searched. first throws
        // NoSuchElementException when none matches, and the first method with that name is used
        // whatever its parameters.
        val m = boundReceiver.javaClass.declaredMethods.first { it.name == jvmName }
        m.isAccessible = true
        // A null result, as from a void method, becomes Unit.
        return m.invoke(boundReceiver, p1) ?: Unit
    }
}
