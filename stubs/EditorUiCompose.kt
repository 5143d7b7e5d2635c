// Stands in for the "static bags" of Compose functions that TextRenderUtils.kt and PreviewContentLambda.java
// call under short names (material3 Scaffold/AlertDialog/IconButton/Surface/TabRow/Text/VerticalDivider/
// CircularProgressIndicator, foundation padding/size/weight/scroll/BasicTextField/Box and Column policies,
// animation AnimatedVisibility, activity-compose BackHandler/rememberLauncherForActivityResult, runtime
// rememberSaveable/collectAsState/isSystemInDarkTheme, WindowInsets ime, ui Image pieces, text FontFamily).
// Each member forwards to the runtime/foundation/material stand-ins; modifiers that only size or pad return
// their chain (nothing is measured).
@file:Suppress("UNCHECKED_CAST", "unused", "ClassName", "UNUSED_PARAMETER")

package unnamed

import android.content.Context
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn


/** collectAsState, and updateChangedFlags / emoji2's empty exclusion set. */
object ov {
    @JvmStatic fun u(flow: Flow<*>, c: Composer): MutableValue = FlowState.collectAsState(flow, c)
    @JvmStatic fun V(flags: Int): Int = ComposeFlags.update(flags)
    @JvmStatic fun F(): Set<IntArray> = emptySet()
}

/** isSystemInDarkTheme, rememberSaveable, and Duration's coerceIn(±MAX_MILLIS). */
object yc1 {
    @JvmStatic fun y(c: Composer): Boolean = RuntimeHelpers.isSystemInDarkTheme(c)
    @JvmStatic fun E(inputs: Array<Any?>, init: Function0<Any?>, c: Composer, flags: Int): Any? = RuntimeHelpers.rememberSaveable(inputs, init, c, flags)
    @JvmStatic fun m(millis: Long): Long = millis.coerceIn(-4611686018427387903L, 4611686018427387903L)
}

/** ContentScale.Fit (the singleton is merged into es1). */
object cv { @JvmField val a = es1() }

/** Image's measure policy. */
object o7 { @JvmField val g: MeasurePolicy = MeasurePolicy("Image") }

/** Semantics block modifier (Image's content description was specialised away). */
object zv1 { @JvmStatic fun a(m: Modifier, mergeDescendants: Boolean, properties: Function1<Any?, Any?>): w31 = m.then(EmptyModifier) as w31 }

/** Padding modifiers, material3 IconButton, and kotlinx's thread-context hooks (no thread-context elements here). */
object t6 {
    @JvmStatic fun B(m: Modifier, padding: Padding): w31 = LayoutModifiers.padding(m, padding)
    @JvmStatic fun C(m: Modifier, all: Float): w31 = LayoutModifiers.paddingSides(m, all, all, all, all, 0)
    @JvmStatic fun D(m: Modifier, horizontal: Float, vertical: Float): w31 = PaddingUtils.padding(m, horizontal, vertical)
    @JvmStatic fun E(m: Modifier, horizontal: Float, vertical: Float, mask: Int): w31 = LayoutModifiers.paddingSymmetric(m, horizontal, vertical, mask)

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content) in the specialised argument order. */
    @JvmStatic fun d(changed: Int, defaults: Int, content: Any?, c: Composer, onClick: Function0<Any?>, colors: Any?, modifier: Modifier?,
                     interactionSource: Any?, flag: Boolean): UiNode =
        MaterialComponents.iconButton(c, { onClick.invoke(); Unit }, content, modifier).also { n ->
            if (n.label == null) n.label = n.children.firstOrNull { it.text != null }?.text
        }

    /** updateThreadContext / NO_THREAD_ELEMENTS / restoreThreadContext. */
    @JvmField val u: Any = Any()
    @JvmStatic fun Q(context: CoroutineContext, countOrElement: Any?): Any? = u
    @JvmStatic fun J(context: CoroutineContext, token: Any?) {}
}

