/*
 * Robolectric tests of reading features on an open file: search with its counter and highlight
 * spans, raw and rendered modes, themes, and pinch-zoom and pan. Search is driven through the
 * Search field's callback, and gestures through hand-built MotionEvents dispatched straight to
 * ZoomableFrameLayout. Each check then reads the counter node, the spans, or the child's scale and
 * translation.
 */
package com.markreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.ViewParent;
import kotlin.Pair;
import org.junit.Test;
import unnamed.ComposeHost;
import unnamed.HighlightSpan;
import unnamed.ReaderColors;
import unnamed.ReaderPalette;
import unnamed.ReaderTheme;
import unnamed.ThemeResolver;
import unnamed.ZoomableFrameLayout;

public class ReaderViewTest extends AppTest {
    private void open(String name, String text, String shown) {
        start(view(file(name, text)));
        await(() -> shownText().contains(shown));
    }

    /**
     * Sets the query through the field's onValueChange instead of typing keys, then calls idle()
     * so the search result is applied before the next check.
     */
    private void type(String query) {
        ComposeHost.find(root(), "Search").onValueChange.invoke(query);
        idle();
    }

    /**
     * Counts HighlightSpans on the first TextView; the counts in these tests fit one span per
     * painted match plus one for the current match.
     */
    private int highlights() {
        Spanned text = (Spanned) textViews().get(0).getText();
        return text.getSpans(0, text.length(), HighlightSpan.class).length;
    }

    @Test
    public void searchHighlightsEveryMatchMovesBetweenThemAndClearsOnClose() {
        open("doc.md", "# Title\n\nSome item text and Item two.\n\nmore ITEM", "Some item");
        click("Search");
        type("item");
        // The query matches regardless of case: item, Item and ITEM make three matches and four
        // highlights.
        assertNotNull(screen(), find("1/3"));
        assertEquals(4, highlights());
        click("Next match");
        assertNotNull(find("2/3"));
        click("Previous match");
        // Stepping back from 1/3 wraps around to the last match.
        click("Previous match");
        assertNotNull(find("3/3"));

        type(" ");
        assertEquals(0, highlights());
        type("item");
        back();
        assertNull(screen(), find("Close search"));
        assertEquals(0, highlights());

        click("Search");
        type("two");
        assertNotNull(find("1/1"));
        click("Close search");
        assertEquals(0, highlights());
    }

    @Test
    public void highlightMatchesQuotesTheQueryPaintsAtMost400AndClampsTheCurrentIndex() {
        StringBuilder text = new StringBuilder("a.b axb\n\n");
        for (int i = 0; i < 450; i++) text.append("x ");
        open("many.txt", text.toString(), "axb");
        click("Search");
        type("a.b");
        // The dot is literal: a.b finds only itself, not axb.
        assertNotNull(screen(), find("1/1"));
        type("x");
        // The x in axb plus the 450 lone x's give 451 matches, but only 400 are painted, plus the
        // current one, hence 401 spans.
        assertNotNull(find("1/451"));
        assertEquals(401, highlights());
        click("Previous match");
        assertNotNull(find("451/451"));
        // The current index 451 is past the new single match, so it is clamped to 1/1.
        type("axb");
        assertNotNull(find("1/1"));
    }

    @Test
    public void rawModeShowsTheMarkdownSourceAndKeepsTheHighlights() {
        open("doc.md", "# Title\n\nSome *item* here.", "Some item");
        click("Search");
        type("item");
        click("More options");
        click("Show raw");
        assertNotNull(find("Raw mode"));
        await(() -> shownText().contains("Some *item* here."));
        // The one raw match keeps its highlight plus the current-match span, 2 in all.
        assertEquals(2, highlights());
        click("More options");
        click("Show rendered");
        assertNotNull(find("Rendered mode"));
    }

