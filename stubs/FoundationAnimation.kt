// Stand-in for Compose animation-core (SpringSpec, TweenSpec, SnapSpec, Easing, animate*AsState) and the
// Material motion scheme. No frames run: an animated value is a state that holds its target at once.
package unnamed

/** Spring (dampingRatio, stiffness, visibilityThreshold). */
data class SpringSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Any?)

/** Tween (duration and delay in ms, easing). */
data class TweenSpec(@JvmField val durationMillis: Int, @JvmField val delay: Int, @JvmField val easing: Easing)

/** SnapSpec (delay in ms). */
data class SnapAnimation @JvmOverloads constructor(@JvmField val delay: Int = 0)

/** Easing: maps a time fraction to a progress fraction. */
fun interface Easing {
    fun transform(fraction: Float): Float
}

/** CubicBezierEasing(a, b, c, d): control points (a, b) and (c, d); x solved by bisection. */
class CubicEasing(private val a: Float, private val b: Float, private val c: Float, private val d: Float) : Easing {
    private fun bezier(p1: Float, p2: Float, t: Float): Float {
        val u = 1f - t
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t
    }
    override fun transform(fraction: Float): Float {
        if (fraction <= 0f || fraction >= 1f) return fraction
        var lo = 0f; var hi = 1f; var t = fraction
        repeat(32) { t = (lo + hi) / 2f; if (bezier(a, c, t) < fraction) lo = t else hi = t }
        return bezier(b, d, t)
    }
}

object EasingDefaults {
    /** FastOutSlowInEasing. */
    @JvmField val standard: Easing = CubicEasing(0.4f, 0f, 0.2f, 1f)
}

object Animations {
    /** spring() with the default stiffness (StiffnessMedium) and no threshold. */
    @JvmField val defaultSpring = SpringSpec(1f, 1500f, null)
    /** animateFloatAsState(target, spec): holds the target at once. */
    @JvmStatic fun animateFloat(target: Float, spec: SpringSpec?, composer: Composer, changed: Int, defaults: Int): LazyValue =
        StateHelpers.mutableStateOf(target)
    /** animateValueAsState(target, converter, spec, threshold, label): holds the target at once. */
    @JvmStatic fun animateValue(target: Any?, converter: Any?, spec: SpringSpec?, threshold: Any?, label: String?,
                                composer: Composer, changed: Int, defaults: Int): LazyValue = StateHelpers.mutableStateOf(target)
}

object ColorAnimations {
    /** animateColorAsState(target, spec, label): a state holding ColorValue(target). */
    @JvmStatic fun animateColor(target: Long, spec: SpringSpec?, label: String?, composer: Composer, changed: Int, defaults: Int): LazyValue =
        StateHelpers.mutableStateOf(ColorValue(target))
}

/** MotionScheme tokens. */
enum class MotionKey { DefaultSpatial, FastSpatial, SlowSpatial, DefaultEffects, FastEffects, SlowEffects }

/** MotionScheme.standard(): the spring for each token (spatial damping 0.9, effects 1.0). */
object MotionSchemes {
    /**
     * The composer is not read, so the standard springs come back even where the theme sets
     * another scheme; Material 3 reads the scheme from MaterialTheme.
     */
    @JvmStatic fun motionSpec(key: MotionKey, composer: Composer?): SpringSpec = when (key) {
        MotionKey.DefaultSpatial -> SpringSpec(0.9f, 700f, null)
        MotionKey.FastSpatial -> SpringSpec(0.9f, 1400f, null)
        MotionKey.SlowSpatial -> SpringSpec(0.9f, 300f, null)
        MotionKey.DefaultEffects -> SpringSpec(1f, 1600f, null)
        MotionKey.FastEffects -> SpringSpec(1f, 3800f, null)
        MotionKey.SlowEffects -> SpringSpec(1f, 800f, null)
    }
}