/** AnimatedVisibility, VerticalDivider, paint, a window-insets modifier, rememberLauncherForActivityResult. */
object dz {
    @JvmStatic fun c(visible: Boolean, modifier: Modifier?, enter: Any?, exit: Any?, label: String?, content: Any?, c: Composer,
                     changed: Int, defaults: Int): UiNode? =
        MaterialTransitions.animatedVisibility(visible, modifier, enter, exit, label, content, c, changed, defaults)
    @JvmStatic fun n(modifier: Modifier?, thickness: Float, color: Long, c: Composer, changed: Int): UiNode =
        DividerComposables.VerticalDivider(modifier, thickness, color, c, changed)
    /**
     * Ignores the painter, alpha and colour filter and adds nothing to the chain, unlike Compose's
     * paint modifier, which draws the painter.
     */
    @JvmStatic fun x(m: Modifier, painter: Painter, alpha: Float, colorFilter: ColorFilter?, mask: Int): w31 = m.then(EmptyModifier) as w31
    @JvmStatic fun E(m: Modifier, block: Any?): w31 = m.then(EmptyModifier) as w31
    @JvmStatic fun y(contract: ActivityResultContract<*, *>, onResult: Function1<Any?, Any?>, c: Composer): ActivityLauncher =
        ComposeDefaults.rememberLauncher(contract, onResult, c)
}

/** rememberComposableLambda, AlertDialog (+ its title/text slots), clipToBounds, Color.toArgb. */
object np0 {
    @JvmStatic fun P(key: Int, block: Any?, c: Composer): ComposableLambda = SharedRuntime.rememberComposableLambda(key, block, c)
    @JvmStatic fun a(onDismissRequest: Function0<Any?>, confirmButton: Any?, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
                     shape: Shape?, containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, properties: Any?,
                     c: Composer, changed: Int): UiNode =
        DialogSlots.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape, containerColor, iconColor,
            titleColor, textColor, properties, c, changed)
    /** The discard dialog's title and text. */
    @JvmField val m: Any = "Discard changes?"
    @JvmField val n: Any = "You have unsaved changes. Leave without saving?"
    /**
     * Returns the modifier unchanged, so nothing is clipped, unlike Compose's clipToBounds, which
     * clips drawing to the layout bounds.
     */
    @JvmStatic fun v(m: w31): w31 = m
    @JvmStatic fun U(color: Long): Int = (color ushr 32).toInt()
}

/** Scaffold, Modifier.Node.requireOwner. */
object ut {
    @JvmStatic fun i(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int, containerColor: Long,
                     contentColor: Long, insets: Any?, content: Any?, c: Composer, changed: Int, defaults: Int): UiNode =
        ScreenHelpers.scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content, c, changed, defaults)
    /**
     * Gives a new AndroidComposeView on every call, unlike Compose, where requireOwner returns the
     * owner the node is attached to.
     */
    @JvmStatic fun e0(node: ModifierNode): Any = AndroidComposeView()
    /** Modifier.Node.requireLayoutNode (its F = coordinates). */
    @JvmStatic fun d0(node: SuspendingPointerInputModifierNodeImpl): PointerLayoutNode = PointerLayoutNode()
    /** coroutineScope(block). */
    @JvmStatic fun E(block: Any?, completion: Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.coroutineScope { runSuspendBlock(block!!, this) } }).startCoroutineUninterceptedOrReturn(completion)
    /** navigation-compose NavHost's restart call: the stand-in app navigates without it. */
    @JvmStatic fun e(host: Any?, graph: NavGraph?, modifier: Modifier?, alignment: Alignment?, enter: Function1<*, *>?, exit: Function1<*, *>?,
                     popEnter: Function1<*, *>?, popExit: Function1<*, *>?, c: Composer, changed: Int) {}
}

/** Surface. */
object l62 {
    @JvmStatic fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                     border: Any?, content: Any?, c: Composer, changed: Int, defaults: Int): UiNode =
        Surfaces.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, c, changed, defaults)
}

/** BackHandler, materializeModifier, Arrangement.Top, rememberScrollState, verticalScroll, and the rendered-text view. */
object wp2 {
    @JvmField val k = Arrangement("Top")
    @JvmStatic fun c(enabled: Boolean, onBack: Function0<Any?>, c: Composer, changed: Int) = UiHelpers.backHandler(enabled, onBack, c, changed)
    @JvmStatic fun C(c: Composer, m: Modifier): w31 = UiHelpers.materializeModifier(c, m)
    @JvmStatic fun G(c: Composer): qs1 = c.remember { qs1() }
    /**
     * Ignores the state and the enabled flag and adds no scrolling, unlike Compose's
     * verticalScroll, which scrolls the content and keeps its position in the state.
     */
    @JvmStatic fun I(m: Modifier, state: qs1, enabled: Boolean): w31 = m.then(EmptyModifier) as w31

