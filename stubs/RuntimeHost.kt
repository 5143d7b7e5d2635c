// Stand-in for the Compose host side: ComponentActivity.setContent (ComposeHost), the platform/lifecycle/
// view-model CompositionLocals, lifecycle-viewmodel-compose viewModel(), AndroidView hosting (ViewFactoryHolder,
// its setters and restart lambda), activity-compose rememberLauncherForActivityResult and BackHandler.
package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.SavedStateRegistryOwner
import java.util.UUID
import java.util.WeakHashMap
import kotlin.reflect.KClass

/** Hosts compositions in activities: the content view is a FrameLayout holding the views of AndroidView nodes. */
object ComposeHost {
    private class Composition(val frame: FrameLayout, val composer: Composer, val content: Function2<Composer, Int, Unit>) {
        var root = UiNode("Root")
    }
    private val compositions = WeakHashMap<Activity, Composition>()
    private var pending = false
    private var composing = false
    /** While true, state writes schedule nothing (rememberUpdatedState). */
    @JvmField var quiet = false

    @JvmStatic fun setContent(activity: ComponentActivity, content: Function2<Composer, Int, Unit>) {
        compositions.remove(activity)?.composer?.dispose()
        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        val res = activity.resources
        val dark = (res.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val locals = CompositionLocalMap(mapOf(
            AndroidCompositionLocals_androidKt.LocalContext to activity,
            AndroidCompositionLocals_androidKt.LocalView to frame,
            LifecycleLocals.localLifecycleOwner to activity,
            ViewModelLocals.localViewModelStoreOwner to activity,
            SavedStateLocals.localSavedStateOwner to SavedStateOwner(activity),
            CompositionLocals.localDensity to Density(res.displayMetrics.density, res.configuration.fontScale),
            CompositionLocals.localLayoutDirection to
                if (res.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) LayoutDirection.Rtl else LayoutDirection.Ltr,
            CompositionLocals.localHapticFeedback to HapticFeedback(frame),
            ColorSchemes.localColorScheme to MaterialDefaults.colorScheme(dark),
            TypographyLocals.localTypography to MaterialDefaults.typography,
            ShapeLocals.localShapes to MaterialDefaults.shapes))
        pending = false
        val c = Composition(frame, UiComposer(locals), content)
        compositions[activity] = c
        activity.lifecycle.addObserver(LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_DESTROY && compositions[activity] === c) { compositions.remove(activity); c.composer.dispose() }
        })
        recompose(c)
        recomposeNow()
    }

    private fun recompose(c: Composition) {
        composing = true
        try { c.root = c.composer.compose { c.content.invoke(it, 0) } } finally { composing = false }
        val views = ArrayList<View>()
        fun collect(n: UiNode) { n.view?.let { views.add(it) }; n.children.forEach { collect(it) } }
        collect(c.root)
        if ((0 until c.frame.childCount).map { c.frame.getChildAt(it) } != views) {
            c.frame.removeAllViews()
            // Each hosted view is added as a full-size child of the frame, in tree order, unlike
            // AndroidView, whose view is measured and placed by the composition's layout.
            for (v in views) { (v.parent as? ViewGroup)?.removeView(v); c.frame.addView(v, FrameLayout.LayoutParams(-1, -1)) }
        }
    }

    /** A state changed: re-run every composition on the main looper (coalesced). */
    @JvmStatic fun invalidate() {
        if (quiet || pending) return
        pending = true
        Handler(Looper.getMainLooper()).post { recomposeNow() }
    }

    /** Runs pending recompositions now (what the main looper would do next). */
    @JvmStatic fun recomposeNow() {
        var rounds = 0
        while (pending && !composing && rounds++ < 20) {
            pending = false
            // Every composition is re-run from its root on any state write, unlike Compose, which
            // recomposes only the scopes that read the changed state.
            for (c in compositions.values.toList()) recompose(c)
        }
    }

    @JvmStatic fun root(activity: Activity): UiNode = compositions[activity]?.root ?: UiNode("Root")

    @JvmStatic fun dump(node: UiNode): String = StringBuilder().also { dump(node, 0, it) }.toString()
    private fun dump(n: UiNode, depth: Int, sb: StringBuilder) {
        sb.append("  ".repeat(depth)).append(n.kind)
        n.text?.let { sb.append(" \"").append(it).append('"') }
        n.label?.let { sb.append(" [").append(it).append(']') }
        n.checked?.let { sb.append(if (it) " (on)" else " (off)") }
        if (!n.enabled) sb.append(" (disabled)")
        if (n.onClick != null) sb.append(" (clickable)")
        n.view?.let { sb.append(" <").append(it.javaClass.simpleName).append('>') }
        sb.append('\n')
        n.view?.let { dumpView(it, depth + 1, sb) }
        for (ch in n.children) dump(ch, depth + 1, sb)
    }
    /** The texts a hosted view shows, one line per text view. */
    private fun dumpView(v: View, depth: Int, sb: StringBuilder) {
        if (v is android.widget.TextView) sb.append("  ".repeat(depth)).append("TextView \"").append(v.text).append("\"\n")
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpView(v.getChildAt(i), depth, sb)
    }

    /** The first node whose text or label is [textOrLabel], else the first that contains it. */
    @JvmStatic fun find(node: UiNode, textOrLabel: String): UiNode? =
        search(node) { it.text == textOrLabel || it.label == textOrLabel } ?: search(node) {
            it.text?.contains(textOrLabel) == true || it.label?.contains(textOrLabel) == true }
    private fun search(n: UiNode, p: (UiNode) -> Boolean): UiNode? {
        if (p(n)) return n
        for (ch in n.children) search(ch, p)?.let { return it }
        return null
    }

    /** Runs the onClick of the node (or of its nearest ancestor that has one), then the recompositions it caused. */
    @JvmStatic fun click(node: UiNode) {
        val f = node.onClick ?: compositions.values.firstNotNullOfOrNull { pathTo(it.root, node) }?.asReversed()?.firstNotNullOfOrNull { it.onClick }
            ?: throw IllegalStateException("Not clickable: " + node.kind + " " + (node.text ?: node.label ?: ""))
        f()
        recomposeNow()
    }
    private fun pathTo(n: UiNode, target: UiNode): List<UiNode>? {
        if (n === target) return listOf(n)
        for (ch in n.children) pathTo(ch, target)?.let { return listOf(n) + it }
        return null
    }
}

