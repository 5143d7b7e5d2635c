// Stand-ins for the private parts of androidx.core 1.13 that the library copies WindowInsetsImpl30,
// InsetsAnimationListener and LightSystemBarsController use: WindowInsetsCompat.Impl29/TypeImpl30,
// the BuilderImpl chain, WindowInsetsAnimationCompat.Impl21 (statics, update/end/start runnables),
// OneShotPreDrawListener and WindowInsetsControllerCompat.Impl30. They wrap the real public classes
// (WindowInsetsCompat, WindowInsetsAnimationCompat, BoundsCompat, compat Insets).
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import java.lang.reflect.Field

/** WindowInsetsCompat (a subtype of the real one) with its `mImpl` reachable as [impl]. */
open class CompatWindowInsets(src: WindowInsetsCompat?) : WindowInsetsCompat(src) {
    @JvmField val impl = InsetsImpl(this)
    companion object {
        @JvmStatic fun fromPlatform(insets: WindowInsets, view: View?) = CompatWindowInsets(toWindowInsetsCompat(insets, view))
    }
}

/** The same WindowInsetsCompat under the name InsetsAnimationListener uses. */
class InsetsState(src: WindowInsetsCompat?) : CompatWindowInsets(src) {
    companion object {
        @JvmStatic fun of(insets: WindowInsets, view: View?) = InsetsState(toWindowInsetsCompat(insets, view))
    }
}

/** WindowInsetsCompat.Impl: insets of a type mask. */
class InsetsImpl(private val insets: WindowInsetsCompat) {
    fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask)
}

/** WindowInsetsCompat.Impl29 base of the Impl30 copy: holds the platform insets. */
open class WindowInsetsImplBase(wrapper: WindowInsetsCompat?, @JvmField val platformInsets: WindowInsets) {
    constructor(wrapper: WindowInsetsCompat?, other: WindowInsetsImplBase) : this(wrapper, WindowInsets(other.platformInsets))
    open fun consumeRootView(view: View) {}
    /**
     * These give Insets.NONE and isVisible gives true for every mask, while the real Impl29
     * derives all three from the platform insets it holds.
     */
    open fun getInsets(typeMask: Int): Insets = Insets.NONE
    open fun getInsetsIgnoringVisibility(typeMask: Int): Insets = Insets.NONE
    open fun isVisible(typeMask: Int) = true
}

/** WindowInsetsCompat.TypeImpl30: compat type bits 1..128 to platform WindowInsets.Type bits. */
object InsetsTypes {
    @JvmStatic fun toPlatformType(typeMask: Int): Int {
        val t = intArrayOf(WindowInsets.Type.statusBars(), WindowInsets.Type.navigationBars(), WindowInsets.Type.captionBar(),
            WindowInsets.Type.ime(), WindowInsets.Type.systemGestures(), WindowInsets.Type.mandatorySystemGestures(),
            WindowInsets.Type.tappableElement(), WindowInsets.Type.displayCutout())
        var result = 0
        for (i in t.indices) if (typeMask and (1 shl i) != 0) result = result or t[i]
        return result
    }
}

/** ViewCompat.getRootWindowInsets. */
object RootInsetsReader {
    @JvmStatic fun getRootInsets(view: View): InsetsState? = ViewCompat.getRootWindowInsets(view)?.let { InsetsState(it) }
}

/** The reflection field ViewCompat caches (only read for its class initialisation here). */
object ViewSupport {
    @JvmField val cachedField: Field? = null
}

/** WindowInsetsCompat.BuilderImpl20/29/30/34: a copy of the insets. */
open class InsetsBuilderBase(src: WindowInsetsCompat) {
    private val builder = WindowInsetsCompat.Builder(src)
    fun build() = InsetsState(builder.build())
}
open class InsetsBuilderApi29(src: WindowInsetsCompat) : InsetsBuilderBase(src)
open class InsetsBuilderApi30(src: WindowInsetsCompat) : InsetsBuilderApi29(src)
class InsetsBuilderApi34(src: WindowInsetsCompat) : InsetsBuilderApi30(src)

/** WindowInsetsAnimationCompat; [impl] is the real animation. */
class InsetsAnimation(typeMask: Int, interpolator: Interpolator?, durationMillis: Long) {
    @JvmField val impl = WindowInsetsAnimationCompat(typeMask, interpolator, durationMillis)
}

/** WindowInsetsAnimationCompat.Callback with its package-private `mDispachedInsets`. */
abstract class InsetsAnimationCallback(dispatchMode: Int) : WindowInsetsAnimationCompat.Callback(dispatchMode) {
    @JvmField var dispatchedInsets: WindowInsetsCompat? = null
}