    /** The rendered preview: a selectable TextView (TextRenderUtils.createTextView) hosted by AndroidView. */
    @JvmStatic fun f(text: CharSequence, textColor: Int, padding: Padding, paddingTop: Float, holder: PreviewTextViewHolder, targetOffset: Int?,
                     onScrolled: Function2<Any?, Any?, Any?>, onAnchor: Function1<Any?, Any?>, onDone: Function0<Any?>, anchors: List<*>, onLayout: Function1<Any?, Any?>, wrap: Boolean, selectable: Boolean,
                     highlightColor: Int, fontSize: Float, lineSpacing: Float, font: FontSettings, codeFont: FontFamily, code: Boolean,
                     alignment: TextStyleSpec, codeBackground: Int, c: Composer, changed: Int, changed1: Int, defaults: Int) {
        val factory: Function1<Any?, Any?> = { ctx ->
            holder.view ?: TextRenderUtils.createTextView(ctx as Context, 0, fontSize, lineSpacing, font, codeFont, code, alignment,
                textColor, highlightColor, !wrap).also { holder.view = it }
        }
        val update: Function1<Any?, Any?> = { v ->
            TextRenderUtils.applyTextStyle(v as TextView, fontSize, lineSpacing, font, codeFont, code, alignment, textColor, highlightColor)
            v.text = text
        }
        ReaderComposables.AndroidViewHost(factory, SizeModifiers.fillMaxSizeElement, { Unit }, update, c, 0)
    }
}

/** ScrollState (only remembered and passed to verticalScroll). */
class qs1 { @JvmField var value = 0 }

/** Remembered holder of the preview's text view. */
class PreviewTextViewHolder(kind: Int) { @JvmField var view: TextView? = null }

/** Compose FontFamily (g Serif, h Monospace) and the app's bundled families (a Merriweather, b Merriweather Sans, c JetBrains Mono). */
open class we0(@JvmField val name: String) {
    override fun toString() = name
    companion object {
        @JvmField val g = we0("Serif")
        @JvmField val h = we0("Monospace")
    }
}
object AppFontFamilies {
    @JvmField val a = we0("Merriweather")
    @JvmField val b = we0("MerriweatherSans")
    @JvmField val c = we0("JetBrainsMono")
}

/** The editor field's TextStyle (color, fontSize, fontWeight, fontFamily, letterSpacing, -, lineHeight, defaults mask). */
class oc2(@JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val fontWeight: Any?, @JvmField val fontFamily: we0?,
          @JvmField val letterSpacing: Long, x: Int, @JvmField val lineHeight: Long, mask: Int)

/** BasicTextField(TextFieldValue): a "TextField" node whose onValueChange takes a String or a TextValue. */
object ci {
    @JvmStatic fun a(value: TextValue, onValueChange: Function1<Any?, Any?>, modifier: Modifier?, readOnly: Boolean, style: oc2?, keyboardOptions: Any?,
                     keyboardActions: Any?, maxLines: Int, minLines: Int, visualTransformation: Any?, onTextLayout: Any?, cursorBrush: Any?,
                     decorationBox: Any?, c: Composer, changed: Int) {
        // Only the text and the read-only flag reach the node. maxLines, minLines, style and the
        // keyboard, transformation and layout arguments are ignored, and the decoration box gets
        // an inner field that draws nothing, whereas Compose's BasicTextField applies all of them.
        val node = c.emit("TextField", modifier, text = value.text, enabled = !readOnly) {
            (decorationBox as? Function3<Any?, Any?, Any?, Any?>)?.invoke({ _: Any?, _: Any? -> Unit }, c, 0)
        }
        node.onValueChange = { v ->
            onValueChange.invoke(if (v is TextValue) v else v.toString().let { TextValue(it, RangePacker.pack(it.length, it.length)) })
        }
    }
}

/** WindowInsets.Companion.current(composer): `.c` is ime, `.d` its isVisible state. The stand-in has no soft keyboard,
 *  so the ime counts as shown (the editor is in use): the formatting toolbar shows in Edit mode. */
object hm2 {
    class Insets { @JvmField val d: MutableValue = StateHelpers.mutableStateOf(true) }
    class Holder { @JvmField val c = Insets() }
    private val holder = Holder()
    @JvmStatic fun d(c: Composer): Holder = holder
}