/** The platform locals (LocalDensity, LocalLayoutDirection, LocalHapticFeedback). */
object CompositionLocals {
    /**
     * A read with no provider gives these fallbacks in this stub, unlike Compose, where
     * LocalDensity, LocalLayoutDirection and LocalHapticFeedback throw when nothing provides them.
     */
    @JvmField val localDensity = CompositionLocalKey<Density> { Density(1f) }
    @JvmField val localLayoutDirection = CompositionLocalKey<LayoutDirection> { LayoutDirection.Ltr }
    @JvmField val localHapticFeedback = CompositionLocalKey<HapticFeedback> { HapticFeedback(null) }
}
object LifecycleLocals { @JvmField val localLifecycleOwner = CompositionLocalKey<LifecycleOwner?> { null } }
/** SavedStateRegistryOwner under the name the code uses (wraps the activity). */
class SavedStateOwner(owner: SavedStateRegistryOwner) : SavedStateRegistryOwner by owner
object SavedStateLocals { @JvmField val localSavedStateOwner = CompositionLocalKey<SavedStateOwner?> { null } }

/** LocalViewModelStoreOwner and viewModel(). */
object ViewModelLocals {
    @JvmField val localViewModelStoreOwner = CompositionLocalKey<ViewModelStoreOwner?> { null }
    /**
     * Reads only the local, unlike LocalViewModelStoreOwner.current, which falls back to the view
     * tree's owner when none is provided.
     */
    @JvmStatic fun current(c: Composer): ViewModelStoreOwner? = c.consume(localViewModelStoreOwner)
}
/** HasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras under the name the code uses. */
object ViewModelFactories {
    /** Gets the view model from the owner's store, made by [factory] or the owner's default factory. */
    @JvmStatic fun viewModel(kclass: KClass<*>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, c: Composer): ViewModel {
        val d = owner as? HasDefaultViewModelProviderFactory
        val f = factory ?: d?.defaultViewModelProviderFactory ?: ViewModelProvider.NewInstanceFactory()
        val ex = if (extras === CreationExtras.Empty && d != null) d.defaultViewModelCreationExtras else extras
        @Suppress("UNCHECKED_CAST")
        return ViewModelProvider(owner.viewModelStore, f, ex).get((kclass as KClass<ViewModel>).java)
    }
}

