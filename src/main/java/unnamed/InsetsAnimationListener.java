/*
 * Turns window insets changes on a laid-out view into inset animations. The constructor seeds
 * lastInsets with a copy of the view's root insets. Each onApplyWindowInsets call compares the new
 * insets with lastInsets type by type, then builds an InsetsAnimation with an interpolator, a
 * duration and bounds. It dispatches the prepare step and hands a ValueAnimator with update and
 * end listeners to a one-shot pre-draw handler that starts it. lastInsets is the state shared
 * between calls. Insets are forwarded to the view's own onApplyWindowInsets unless the view
 * carries the tag_on_apply_window_listener tag, in which case they are returned unchanged.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import androidx.core.graphics.Insets;

import com.markreader.R;

import java.lang.reflect.Field;
import java.util.Objects;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public InsetsState lastInsets;
    public final InsetsAnimationCallback callback;

    public InsetsAnimationListener(View view, InsetsAnimationCallback animationCallback) {
        this.callback = animationCallback;
        Field field = ViewSupport.cachedField;
        InsetsState rootInsets = RootInsetsReader.getRootInsets(view);
        InsetsState copied;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Copies rootInsets through a builder chosen by SDK level: 34 and up, 30 and up, 29,
            // or the base builder below 29.
            copied = (sdk >= 34 ? new InsetsBuilderApi34(rootInsets) : sdk >= 30 ? new InsetsBuilderApi30(rootInsets) : sdk >= 29 ? new InsetsBuilderApi29(rootInsets) : new InsetsBuilderBase(rootInsets)).build();
        } else {
            // With no root insets yet, lastInsets stays null and onApplyWindowInsets tries to read
            // them again later.
            copied = null;
        }
        this.lastInsets = copied;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Before layout no animation is built; the insets are only recorded so that the first
        // change after layout has a starting point.
        if (!view.isLaidOut()) {
            this.lastInsets = InsetsState.of(windowInsets, view);
            if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
                return windowInsets;
            }
            return view.onApplyWindowInsets(windowInsets);
        }
        InsetsState targetInsets = InsetsState.of(windowInsets, view);
        InsetsImpl targetImpl = targetInsets.impl;
        // Retries the root insets that the constructor could not get.
        if (this.lastInsets == null) {
            Field field = ViewSupport.cachedField;
            this.lastInsets = RootInsetsReader.getRootInsets(view);
        }
        // With still no earlier insets there is nothing to compare against, so these insets become
        // the baseline without any animation.
        if (this.lastInsets == null) {
            this.lastInsets = targetInsets;
            if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                return view.onApplyWindowInsets(windowInsets);
            }
        } else {
            InsetsAnimationCallback animationCallback = InsetsAnimationSupport.getCallback(view);
            // When an animation callback has already dispatched these exact insets, they are
            // forwarded without a new animation and lastInsets is left as it was.
            if (animationCallback != null && Objects.equals((InsetsState) animationCallback.dispatchedInsets, targetInsets)) {
                if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                    return view.onApplyWindowInsets(windowInsets);
                }
            } else {
                int[] showTypes = new int[1];
                int[] hideTypes = new int[1];
                InsetsState previousInsets = this.lastInsets;
                // Walks the ten single-bit type masks 1, 2, 4 and so on up to 512.
                for (int type = 1; type <= 512; type <<= 1) {
                    Insets current = targetImpl.getInsets(type);
                    Insets previous = previousInsets.impl.getInsets(type);
                    int left = current.left;
                    int bottom = current.bottom;
                    int right = current.right;
                    int top = current.top;
                    // A type counts as shown when some side grew and none shrank, as hidden in the opposite case.
                    boolean grew = left > previous.left || top > previous.top || right > previous.right || bottom > previous.bottom;
                    boolean shrank = left < previous.left || top < previous.top || right < previous.right || bottom < previous.bottom;
                    // Example: bottom going from 0 to 300 with the other sides unchanged sets the
                    // type's bit in showTypes. A type whose left grew while its bottom shrank has
                    // both flags true and lands in neither mask.
                    if (grew != shrank) {
                        if (grew) {
                            showTypes[0] = showTypes[0] | type;
                        } else {
                            hideTypes[0] = type | hideTypes[0];
                        }
                    }
                }
                int showMask = showTypes[0];
                int hideMask = hideTypes[0];
                int changedMask = showMask | hideMask;
                // No type moved clearly in one direction, so the new insets are stored without
                // animating.
                if (changedMask == 0) {
                    this.lastInsets = targetInsets;
                    if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                        return view.onApplyWindowInsets(windowInsets);
                    }
                } else {
                    InsetsState startInsets = this.lastInsets;
                    // The interpolator is the first match in this order: bit 8 shown, bit 8
                    // hidden, any of bits 1, 2, 4 and 512 (mask 519) shown, then any of those
                    // hidden; otherwise null.
                    Interpolator interpolator = (showMask & 8) != 0 ? InsetsAnimationSupport.SHOW_IME_INTERPOLATOR
                            : (hideMask & 8) != 0 ? InsetsAnimationSupport.HIDE_IME_INTERPOLATOR
                            : (showMask & 519) != 0 ? InsetsAnimationSupport.SHOW_SYSTEM_BARS_INTERPOLATOR
                            : (hideMask & 519) != 0 ? InsetsAnimationSupport.HIDE_SYSTEM_BARS_INTERPOLATOR : null;
                    // Any change in bit 8 gives a duration of 160 ms; every other change gives 250
                    // ms.
                    InsetsAnimation animation = new InsetsAnimation(changedMask, interpolator, (changedMask & 8) != 0 ? 160L : 250L);
                    // The fraction starts at 0 before the ValueAnimator runs from 0 to 1 over the
                    // same duration.
                    animation.impl.setFraction(0.0f);
                    ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(animation.impl.getDurationMillis());
                    // Insets for all changed types together, taken at the target and at the start.
                    Insets targetValues = targetImpl.getInsets(changedMask);
                    Insets startValues = startInsets.impl.getInsets(changedMask);
                    // Bounds take the per-side minimum and maximum. For example, start bottom 0
                    // and target bottom 300 give a lower bottom of 0 and an upper bottom of 300.
                    int min = Math.min(targetValues.left, startValues.left);
                    int min2 = Math.min(targetValues.top, startValues.top);
                    int min3 = Math.min(targetValues.right, startValues.right);
                    int min4 = Math.min(targetValues.bottom, startValues.bottom);
                    int max = Math.max(targetValues.left, startValues.left);
                    int max2 = Math.max(targetValues.top, startValues.top);
                    int max3 = Math.max(targetValues.right, startValues.right);
                    int max4 = Math.max(targetValues.bottom, startValues.bottom);
                    AnimationBounds bounds = new AnimationBounds(1, Insets.of(min, min2, min3, min4), Insets.of(max, max2, max3, max4));
                    // Prepare is dispatched before the listeners are attached and before the
                    // animator can start.
                    InsetsAnimationSupport.dispatchOnPrepare(view, animation, targetInsets, false);
                    duration.addUpdateListener(new InsetsAnimationUpdateListener(animation, targetInsets, startInsets, changedMask, view));
                    duration.addListener(new InsetsAnimationEndListener(animation, view));
                    InsetsAnimationStarter starter = new InsetsAnimationStarter(view, animation, bounds, duration);
                    // The start is deferred to the next pre-draw, and the same handler is also
                    // registered for attach-state changes.
                    OneShotPreDrawHandler preDrawHandler = new OneShotPreDrawHandler(view, starter);
                    view.getViewTreeObserver().addOnPreDrawListener(preDrawHandler);
                    view.addOnAttachStateChangeListener(preDrawHandler);
                    // lastInsets becomes the target at once, so any further change during the
                    // animation is measured from these insets.
                    this.lastInsets = targetInsets;
                    if (view.getTag(R.id.tag_on_apply_window_listener) == null) {
                        return view.onApplyWindowInsets(windowInsets);
                    }
                }
            }
        }
        return windowInsets;
    }
}