/** WindowInsetsAnimationCompat.BoundsCompat. */
class AnimationBounds(kind: Int, lower: Insets, upper: Insets) {
    @JvmField val bounds = WindowInsetsAnimationCompat.BoundsCompat(lower, upper)
}

/** WindowInsetsAnimationCompat.Impl21 statics. */
object InsetsAnimationSupport {
    @JvmField val SHOW_IME_INTERPOLATOR: Interpolator = PathInterpolator(0f, 1.1f, 0f, 1f)
    @JvmField val HIDE_IME_INTERPOLATOR: Interpolator = FastOutLinearInInterpolator()
    @JvmField val SHOW_SYSTEM_BARS_INTERPOLATOR: Interpolator = DecelerateInterpolator(1.5f)
    @JvmField val HIDE_SYSTEM_BARS_INTERPOLATOR: Interpolator = AccelerateInterpolator(1.5f)

    @JvmStatic fun getCallback(view: View): InsetsAnimationCallback? =
        (view.getTag(com.markreader.R.id.tag_window_insets_animation_callback) as? InsetsAnimationListener)?.callback

    @JvmStatic fun dispatchOnPrepare(view: View, animation: InsetsAnimation, insets: WindowInsetsCompat?, stop: Boolean) {
        var stopDispatch = stop
        val callback = getCallback(view)
        if (callback != null) {
            callback.dispatchedInsets = insets
            if (!stopDispatch) {
                callback.onPrepare(animation.impl)
                stopDispatch = callback.dispatchMode == WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dispatchOnPrepare(view.getChildAt(i), animation, insets, stopDispatch)
    }

    /** Calls [action] on the callbacks of the view tree until one asks to stop. */
    fun dispatch(view: View, action: (InsetsAnimationCallback) -> Unit) {
        val callback = getCallback(view)
        if (callback != null) {
            action(callback)
            if (callback.dispatchMode == WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) return
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dispatch(view.getChildAt(i), action)
    }
}

/** Impl21 animator update listener: moves the fraction and reports progress (with the target insets; no per-frame blend). */
class InsetsAnimationUpdateListener(private val animation: InsetsAnimation, private val target: WindowInsetsCompat,
                                    start: WindowInsetsCompat, typeMask: Int, private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        animation.impl.fraction = animator.animatedFraction
        // Every callback gets the same target insets and whatever onProgress returns is dropped;
        // the real Impl21 passes the insets a callback returns on to the views below it.
        InsetsAnimationSupport.dispatch(view) { it.onProgress(target, listOf(animation.impl)) }
    }
}

/** Impl21 animator end listener. */
class InsetsAnimationEndListener(private val animation: InsetsAnimation, private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        animation.impl.fraction = 1f
        InsetsAnimationSupport.dispatch(view) { it.onEnd(animation.impl) }
    }
}

/** Impl21 start runnable: onStart, then the animator starts. */
class InsetsAnimationStarter(private val view: View, private val animation: InsetsAnimation,
                             private val bounds: AnimationBounds, private val animator: ValueAnimator) : Runnable {
    override fun run() {
        InsetsAnimationSupport.dispatch(view) { it.onStart(animation.impl, bounds.bounds) }
        animator.start()
    }
}

/** androidx.core.view.OneShotPreDrawListener: runs once at the next pre-draw, then removes itself. */
class OneShotPreDrawHandler(private val view: View, private val runnable: Runnable) :
    ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Nothing here registers this handler; androidx's OneShotPreDrawListener.add adds it as both
     * the pre-draw listener and the attach-state listener of the view, so whoever builds this one
     * must do both before onPreDraw or the detach path can run.
     */
    private var observer: ViewTreeObserver = view.viewTreeObserver
    override fun onPreDraw(): Boolean { removeListener(); runnable.run(); return true }
    private fun removeListener() {
        (if (observer.isAlive) observer else view.viewTreeObserver).removeOnPreDrawListener(this)
        view.removeOnAttachStateChangeListener(this)
    }
    override fun onViewAttachedToWindow(v: View) { observer = v.viewTreeObserver }
    override fun onViewDetachedFromWindow(v: View) { removeListener() }
}

/** WindowInsetsControllerCompat.Impl30: holds the window's platform insets controller. */
abstract class SystemBarsController(window: Window) {
    @JvmField val insetsController: WindowInsetsController = window.insetsController!!
    abstract fun isLightStatusBars(): Boolean
}
