/*
 * Lets the user zoom the first child between 1x and 3x and, while zoomed, pan it with one finger.
 * onInterceptTouchEvent claims multi-finger gestures and zoomed drags past the touch slop, leaving
 * vertical drags to a ScrollView child until it reaches a scroll edge. onTouchEvent feeds the
 * scale and gesture detectors and adds single-finger move deltas to the translation. It then
 * clamps the translation and writes scale and offset onto the child.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import kotlin.ranges.RangesKt;

public final class ZoomableFrameLayout extends FrameLayout {
    /**
     * Where the current gesture went down; used only to measure slop and drag direction while
     * deciding interception.
     */
    public float downX;
    public float downY;
    public final GestureDetector gestureDetector;
    public boolean isDragging;
    public float lastTouchX;
    public float lastTouchY;
    public final ScaleGestureDetector scaleDetector;
    public float translationX;
    public float translationY;
    /**
     * Current zoom; panning and drag interception only happen while it is above minScale.
     */
    public float scale = 1.0f;
    public final float minScale = 1.0f;
    public final float maxScale = 3.0f;
    public final int touchSlop;

    public ZoomableFrameLayout(Context context) {
        super(context, null, 0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(context, new ZoomScaleListener(this));
        this.scaleDetector = scaleGestureDetector;
        this.gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        // Quick scale (double-tap then drag) is disabled, so zooming needs two fingers.
        scaleGestureDetector.setQuickScaleEnabled(false);
    }

    private final float getMaxTranslationX() {
        View childAt = getChildAt(0);
        if (childAt == null) {
            return 0.0f;
        }
        // Halved because the child scales about its center and spills evenly on both sides. A
        // child and layout both 1000 wide at scale 2 give (2000 - 1000) / 2 = 500, so offsets stay
        // within [-500, 500]; at scale 1 this is 0.
        return Math.max(0.0f, ((childAt.getWidth() * this.scale) - getWidth()) / 2.0f);
    }

    private final float getMaxTranslationY() {
        View childAt = getChildAt(0);
        if (childAt == null) {
            return 0.0f;
        }
        return Math.max(0.0f, ((childAt.getHeight() * this.scale) - getHeight()) / 2.0f);
    }

    public final void applyTransform() {
        View childAt = getChildAt(0);
        if (childAt == null) {
            return;
        }
        childAt.setPivotX(childAt.getWidth() / 2.0f);
        childAt.setPivotY(childAt.getHeight() / 2.0f);
        childAt.setScaleX(this.scale);
        childAt.setScaleY(this.scale);
        childAt.setTranslationX(this.translationX);
        childAt.setTranslationY(this.translationY);
    }

    public final void clampTranslation() {
        float maxTranslationX = getMaxTranslationX();
        float maxTranslationY = getMaxTranslationY();
        // Both limits are at least 0, so the range passed to coerceIn is never inverted.
        this.translationX = RangesKt.coerceIn(this.translationX, -maxTranslationX, maxTranslationX);
        this.translationY = RangesKt.coerceIn(this.translationY, -maxTranslationY, maxTranslationY);
    }

    public final float getCurrentScale() {
        return this.scale;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        // A second finger takes the gesture from the child, so pinches reach the scale detector.
        if (motionEvent.getPointerCount() >= 2) {
            this.isDragging = false;
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            float maxScrollY = 0.0f;
            // Once isDragging is set, later moves of the gesture return false here, so a drag left
            // to the child stays with it.
            if (actionMasked == 2 && this.scale > this.minScale && !this.isDragging) {
                float abs = Math.abs(motionEvent.getX() - this.downX);
                float abs2 = Math.abs(motionEvent.getY() - this.downY);
                int i = this.touchSlop;
                if (!(abs > i || abs2 > i)) {
                    return false;
                }
                this.isDragging = true;
                // Mostly horizontal drags are always claimed for panning.
                if (abs > abs2) {
                    return true;
                }
                // Vertical drags pan the zoomed view only once a scrolling child has reached its edge
                View childAt = getChildAt(0);
                if (childAt == null) {
                    return false;
                }
                boolean isScrollView = childAt instanceof ScrollView;
                int scrollY = isScrollView ? ((ScrollView) childAt).getScrollY() : 0;
                if (isScrollView) {
                    View childAt2 = ((ScrollView) childAt).getChildAt(0);
                    if (childAt2 != null) {
                        // Farthest scroll offset: content 3000 tall in a 1000-tall ScrollView
                        // gives 2000, so scrollY >= 2000 means the bottom is reached.
                        maxScrollY = childAt2.getHeight() - ((ScrollView) childAt).getHeight();
                    }
                } else {
                    maxScrollY = 0.0f;
                }
                boolean movingDown = motionEvent.getY() - this.downY > 0.0f;
                boolean movingUp = motionEvent.getY() - this.downY < 0.0f;
                // Claims a downward drag when the ScrollView is at its top and the view can still
                // pan down, or an upward drag at its bottom with room to pan up. For example,
                // scrollY 0, moving down, with translationY 100 under a limit of 500 gives true.
                // Other children count as being at both edges.
                if (!movingDown || scrollY > 0 || !(this.translationY < getMaxTranslationY())) {
                    return movingUp && scrollY >= maxScrollY && this.translationY > (-getMaxTranslationY());
                }
                return true;
            }
            return false;
        }
        this.downX = motionEvent.getX();
        this.downY = motionEvent.getY();
        this.lastTouchX = motionEvent.getX();
        this.lastTouchY = motionEvent.getY();
        this.isDragging = false;
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        this.scaleDetector.onTouchEvent(motionEvent);
        this.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            // 1 is ACTION_UP and 3 is ACTION_CANCEL; the drag flag resets for the next gesture.
            if (actionMasked == 1 || actionMasked == 3) {
                this.isDragging = false;
                return true;
            }
            if (actionMasked != 2) {
                // A pointer going down or up resets the anchor (to a pointer that stays) so the next
                // pan delta does not jump.
                if (actionMasked == 5 || actionMasked == 6) {
                    // 5 and 6 are pointer down and up. When pointer 0 lifts, pointer 1 becomes the
                    // anchor; otherwise pointer 0 is kept.
                    int keep = actionMasked == 6 && motionEvent.getActionIndex() == 0 ? 1 : 0;
                    this.lastTouchX = motionEvent.getX(keep);
                    this.lastTouchY = motionEvent.getY(keep);
                    return true;
                }
                return true;
            } else {
                ScaleGestureDetector scaleGestureDetector = this.scaleDetector;
                // A move from x 200 to 230 adds 30 to translationX before clamping. During a pinch
                // or at 1x the anchor is still refreshed below, so a later pan does not jump.
                if (!scaleGestureDetector.isInProgress() && motionEvent.getPointerCount() == 1 && this.scale > this.minScale) {
                    float x = motionEvent.getX() - this.lastTouchX;
                    float y = motionEvent.getY() - this.lastTouchY;
                    this.translationX += x;
                    this.translationY += y;
                    clampTranslation();
                    applyTransform();
                }
                this.lastTouchX = motionEvent.getX();
                this.lastTouchY = motionEvent.getY();
                return true;
            }
        }
        // Every path returns true, so this layout keeps receiving the rest of any gesture it
        // handles.
        this.lastTouchX = motionEvent.getX();
        this.lastTouchY = motionEvent.getY();
        return true;
    }

    // Ignored so children cannot stop this layout from intercepting gestures
    @Override
    public final void requestDisallowInterceptTouchEvent(boolean z) {
    }
}
