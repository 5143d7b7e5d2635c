/*
 * Applies one rendering request to a container whose first child is a ScrollView, held either
 * directly or inside a HorizontalScrollView, and whose ScrollView child is a single text view or a
 * vertical LinearLayout of sections. On each call, invoke first checks whether the wrap or inline
 * mode, or the required list-versus-single shape, differs from what RenderState last recorded. If
 * so, it re-parents the ScrollView, records the first visible text offset and builds a fresh
 * content view. It then sets top padding and text, splitting Spanned content into code, table and
 * plain sections in list mode, and restyles only values that changed. Finally it posts scroll
 * runnables and reports the active line anchor index, so RenderState must persist across calls on
 * the same container.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Function1 that applies text, layout mode, style and scroll position to a container holding
 * a ScrollView. The ScrollView is either a direct child of the container or wrapped in a
 * HorizontalScrollView. Its single child is either one text view or a vertical LinearLayout of
 * sections. RenderState keeps what was last applied, so unchanged values cause no view work.
 */
public final class ScrollTextRenderer implements Function1<Object, Object> {
    /**
     * When true, text wraps and the ScrollView sits directly in the container. When false, the
     * ScrollView is wrapped in a HorizontalScrollView and the single text view scrolls
     * horizontally.
     */
    public final boolean wrapLines;
    /**
     * Mutable cache shared across invocations. It holds the last applied mode, content, hash,
     * style, section ranges and scroll key, which invoke compares against to skip unchanged work.
     */
    public final RenderState state;
    /**
     * Compared with state.lastCode to detect a mode change. When both this and wrapLines are true,
     * code spans are not split out into their own sections.
     */
    public final boolean showInline;
    /**
     * Selects the content shape: a vertical LinearLayout of sections when true, one text view when
     * false. A mismatch with the current shape forces a rebuild.
     */
    public final boolean forceList;
    public final float textSize;
    public final float lineSpacing;
    public final FontSettings fontSettings;
    public final FontFamily fontFamily;
    public final boolean emphasized;
    public final TextStyleSpec textStyle;
    public final int textColor;
    public final int highlightColor;
    public final StyleKey styleKey;
    public final int codeBackground;
    public final float paddingTopDp;
    /**
     * In list mode this must be a Spanned, because it is cast without a check. In single-view mode
     * a Spanned is set as is; any other object is set through toString.
     */
    public final Object content;
    public final ScrollKey scrollKey;
    /**
     * When non-null, a TargetScrollRunnable is posted on every invocation. A non-null value also
     * disables the scrollDelay-based position scroll.
     */
    public final Integer targetOffset;
    /**
     * Its value is read as a Number and, when positive, posted as the position for a
     * PositionScrollRunnable. This happens once per new scrollKey, and only when targetOffset is
     * null.
     */
    public final LazyValue scrollDelay;
    public final ScrollCallback callback;
    /**
     * LineAnchor list. In single-view mode it is binary-searched by line top, so anchors must be
     * ordered by ascending offset for the result to be meaningful.
     */
    public final LazyList lineOffsets;
    /**
     * Holds a Function1 that receives the active anchor, either from firstVisibleAnchor in list
     * mode or a searched index (or -1) in single-view mode.
     */
    public final LazyList childUpdater;

    /**
     * Only stores the values; nothing is validated or computed until invoke runs.
     */
    public ScrollTextRenderer(boolean wrapLines, RenderState state, boolean showInline, boolean forceList, float textSize,
            float lineSpacing, FontSettings fontSettings, FontFamily fontFamily, boolean emphasized,
            TextStyleSpec textStyle, int textColor, int highlightColor, StyleKey styleKey, int codeBackground,
            float paddingTopDp, Object content, ScrollKey scrollKey, Integer targetOffset, LazyValue scrollDelay,
            ScrollCallback callback, LazyList lineOffsets, LazyList childUpdater) {
        this.wrapLines = wrapLines;
        this.state = state;
        this.showInline = showInline;
        this.forceList = forceList;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.fontSettings = fontSettings;
        this.fontFamily = fontFamily;
        this.emphasized = emphasized;
        this.textStyle = textStyle;
        this.textColor = textColor;
        this.highlightColor = highlightColor;
        this.styleKey = styleKey;
        this.codeBackground = codeBackground;
        this.paddingTopDp = paddingTopDp;
        this.content = content;
        this.scrollKey = scrollKey;
        this.targetOffset = targetOffset;
        this.scrollDelay = scrollDelay;
        this.callback = callback;
        this.lineOffsets = lineOffsets;
        this.childUpdater = childUpdater;
    }