    @Test
    public void invertFlipsTheColoursAndFixedThemesUseTheirPalette() {
        open("doc.md", "Plain text.", "Plain text.");
        int light = textViews().get(0).getCurrentTextColor();
        click("More options");
        click("Invert theme");
        assertNotEquals(light, textViews().get(0).getCurrentTextColor());

        // Sepia as the first theme and Black as the second resolve to the third and fourth palette
        // entries.
        Pair<ReaderColors, ReaderColors> pair = ThemeResolver.resolveColors(ReaderTheme.Sepia, ReaderTheme.Black, null, null);
        assertEquals(ReaderPalette.thirdThemeSurface, pair.getFirst().background);
        assertEquals(ReaderPalette.thirdThemeText, pair.getFirst().content);
        assertEquals(ReaderPalette.fourthThemeSurface, pair.getSecond().background);
    }

    /**
     * Builds a MotionEvent with one finger pointer per x,y pair, with ids numbered from 0; all
     * events of one gesture share the same down time.
     */
    private static MotionEvent touch(long down, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchZoomsBetweenOneAndThreeAndOneFingerPansWhileZoomed() {
        open("doc.md", "Zoom text.", "Zoom text.");
        ViewParent parent = textViews().get(0).getParent();
        while (!(parent instanceof ZoomableFrameLayout)) parent = parent.getParent();
        ZoomableFrameLayout zoom = (ZoomableFrameLayout) parent;
        // Spreading the fingers from 60 to 1000 pixels asks for over sixteen times the scale, so
        // it stops at the 3.0 ceiling.
        pinch(zoom, 60, 1000);
        assertEquals(3.0f, zoom.getCurrentScale(), 0.01f);

        float before = zoom.getChildAt(0).getTranslationX();
        long drag = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(touch(drag, MotionEvent.ACTION_DOWN, 100, 200));
        // Ten moves of 10 px drag one finger 100 px right while zoomed, which must raise the
        // child's translation.
        for (int step = 1; step <= 10; step++) zoom.dispatchTouchEvent(touch(drag, MotionEvent.ACTION_MOVE, 100 + step * 10, 200));
        zoom.dispatchTouchEvent(touch(drag, MotionEvent.ACTION_UP, 200, 200));
        assertTrue(zoom.getChildAt(0).getTranslationX() > before);

        // Lifting a pinch's first finger: the other finger's next move pans by its own delta.
        long lift = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(touch(lift, MotionEvent.ACTION_DOWN, 100, 200));
        zoom.dispatchTouchEvent(touch(lift, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
        // POINTER_UP with no index shifted in lifts pointer 0, the first finger; the second finger
        // stays at x 200, and its move to 195 must pan by -5.
        zoom.dispatchTouchEvent(touch(lift, MotionEvent.ACTION_POINTER_UP, 100, 200, 200, 200));
        float panned = zoom.getChildAt(0).getTranslationX();
        zoom.dispatchTouchEvent(touch(lift, MotionEvent.ACTION_MOVE, 195, 200));
        assertEquals(panned - 5, zoom.getChildAt(0).getTranslationX(), 0.5f);
        zoom.dispatchTouchEvent(touch(lift, MotionEvent.ACTION_UP, 195, 200));

        // Pinching back in stops at the 1.0 floor.
        pinch(zoom, 1000, 60);
        assertEquals(1.0f, zoom.getCurrentScale(), 0.01f);
    }

    /** Two fingers on a horizontal line, their distance going from one span to the other. */
    private static void pinch(ZoomableFrameLayout zoom, float from, float to) {
        long down = SystemClock.uptimeMillis();
        // The fingers sit symmetric about x 240 on y 200; at step 10 of a 60-to-1000 pinch the
        // span is 530, putting them at x -25 and 505.
        float c = 240;
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, c - from / 2, 200));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - from / 2, 200, c + from / 2, 200));
        for (int step = 1; step <= 20; step++) {
            float span = from + (to - from) * step / 20;
            zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, c - span / 2, 200, c + span / 2, 200));
        }
        // Index 1 in POINTER_UP lifts the second finger before the last one goes up.
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), c - to / 2, 200, c + to / 2, 200));
        zoom.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, c - to / 2, 200));
    }
}
