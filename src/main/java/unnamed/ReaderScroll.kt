/*
 * Keeps in RenderState what ScrollTextRenderer applied, and maps text offsets to vertical
 * positions in its scroll view. The content is either a single TextView, possibly inside a
 * HorizontalScrollView, or a LinearLayout with one child per TextRange. Lookups index those
 * children by range position. Runnables posted to the scroll view use this mapping to restore or
 * jump to positions, and do nothing while layout is missing. The zoom listeners change
 * ZoomableFrameLayout's scale, then clamp its translation, then apply the transform, in that
 * order.
 */
package unnamed

import android.text.Spanned
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

// What ScrollTextRenderer keeps and posts: its memo, the text sections, scroll jobs, and the zoom gestures.

/** What ScrollTextRenderer last applied to its views. */
class RenderState @JvmOverloads constructor(@JvmField var lastWrap: Boolean = true) {
    @JvmField var lastCode = false
    @JvmField var lastWrapApplied = false
    /**
     * Must be sorted by start and follow the order of the section views, because topInList relies
     * on both.
     */
    @JvmField var lastRanges: List<TextRange> = emptyList()
    @JvmField var pendingOffset: Int? = null
    @JvmField var contentHash = 0
    @JvmField var lastTextColor = 0
    @JvmField var lastHighlightColor = 0
    @JvmField var lastCodeBackground = 0
    @JvmField var lastContent: Any? = null
    @JvmField var lastStyleKey: Any? = null
    @JvmField var lastScrollKey: Any? = null
}

enum class SectionKind { Text, Code, Table }

/** One section of the rendered text: [start, end) of one kind. */
data class TextRange(@JvmField val start: Int, @JvmField val end: Int, @JvmField val kind: SectionKind)

/** Top and height of a section view, and its text layout (in a ValueHolder) when it has one. */
class ChildBounds(@JvmField val top: Int, @JvmField val height: Int, @JvmField val textLayout: Any?)

/** Identity of one shown document, so a saved scroll position is restored once per document. */
data class ScrollKey(val uri: String?, val mode: Any?)

/** Told when a jump to a target offset is done. */
fun interface ScrollCallback { fun onScrolled() }

/**
 * findTextView never descends into a LinearLayout, since its children are separate sections, and
 * an empty group has no text view.
 */
object ViewUtils {
    /** The text view of a section: the view itself, or the first child inside code and scroll wrappers. */
    @JvmStatic
    fun findTextView(view: View?): TextView? = when (view) {
        is TextView -> view
        is ViewGroup -> if (view is LinearLayout || view.childCount == 0) null else findTextView(view.getChildAt(0))
        else -> null
    }

    @JvmStatic
    fun boundsOf(child: View): ChildBounds {
        val tv = findTextView(child)
        val layout = tv?.layout
        // The top is moved down to the text view inside any wrappers and past its top padding, so
        // it marks the first text line rather than the wrapper's edge.
        return ChildBounds(child.top + (if (tv != null && tv !== child) topWithin(tv, child) else 0) + (tv?.paddingTop ?: 0),
            child.height, if (layout != null) object : ValueHolder(layout) {} else null)
    }

    private fun topWithin(view: View, ancestor: View): Int {
        var top = 0
        var v: View? = view
        // Sums each view's top up the parent chain until the ancestor: a text view at 8 inside a
        // frame at 12 within the child gives 20.
        while (v != null && v !== ancestor) {
            top += v.top
            v = v.parent as? View
        }
        return top
    }

    /** Y of a text offset within the scroll view's content, or null before layout. */
    @JvmStatic
    fun offsetTop(scrollView: ScrollView, state: RenderState, offset: Int): Int? {
        var content: View = scrollView.getChildAt(0) ?: return null
        // Without wrapping, the text sits inside a HorizontalScrollView, which is stepped through.
        if (content is HorizontalScrollView) content = content.getChildAt(0) ?: return null
        if (content is TextView) return lineTop(content, offset)?.let { it + content.top }
        if (content !is LinearLayout) return null
        return topInList(content, state.lastRanges, offset)?.let { it + content.top }
    }

    private fun lineTop(tv: TextView, offset: Int): Int? {
        val layout = tv.layout ?: return null
        val n = layout.text.length
        if (n == 0) return tv.paddingTop
        // The offset is clamped to the text, so offset 500 on 300 characters uses the line of
        // character 299. Empty text maps to the top padding.
        return layout.getLineTop(layout.getLineForOffset(offset.coerceIn(0, n - 1))) + tv.paddingTop
    }