/** AndroidView's node factory (ViewFactoryHolder): the node holds the view the factory made, reused across runs. */
class ViewHolderFactory(private val context: Context, private val factory: Function1<*, *>, private val parent: CompositionContext?,
                        private val registry: SaveableStateRegistry?, private val keyHash: Int, private val ownerView: View?) : () -> UiNode {
    private var view: View? = null
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): UiNode = UiNode("View").also {
        it.view = view ?: ((factory as Function1<Any?, Any?>).invoke(context) as View).also { v -> view = v }
    }
}
object ViewHostSetters {
    @JvmField val setModifier = NodeSetters.setModifier
    /**
     * These setters ignore their value here, so the hosted view gets no density, lifecycle owner,
     * saved-state owner or layout direction and onRelease is dropped, unlike AndroidView, which
     * passes them to its holder.
     */
    @JvmField val setDensity = NodeSetter { _, _ -> }
    @JvmField val setLifecycleOwner = NodeSetter { _, _ -> }
    @JvmField val setSavedStateOwner = NodeSetter { _, _ -> }
    @JvmField val setLayoutDirection = NodeSetter { _, _ -> }
    @JvmField val setRelease = NodeSetter { _, _ -> }
    /** Runs the update lambda on the hosted view. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val setUpdate = NodeSetter { n, f -> n.view?.let { (f as Function1<Any?, Any?>).invoke(it) } }
}
/** AndroidView's restart lambda. */
class ViewHostRestarter(private val factory: Function1<*, *>, private val modifier: Modifier, private val onRelease: Function1<*, *>,
                        private val onUpdate: Function1<*, *>, private val changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(c: Any?, ch: Any?): Any? {
        ReaderComposables.AndroidViewHost(factory, modifier, onRelease, onUpdate, c as Composer, ComposeFlags.update(changed or 1))
        return Unit
    }
}

/** rememberLauncherForActivityResult's ManagedActivityResultLauncher, registered while in the composition. */
class ActivityLauncher(private val activity: ComponentActivity, private val contract: ActivityResultContract<Any?, Any?>) :
    ActivityResultLauncher<Any?>(), RememberObserver {
    @JvmField var onResult: Function1<*, *>? = null
    private var launcher: ActivityResultLauncher<Any?>? = null
    @Suppress("UNCHECKED_CAST")
    override fun onRemembered() {
        // The registry key is new on each registration here, unlike Compose, which keeps it in
        // rememberSaveable so a recreated activity still receives the result.
        launcher = activity.activityResultRegistry.register("launcher#" + UUID.randomUUID(), contract) { r ->
            (onResult as Function1<Any?, Any?>?)?.invoke(r)
        }
    }
    override fun onForgotten() { launcher?.unregister(); launcher = null }
    override fun launch(input: Any?, options: ActivityOptionsCompat?) {
        (launcher ?: throw IllegalStateException("Launcher has not been initialized")).launch(input, options)
    }
    /**
     * Unregisters here, unlike the launcher rememberLauncherForActivityResult returns, whose
     * unregister throws UnsupportedOperationException because registration follows the
     * composition.
     */
    override fun unregister() = onForgotten()
    override fun getContract(): ActivityResultContract<Any?, *> = contract
}
class OpenDocumentContract : ActivityResultContracts.OpenDocument()
class CreateDocumentContract(mimeType: String) : ActivityResultContracts.CreateDocument(mimeType)

object ComposeDefaults {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun rememberLauncher(contract: ActivityResultContract<*, *>, onResult: Function1<*, *>, c: Composer): ActivityLauncher {
        val activity = c.consume(AndroidCompositionLocals_androidKt.LocalContext) as ComponentActivity
        // The contract is kept from the first composition here, while Compose launches with the
        // latest contract passed in.
        return c.remember { ActivityLauncher(activity, contract as ActivityResultContract<Any?, Any?>) }.also { it.onResult = onResult }
    }
    @JvmField val rectangleShape: Shape = RectangleShape
    /** Illuminant D50, the reference white of colour adaptation. */
    @JvmField val referenceWhite = WhitePoint(0.34567f, 0.35850f)
}

/** BackHandler: an OnBackPressedCallback of the activity, registered while in the composition and started. */
class ComposeBackCallback(private val activity: ComponentActivity) : OnBackPressedCallback(false), RememberObserver {
    @JvmField var onBack: Function0<*>? = null
    override fun handleOnBackPressed() { onBack?.invoke() }
    override fun onRemembered() = activity.onBackPressedDispatcher.addCallback(activity, this)
    override fun onForgotten() = remove()
}
fun Composer.backHandler(enabled: Boolean, onBack: Function0<*>) {
    val activity = consume(AndroidCompositionLocals_androidKt.LocalContext) as ComponentActivity
    remember { ComposeBackCallback(activity) }.also { it.onBack = onBack; it.isEnabled = enabled }
}

/** Merged top-level items: rememberCompositionContext, the home screen's button labels, ColorModel equality. */
object ComposeSupport {
    @JvmStatic fun rememberCompositionContext(c: Composer): CompositionContext = c.remember { CompositionContext(c) }
    @JvmField val openFileLabel = ComposableLambda(1021372418, TextLabelLambda("Open file", 1), false)
    @JvmField val firstActionLabel = ComposableLambda(-1497311520, TextLabelLambda("Open file", 1), false)
    @JvmStatic fun modelEquals(model: Long, other: Long): Boolean = model == other
}