    @Override
    public final Object invoke(Object argument) {
        LazyValue scrollDelay = this.scrollDelay;
        ZoomableFrameLayout container = (ZoomableFrameLayout) argument;
        // The container's first child tells whether the ScrollView is currently wrapped for
        // horizontal scrolling; the rebuild compares this with the required wrapping.
        View firstChild = container.getChildAt(0);
        boolean wrappedHorizontally = firstChild instanceof HorizontalScrollView;
        ScrollView scrollView;
        if (wrappedHorizontally) {
            scrollView = (ScrollView) ((HorizontalScrollView) firstChild).getChildAt(0);
        } else {
            scrollView = (ScrollView) firstChild;
        }
        View contentView = scrollView.getChildAt(0);
        // With an empty ScrollView nothing is done at all, including the padding, text, scrolling
        // and anchor reporting.
        if (contentView != null) {
            boolean wrapLines = this.wrapLines;
            boolean scrollHorizontally = !wrapLines;
            RenderState state = this.state;
            boolean showInline = this.showInline;
            // A mode change means wrapping or inline display differs from the values last applied.
            // It triggers a rebuild and may also move the ScrollView in or out of a
            // HorizontalScrollView.
            boolean modeChanged = state.lastWrap != wrapLines || state.lastCode != showInline;
            boolean isList = contentView instanceof LinearLayout;
            boolean forceList = this.forceList;
            // A rebuild also happens when only the shape is wrong, for example when forceList is
            // true but the current child is a text view.
            boolean rebuild = modeChanged || forceList != isList;
            float density = scrollView.getContext().getResources().getDisplayMetrics().density;
            // Fixed padding of 16 dp in pixels; for example, a density of 2.5 gives 40 px.
            int padding = (int) (16.0F * density);
            float textSize = this.textSize;
            float lineSpacing = this.lineSpacing;
            FontSettings fontSettings = this.fontSettings;
            FontFamily fontFamily = this.fontFamily;
            boolean emphasized = this.emphasized;
            TextStyleSpec textStyle = this.textStyle;
            int textColor = this.textColor;
            int highlightColor = this.highlightColor;
            StyleKey styleKey = this.styleKey;
            int codeBackground = this.codeBackground;
            if (rebuild) {
                // Re-parent the scroll view when the horizontal wrapping has to change
                if (modeChanged && scrollHorizontally != wrappedHorizontally) {
                    // The ScrollView is detached from whichever parent holds it, the old
                    // HorizontalScrollView or the container, because Android rejects adding a view
                    // that still has a parent.
                    ViewParent parent = scrollView.getParent();
                    ViewGroup parentGroup;
                    if (parent instanceof ViewGroup) {
                        parentGroup = (ViewGroup) parent;
                    } else {
                        parentGroup = null;
                    }
                    if (parentGroup != null) {
                        parentGroup.removeView(scrollView);
                    }
                    // This also drops the old HorizontalScrollView wrapper, so the container is
                    // left empty before the new arrangement is added.
                    container.removeAllViews();
                    if (!wrapLines) {
                        HorizontalScrollView horizontal = new HorizontalScrollView(scrollView.getContext());
                        horizontal.setHorizontalScrollBarEnabled(true);
                        horizontal.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        container.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    } else {
                        container.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }
                }
                // Remember the first visible text offset so it can be restored after rebuilding
                List ranges = state.lastRanges;
                // The current scroll position is read before the content is removed, since
                // removing the content resets what can be measured.
                int scrollY = scrollView.getScrollY();
                Integer firstVisibleOffset;
                // Labeled block: every branch either assigns firstVisibleOffset and breaks out, or
                // falls through to a final assignment, so the value is always set after it.
                findOffset: {
                    if (isList) {
                        ViewGroup list = (LinearLayout) contentView;
                        int childCount = list.getChildCount();
                        int size = ranges.size();
                        // The loop is capped at the number of recorded ranges, so
                        // ranges.get(index) stays valid if the children and lastRanges differ in
                        // count.
                        if (childCount > size) {
                            childCount = size;
                        }
                        for (int index = 0; index < childCount; index++) {
                            View child = list.getChildAt(index);
                            ChildBounds bounds = ViewUtils.boundsOf(child);
                            int top = bounds.top;
                            // Finds the first section whose bottom edge lies below scrollY. For
                            // example, with top 100, height 300 and scrollY 250, offsetY is 150,
                            // and the line at 150 px gives a local offset that is added to the
                            // section's start.
                            if (top + bounds.height > scrollY) {
                                int rangeStart = ((TextRange) ranges.get(index)).start;
                                ValueHolder layoutHolder = (ValueHolder) bounds.textLayout;
                                // A section without a text layout, such as a table, maps to the
                                // start of its range.
                                if (layoutHolder == null) {
                                    firstVisibleOffset = rangeStart;
                                    break findOffset;
                                }
                                Layout layout = (Layout) layoutHolder.value;
                                // A negative offset, when scrollY is inside padding above the
                                // section, is clamped to 0, so it selects the first line.
                                int offsetY = scrollY - top;
                                firstVisibleOffset = layout.getLineStart(layout.getLineForVertical(offsetY < 0 ? 0 : offsetY))
                                        + rangeStart;
                                break findOffset;
                            }
                        }
                        // Scrolled past every measured child: the last range's start is used, or
                        // null when no ranges were recorded.
                        TextRange last = (TextRange) CollectionsKt.lastOrNull(ranges);
                        if (last != null) {
                            firstVisibleOffset = last.start;
                        } else {
                            firstVisibleOffset = null;
                        }
                    } else if (contentView instanceof HorizontalScrollView) {
                        View inner = ((HorizontalScrollView) contentView).getChildAt(0);
                        TextView textView;
                        if (inner instanceof TextView) {
                            textView = (TextView) inner;
                        } else {
                            textView = null;
                        }
                        Layout layout;
                        ValueHolder layoutHolder;
                        if (textView != null && (layout = textView.getLayout()) != null) {
                            layoutHolder = new ValueHolder(layout) {};
                        } else {
                            layoutHolder = null;
                        }
                        int paddingTop = textView != null ? textView.getPaddingTop() : 0;
                        if (layoutHolder != null) {
                            Layout textLayout = (Layout) layoutHolder.value;
                            int offsetY = scrollY - paddingTop;
                            firstVisibleOffset = textLayout.getLineStart(textLayout.getLineForVertical(offsetY < 0 ? 0 : offsetY));
                        } else {
                            firstVisibleOffset = null;
                        }
                    } else if (contentView instanceof TextView) {
                        TextView textView = (TextView) contentView;
                        Layout layout = textView.getLayout();
                        ValueHolder layoutHolder;
                        if (layout != null) {
                            layoutHolder = new ValueHolder(layout) {};
                        } else {
                            layoutHolder = null;
                        }
                        int paddingTop = textView.getPaddingTop();
                        if (layoutHolder != null) {
                            Layout textLayout = (Layout) layoutHolder.value;
                            int offsetY = scrollY - paddingTop;
                            firstVisibleOffset = textLayout.getLineStart(textLayout.getLineForVertical(offsetY < 0 ? 0 : offsetY));
                        } else {
                            firstVisibleOffset = null;
                        }
                    } else {
                        firstVisibleOffset = null;
                    }
                }
                // The offset is kept in state so that, after the new view is built and filled, an
                // OffsetScrollRunnable can scroll back to the same text.
                state.pendingOffset = firstVisibleOffset;
                // The old content view is discarded; everything below builds its replacement from
                // scratch.
                scrollView.removeAllViews();
                if (forceList) {
                    // The new list starts empty. Its sections are filled by the content pass
                    // below, because lastContent is reset to null and is seen as changed.
                    LinearLayout layout = new LinearLayout(scrollView.getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(padding, padding, padding, padding);
                    scrollView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else if (wrapLines) {
                    Context context = scrollView.getContext();
                    // With wrapping on, the text view is created with the scrolling flag false, so
                    // it wraps to the ScrollView width.
                    scrollView.addView(TextRenderUtils.createTextView(context, padding, textSize, lineSpacing, fontSettings,
                            fontFamily, emphasized, textStyle, textColor, highlightColor, false),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    Context context = scrollView.getContext();
                    // Without wrapping, the flag is true. Horizontal movement comes from the outer
                    // HorizontalScrollView set up during re-parenting.
                    scrollView.addView(TextRenderUtils.createTextView(context, padding, textSize, lineSpacing, fontSettings,
                            fontFamily, emphasized, textStyle, textColor, highlightColor, true),
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // The cache is reset to the values the fresh view was created with, so the later
                // style checks see no difference and do not restyle it again.
                state.lastWrap = wrapLines;
                state.lastCode = showInline;
                state.contentHash = 0;
                state.lastContent = null;
                state.lastStyleKey = styleKey;
                state.lastTextColor = textColor;
                state.lastWrapApplied = wrapLines;
                state.lastHighlightColor = highlightColor;
                state.lastCodeBackground = codeBackground;
            }
            // Top padding is the base 16 dp plus the extra paddingTopDp. For example, a density of
            // 2 with paddingTopDp 8 gives 32 + 16 = 48 px.
            int topPadding = padding + (int) (paddingTopDp * density);
            // When the content is a HorizontalScrollView, the padding goes on its inner child,
            // where the text actually sits.
            View paddedView = scrollView.getChildAt(0);
            if (paddedView != null) {
                if (paddedView instanceof HorizontalScrollView) {
                    paddedView = ((HorizontalScrollView) paddedView).getChildAt(0);
                }
            } else {
                paddedView = null;
            }
            // Padding is only set when it differs, which avoids an extra layout pass on every
            // call.
            if (paddedView != null && paddedView.getPaddingTop() != topPadding) {
                paddedView.setPadding(paddedView.getPaddingLeft(), topPadding, paddedView.getPaddingRight(),
                        paddedView.getPaddingBottom());
            }
            View current = scrollView.getChildAt(0);
            if (current != null) {
                boolean currentIsList = current instanceof LinearLayout;
                Object content = this.content;
                if (currentIsList) {
                    // List mode requires Spanned content, because the section split reads CodeSpan
                    // and TableSpan2 spans from it.
                    Spanned spanned = (Spanned) content;
                    boolean contentChanged = spanned != state.lastContent;
                    int hash;
                    // The hash is recomputed when the instance changed or no hash is cached.
                    // Otherwise it equals the cached hash, and the section rebuild is skipped.
                    if (contentChanged || (hash = state.contentHash) == 0) {
                        hash = spanned.toString().hashCode();
                    }
                    int previousHash = state.contentHash;
                    SectionKind table = SectionKind.Table;
                    SectionKind code = SectionKind.Code;
                    // A different text hash means the text changed, so sections are recomputed and
                    // every child view is rebuilt.
                    if (hash != previousHash) {
                        // Split the text into code, table and plain text sections
                        boolean collectCode = !(showInline && wrapLines);
                        ArrayList<TextRange> sections = new ArrayList<>();
                        if (collectCode) {
                            Iterator spans = ArrayIteratorKt.iterator(spanned.getSpans(0, spanned.length(), CodeSpan.class));
                            while (spans.hasNext()) {
                                CodeSpan span = (CodeSpan) spans.next();
                                sections.add(new TextRange(spanned.getSpanStart(span), spanned.getSpanEnd(span), code));
                            }
                        }
                        // Tables are split out only when wrapping. Without wrapping, table text
                        // stays in plain text sections.
                        if (wrapLines) {
                            Iterator spans = ArrayIteratorKt.iterator(spanned.getSpans(0, spanned.length(), TableSpan2.class));
                            while (spans.hasNext()) {
                                TableSpan2 span = (TableSpan2) spans.next();
                                sections.add(new TextRange(spanned.getSpanStart(span), spanned.getSpanEnd(span), table));
                            }
                        }
                        boolean empty = sections.isEmpty();
                        SectionKind text = SectionKind.Text;
                        List layoutRanges;
                        if (empty) {
                            // With no code or table spans, the whole text forms one plain text
                            // section.
                            layoutRanges = CollectionsKt.listOf(new TextRange(0, spanned.length(), text));
                        } else {
                            if (sections.size() > 1) {
                                // Sections are sorted so that the gaps between them can be filled
                                // in a single forward pass.
                                CollectionsKt.sortWith(sections, new CaseComparator(9));
                            }
                            ArrayList<TextRange> filled = new ArrayList<>();
                            layoutRanges = filled;
                            int size = sections.size();
                            int index = 0;
                            int position = 0;
                            // Gaps become plain text sections. For example, with length 100, code
                            // at [10,20) and a table at [40,60), the result is text [0,10), code,
                            // text [20,40), table, text [60,100).
                            while (index < size) {
                                TextRange range = sections.get(index);
                                index++;
                                int start = range.start;
                                if (start > position) {
                                    filled.add(new TextRange(position, start, text));
                                }
                                filled.add(range);
                                position = range.end;
                            }
                            if (position < spanned.length()) {
                                filled.add(new TextRange(position, spanned.length(), text));
                            }
                        }
                        // lastRanges is index-aligned with the list's children. Offset restoring,
                        // in-place refreshing and anchor lookup all rely on child i matching range
                        // i.
                        state.lastRanges = layoutRanges;
                        LinearLayout list = (LinearLayout) current;
                        list.removeAllViews();
                        for (TextRange range : (List<TextRange>) layoutRanges) {
                            int start = range.start;
                            int end = range.end;
                            SectionKind kind = range.kind;
                            boolean isCode = kind == code;
                            boolean isTable = kind == table;
                            // Each section view gets only its slice of the spanned text, keeping
                            // the spans inside that slice.
                            Spanned part = (Spanned) spanned.subSequence(start, end);
                            if (isCode) {
                                part = TextRenderUtils.stripCodeBlockSpans(part);
                            }
                            // A table section is built as a TableLayout when possible. If the
                            // builder returns null, a plain text view with the section text is
                            // used instead.
                            if (isTable && wrapLines) {
                                Context context = list.getContext();
                                TableLayout tableLayout = MarkdownTableBuilder.buildTable(part, context, textColor, textSize, lineSpacing,
                                        fontSettings, highlightColor, density);
                                View sectionView;
                                if (tableLayout != null) {
                                    HorizontalScrollView horizontal = new HorizontalScrollView(list.getContext());
                                    sectionView = horizontal;
                                    sectionView.setHorizontalScrollBarEnabled(true);
                                    // WRAP_CONTENT lets a table be wider than the screen and
                                    // scroll inside its own HorizontalScrollView.
                                    horizontal.addView(tableLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                } else {
                                    Context fallbackContext = list.getContext();
                                    StyledTextView fallback = TextRenderUtils.createTextView(fallbackContext, 0, textSize,
                                            lineSpacing, fontSettings, fontFamily, emphasized, textStyle, textColor,
                                            highlightColor, false);
                                    fallback.setText(part);
                                    sectionView = fallback;
                                }
                                list.addView(sectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                // A table section is complete here, so the code and text handling
                                // below is skipped.
                                continue;
                            }
                            boolean scrollable;
                            // Code in wrapped mode is not wrapped; it scrolls sideways in its own
                            // HorizontalScrollView. In non-wrapped mode the outer scroller already
                            // moves the whole content sideways.
                            if (wrapLines && isCode) {
                                scrollable = true;
                            } else {
                                scrollable = false;
                            }
                            Context context = list.getContext();
                            // Code sections are always created with emphasis, whatever the
                            // emphasized value is.
                            StyledTextView textView = TextRenderUtils.createTextView(context, 0, textSize, lineSpacing,
                                    fontSettings, fontFamily, emphasized || isCode, textStyle, textColor, highlightColor,
                                    scrollable);
                            View sectionView = textView;
                            textView.setText(part);
                            if (scrollable) {
                                HorizontalScrollView horizontal = new HorizontalScrollView(list.getContext());
                                horizontal.setHorizontalScrollBarEnabled(true);
                                horizontal.addView(sectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                sectionView = horizontal;
                            }
                            if (isCode) {
                                // Code is wrapped in a FrameLayout that carries codeBackground.
                                // The style pass recognises code sections by this wrapper.
                                FrameLayout background = new FrameLayout(list.getContext());
                                background.setBackgroundColor(codeBackground);
                                background.addView(sectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                list.addView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {
                                list.addView(sectionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            }
                        }
                        // The new views were built with the current style, so the style values are
                        // recorded as applied.
                        state.contentHash = hash;
                        state.lastContent = spanned;
                        state.lastStyleKey = styleKey;
                        state.lastTextColor = textColor;
                        state.lastHighlightColor = highlightColor;
                        state.lastCodeBackground = codeBackground;
                    } else if (contentChanged) {
                        // Same text, new instance: only refresh the existing section views
                        List ranges = state.lastRanges;
                        // The existing children are refreshed in place, on the assumption that the
                        // previous split still matches the identical text.
                        LinearLayout list = (LinearLayout) current;
                        int childCount = list.getChildCount();
                        int size = ranges.size();
                        if (childCount > size) {
                            childCount = size;
                        }
                        for (int index = 0; index < childCount; index++) {
                            TextRange range = (TextRange) ranges.get(index);
                            int start = range.start;
                            int end = range.end;
                            SectionKind kind = range.kind;
                            Spanned part = (Spanned) spanned.subSequence(start, end);
                            if (kind == code) {
                                part = TextRenderUtils.stripCodeBlockSpans(part);
                            }
                            // A rebuilt table replaces the old one only when the child is a
                            // HorizontalScrollView; a null table leaves the child as it is.
                            if (kind == table && wrapLines) {
                                Context context = list.getContext();
                                TableLayout tableLayout = MarkdownTableBuilder.buildTable(part, context, textColor, textSize, lineSpacing,
                                        fontSettings, highlightColor, density);
                                if (tableLayout != null) {
                                    View child = list.getChildAt(index);
                                    if (child instanceof HorizontalScrollView) {
                                        HorizontalScrollView horizontal = (HorizontalScrollView) child;
                                        horizontal.removeAllViews();
                                        horizontal.addView(tableLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    }
                                }
                            } else {
                                View child = list.getChildAt(index);
                                // findTextView locates the text view inside any wrapper around a
                                // section, such as a code FrameLayout or a HorizontalScrollView.
                                TextView textView = ViewUtils.findTextView(child);
                                if (textView != null) {
                                    textView.setText(part);
                                }
                            }
                        }
                        // The hash is left unchanged because the text is equal; only the instance
                        // is recorded.
                        state.lastContent = spanned;
                    }
                    // Runs whenever any style value differs from what was last applied, including
                    // right after a content rebuild that has already recorded them.
                    if (!Intrinsics.areEqual(state.lastStyleKey, styleKey) || state.lastTextColor != textColor
                            || state.lastHighlightColor != highlightColor || state.lastCodeBackground != codeBackground) {
                        // Re-apply the style to every section
                        ViewGroup list = (LinearLayout) current;
                        int childCount = list.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View child = list.getChildAt(index);
                            // A code section is a FrameLayout; a table sits in a HorizontalScrollView (also a FrameLayout).
                            boolean codeSection = child instanceof FrameLayout && !(child instanceof HorizontalScrollView);
                            // The code background colour is refreshed first, then the FrameLayout
                            // is unwrapped. The next check also unwraps a HorizontalScrollView, so
                            // a wrapped code view is reached.
                            if (codeSection) {
                                FrameLayout background = (FrameLayout) child;
                                background.setBackgroundColor(codeBackground);
                                child = background.getChildAt(0);
                            }
                            if (child instanceof HorizontalScrollView) {
                                child = ((HorizontalScrollView) child).getChildAt(0);
                            }
                            if (child instanceof TableLayout) {
                                TableLayout tableLayout = (TableLayout) child;
                                // The cell border is at least 1 px. For example, density 0.75
                                // gives 1, and density 3 gives 3.
                                int strokeWidth = Math.max(1, (int) density);
                                Context context = tableLayout.getContext();
                                // Table cells use the body font of fontSettings, whatever fontFamily is.
                                Typeface typeface = TextRenderUtils.resolveTypeface(context, false, fontSettings,
                                        FontFamily.JetBrainsMono);
                                int rowCount = tableLayout.getChildCount();
                                for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                                    View rowView = tableLayout.getChildAt(rowIndex);
                                    ViewGroup row;
                                    if (rowView instanceof TableRow) {
                                        row = (TableRow) rowView;
                                    } else {
                                        row = null;
                                    }
                                    if (row != null) {
                                        // Row 0 is the header and gets bold type. Odd rows after
                                        // it (1, 3, 5 and so on) are striped.
                                        boolean header = rowIndex == 0;
                                        boolean striped;
                                        if (!header && rowIndex % 2 == 1) {
                                            striped = true;
                                        } else {
                                            striped = false;
                                        }
                                        int cellCount = row.getChildCount();
                                        for (int cellIndex = 0; cellIndex < cellCount; cellIndex++) {
                                            View cellView = row.getChildAt(cellIndex);
                                            TextView cell;
                                            if (cellView instanceof TextView) {
                                                cell = (TextView) cellView;
                                            } else {
                                                cell = null;
                                            }
                                            if (cell != null) {
                                                cell.setTextSize(textSize);
                                                cell.setLineSpacing(0.0F, lineSpacing);
                                                cell.setTextColor(textColor);
                                                cell.setHighlightColor(highlightColor);
                                                cell.setTypeface(header ? Typeface.create(typeface, Typeface.BOLD) : typeface);
                                                // Cell backgrounds are recreated because the border
                                                // colour comes from textColor.
                                                cell.setBackground(MarkdownTableBuilder.createCellBackground(textColor, strokeWidth, striped));
                                            }
                                        }
                                    }
                                }
                            } else if (child instanceof TextView) {
                                // Code sections keep their emphasis on restyle, matching how they
                                // were created.
                                TextRenderUtils.applyTextStyle((TextView) child, textSize, lineSpacing, fontSettings,
                                        fontFamily, emphasized || codeSection, textStyle, textColor, highlightColor);
                            }
                        }
                        state.lastStyleKey = styleKey;
                        state.lastTextColor = textColor;
                        state.lastHighlightColor = highlightColor;
                        state.lastCodeBackground = codeBackground;
                    }
                } else {
                    // Single-view mode: the text view is the content itself or the only child of a
                    // HorizontalScrollView; anything else fails the cast.
                    TextView textView;
                    if (current instanceof HorizontalScrollView) {
                        textView = (TextView) ((HorizontalScrollView) current).getChildAt(0);
                    } else {
                        textView = (TextView) current;
                    }
                    boolean isSpanned = content instanceof Spanned;
                    Object lastContent = state.lastContent;
                    if (isSpanned) {
                        // A Spanned is compared by identity, so a new instance is always set even
                        // with equal text, and its hash is cached.
                        if (content != lastContent) {
                            textView.setText((CharSequence) content);
                            state.contentHash = content.toString().hashCode();
                            state.lastContent = content;
                        }
                    } else if (content != lastContent) {
                        // Other content is set only when its hash differs. lastContent is updated
                        // either way, so the same instance is skipped on the next call.
                        int hashCode = content.hashCode();
                        if (hashCode != state.contentHash) {
                            textView.setText(content.toString());
                            state.contentHash = hashCode;
                        }
                        state.lastContent = content;
                    }
                    // The style key drives the full style application. Text colour, wrapping and
                    // highlight are tracked separately and applied individually below.
                    if (!Intrinsics.areEqual(state.lastStyleKey, styleKey)) {
                        TextRenderUtils.applyTextStyle(textView, textSize, lineSpacing, fontSettings, fontFamily,
                                emphasized, textStyle, textColor, highlightColor);
                        state.lastStyleKey = styleKey;
                    }
                    if (state.lastTextColor != textColor) {
                        textView.setTextColor(textColor);
                        state.lastTextColor = textColor;
                    }
                    // Toggles horizontal scrolling on the text view itself when the applied wrap
                    // setting differs from the requested one.
                    if (state.lastWrapApplied != wrapLines) {
                        textView.setHorizontallyScrolling(scrollHorizontally);
                        textView.setHorizontalScrollBarEnabled(scrollHorizontally);
                        state.lastWrapApplied = wrapLines;
                    }
                    if (state.lastHighlightColor != highlightColor) {
                        textView.setHighlightColor(highlightColor);
                        state.lastHighlightColor = highlightColor;
                    }
                }
                // Scroll precedence: an offset saved during a rebuild wins over the scrollDelay
                // position. A target offset is posted in addition to either.
                Integer pendingOffset = state.pendingOffset;
                ScrollKey scrollKey = this.scrollKey;
                Integer targetOffset = this.targetOffset;
                if (pendingOffset != null) {
                    state.pendingOffset = null;
                    state.lastScrollKey = scrollKey;
                    // Posting delays the scroll until after the new content has been laid out, so
                    // the offset can be mapped to a position.
                    scrollView.post(new OffsetScrollRunnable(scrollView, state, pendingOffset, 2));
                } else {
                    // The scrollDelay position is applied only once per new scrollKey, and only
                    // when no explicit target offset is given.
                    if (targetOffset == null && !Intrinsics.areEqual(state.lastScrollKey, scrollKey)) {
                        // Read the value outside of the current snapshot observation
                        StateSnapshot snapshot = SnapshotScope.currentOrNull();
                        Function1 observer;
                        if (snapshot != null) {
                            observer = snapshot.readObserver();
                        } else {
                            observer = null;
                        }
                        // Entering the snapshot scope must be matched by leave. The finally block
                        // restores the previous scope even if reading the value throws.
                        StateSnapshot previous = SnapshotScope.enter(snapshot);
                        int position;
                        try {
                            position = ((Number) scrollDelay.getValue()).intValue();
                        } finally {
                            SnapshotScope.leave(snapshot, previous, observer);
                        }
                        // When the position is zero or negative, lastScrollKey is not updated, so
                        // the value is read again on the next call with the same key.
                        if (position > 0) {
                            state.lastScrollKey = scrollKey;
                            scrollView.post(new PositionScrollRunnable(scrollView, position, 1));
                        }
                    }
                }
                // -1 reports that no anchor lies at or above the visible top.
                int activeIndex = -1;
                // The target scroll is posted on every call while targetOffset is non-null, and
                // the scroll key is marked as handled.
                if (targetOffset != null) {
                    state.lastScrollKey = scrollKey;
                    scrollView.post(new TargetScrollRunnable(scrollView, state, targetOffset, container, callback, 1));
                }
                View shownView = scrollView.getChildAt(0);
                LazyList lineOffsets = this.lineOffsets;
                // Anchor reporting is skipped entirely when there are no line offsets.
                if (!((List) lineOffsets.getValue()).isEmpty()) {
                    boolean shownIsList = shownView instanceof LinearLayout;
                    LazyList childUpdater = this.childUpdater;
                    if (shownIsList) {
                        ((Function1) childUpdater.getValue()).invoke(ViewUtils.firstVisibleAnchor(
                                (LinearLayout) shownView, state.lastRanges, (List) lineOffsets.getValue(),
                                scrollView.getScrollY()));
                    } else {
                        TextView textView;
                        if (shownView instanceof HorizontalScrollView) {
                            View inner = ((HorizontalScrollView) shownView).getChildAt(0);
                            if (inner instanceof TextView) {
                                textView = (TextView) inner;
                            } else {
                                textView = null;
                            }
                        } else if (shownView instanceof TextView) {
                            textView = (TextView) shownView;
                        } else {
                            textView = null;
                        }
                        Layout layout;
                        if (textView != null) {
                            layout = textView.getLayout();
                        } else {
                            layout = null;
                        }
                        if (layout != null) {
                            CharSequence text = layout.getText();
                            // With empty text no line can be measured, so the updater is not
                            // called.
                            if (text.length() > 0) {
                                // In layout coordinates (without the top padding) the top padding
                                // counts as in view, as in list mode: scroll 0 takes a first-line anchor.
                                int visibleTop = scrollView.getScrollY();
                                Function1 updater = (Function1) childUpdater.getValue();
                                List anchors = (List) lineOffsets.getValue();
                                // Each anchor offset is clamped to [0, length-1] before its line
                                // is found, so offsets past the end map to the last line.
                                int high = anchors.size() - 1;
                                int length = layout.getText().length();
                                int low = 0;
                                // Binary search for the last anchor whose line starts at or above the visible top
                                while (low <= high) {
                                    // The unsigned shift halves the sum without overflowing when
                                    // low + high is large.
                                    int mid = (low + high) >>> 1;
                                    if (layout.getLineTop(layout.getLineForOffset(RangesKt.coerceIn(
                                            ((LineAnchor) anchors.get(mid)).offset, 0, length - 1))) <= visibleTop) {
                                        low = mid + 1;
                                        activeIndex = mid;
                                        continue;
                                    }
                                    // For example, with anchor line tops 0, 200 and 400 and
                                    // visibleTop 250: mid 1 (200 ≤ 250) sets active to 1; mid 2
                                    // (400 > 250) lowers high; the search ends with 1.
                                    high = mid - 1;
                                }
                                // Receives the last anchor at or above the visible top, or -1 when
                                // even the first anchor starts below it.
                                updater.invoke(activeIndex);
                            }
                        }
                    }
                }
            }
        }
        // Unit is the result that Function1 callers expect from a side-effect-only function.
        return Unit.INSTANCE;
    }
}