    private fun topInList(list: LinearLayout, ranges: List<TextRange>, offset: Int): Int? {
        val count = minOf(list.childCount, ranges.size)
        var index = -1
        // Takes the last range starting at or before the offset, which needs the ranges sorted by
        // start. Example: starts 0, 120 and 300 with offset 200 pick index 1, at local offset 80.
        for (i in 0 until count) if (ranges[i].start <= offset) index = i
        if (index < 0) return null
        val child = list.getChildAt(index)
        // A section without a text view, such as a table, maps to its own top.
        val tv = findTextView(child) ?: return child.top
        return child.top + (if (tv !== child) topWithin(tv, child) else 0) + (lineTop(tv, offset - ranges[index].start) ?: 0)
    }

    /** Index of the last anchor at or above scrollY, or -1. */
    @JvmStatic
    fun firstVisibleAnchor(list: LinearLayout, ranges: List<*>, anchors: List<*>, scrollY: Int): Int {
        @Suppress("UNCHECKED_CAST") val r = ranges as List<TextRange>
        if (list.height == 0) return -1 // not laid out yet
        var active = -1
        // Stops at the first anchor that is below the top edge or cannot be mapped, so anchors
        // must come in increasing offset order.
        for (i in anchors.indices) {
            val top = topInList(list, r, (anchors[i] as LineAnchor).offset) ?: break
            // The list's top padding is added, so an anchor at the very top of the text counts as
            // passed at scroll 0.
            if (top <= scrollY + list.paddingTop) active = i else break
        }
        return active
    }
}

/** Restores the first visible offset after a rebuild. */
class OffsetScrollRunnable(private val scrollView: ScrollView, private val state: RenderState, private val offset: Int,
                           @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        ViewUtils.offsetTop(scrollView, state, offset)?.let { scrollView.scrollTo(0, it) }
    }
}

/** Restores a saved scroll position. */
class PositionScrollRunnable(private val scrollView: ScrollView, private val y: Int, @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() = scrollView.scrollTo(0, y)
}

/** Jumps to a heading or search match, then tells the caller the target is used. */
class TargetScrollRunnable(private val scrollView: ScrollView, private val state: RenderState, private val offset: Int,
                           @Suppress("unused") private val container: ZoomableFrameLayout?, private val callback: ScrollCallback?,
                           @Suppress("unused") private val kind: Int) : Runnable {
    override fun run() {
        ViewUtils.offsetTop(scrollView, state, offset)?.let { scrollView.scrollTo(0, it) }
        // The callback runs even when the offset could not be mapped, so the target is released
        // either way.
        callback?.onScrolled()
    }
}

/** Orders text sections by start. */
class CaseComparator(@Suppress("unused") private val kind: Int) : Comparator<TextRange> {
    override fun compare(a: TextRange, b: TextRange) = a.start.compareTo(b.start)
}

/** Orders spans of one text by start. */
class SpanComparator(@Suppress("unused") private val kind: Int, private val text: Spanned) : Comparator<Any> {
    /**
     * A span not attached to the text has start -1 and sorts first.
     */
    override fun compare(a: Any, b: Any) = text.getSpanStart(a).compareTo(text.getSpanStart(b))
}

/** Pinch zoom of ZoomableFrameLayout within its min and max scale. */
class ZoomScaleListener(private val layout: ZoomableFrameLayout) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The per-event factor multiplies the current scale: 1.5 times 1.2 gives 1.8, which is
        // then clamped to the bounds.
        layout.scale = (layout.scale * detector.scaleFactor).coerceIn(layout.minScale, layout.maxScale)
        layout.clampTranslation()
        layout.applyTransform()
        return true
    }
}

/** Double tap resets a zoomed layout, or zooms in to twice the size. */
class ZoomGestureListener(private val layout: ZoomableFrameLayout) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Any zoom above the minimum goes back to it. At the minimum it zooms to 2, or to maxScale
        // if that is smaller. Returning true consumes the tap.
        layout.scale = if (layout.scale > layout.minScale) layout.minScale else minOf(2f, layout.maxScale)
        layout.clampTranslation()
        layout.applyTransform()
        return true
    }
}
