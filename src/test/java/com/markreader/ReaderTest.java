/*
 * Robolectric tests of the reader screen, run through the AppTest helpers. They open files by VIEW
 * intent or onNewIntent and wait with await until the text shows, because loading finishes after
 * the call that starts it. They then check the views that were built and the UI nodes found by
 * label. Two tests skip the screen and call MarkdownRenderer and MarkdownTableBuilder directly,
 * and one of them renders from four threads against a single renderer.
 */
package com.markreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import unnamed.DocumentTaskLambda;
import unnamed.FontFamily;
import unnamed.FontSettings;
import unnamed.MarkdownRenderer;
import unnamed.MarkdownTableBuilder;
import unnamed.TextRenderUtils;

public class ReaderTest extends AppTest {
    /**
     * Holds one of each block the render tests look for: two heading levels, emphasis and bold, a
     * two-item list, a kotlin code fence, a two-column table with a header and two body rows, and
     * a third-level heading.
     */
    static final String DOC = "# Title\n\nSome *emphasis* and **bold** text.\n\n## Section Two\n\n- item one\n- item two\n\n"
            + "```kotlin\nval x = 1\n```\n\n| A | B |\n|---|---|\n| 1 | 2 |\n| 3 | 4 |\n\n### Third\n\nEnd.";

    /**
     * The typeface the app resolves for body or code text with Merriweather for reading and
     * JetBrains Mono for code, so assertions compare against the app's own resolution rather than
     * a fixed object.
     */
    private Typeface font(boolean code) {
        return TextRenderUtils.resolveTypeface(activity, code, FontSettings.Merriweather, FontFamily.JetBrainsMono);
    }

    /**
     * Walks up from each TextView in turn, the view itself included, and returns the first
     * ancestor of the given type; gives null when no TextView sits inside one.
     */
    private <T> T viewOf(Class<T> type) {
        for (TextView view : textViews()) {
            for (Object v = view; v instanceof android.view.View; v = ((android.view.View) v).getParent()) {
                if (type.isInstance(v)) return type.cast(v);
            }
        }
        return null;
    }

    @Test
    public void markdownShowsRenderedWithItsCodeBlockAndTable() {
        start(view(file("doc.md", DOC)));
        await(() -> shownText().contains("emphasis"));
        TextView first = textViews().get(0);
        // Heading, paragraph and list share the first TextView as plain text, with the Markdown
        // marks removed and a blank line between blocks.
        assertTrue(first.getText().toString().startsWith("Title\n\nSome emphasis and bold text."));
        assertTrue(first.getText().toString().contains("item one\nitem two"));
        assertFalse(shownText().contains("**"));
        assertEquals(font(false), first.getTypeface());
        TextView code = textViews().stream().filter(v -> v.getText().toString().contains("val x = 1")).findFirst().get();
        assertEquals(font(true), code.getTypeface());
        // The code TextView sits two levels below a FrameLayout, so it is wrapped apart from the
        // body text.
        assertTrue(code.getParent().getParent() instanceof android.widget.FrameLayout);

        TableLayout table = viewOf(TableLayout.class);
        assertEquals(3, table.getChildCount());
        TextView header = (TextView) ((TableRow) table.getChildAt(0)).getChildAt(0);
        assertEquals("A", header.getText().toString());
        // Header cells use the bold style of the body typeface, not a separate font.
        assertEquals(Typeface.create(font(false), Typeface.BOLD), header.getTypeface());
        assertEquals("3", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aSourceFileShowsAsOneTextInTheCodeFontAndWrapsOnlyWhenAsked() {
        start(view(file("main.py", "def f():\n    return 1\n")));
        await(() -> shownText().contains("return 1"));
        assertNotNull(find("main.py"));
        assertNotNull(find("Source code"));
        assertEquals(1, textViews().size());
        TextView text = textViews().get(0);
        assertEquals(font(true), text.getTypeface());
        assertNull(find("Edit"));
        // The test reads the starting wrap state instead of assuming it, and only checks that Wrap
        // lines flips it.
        boolean unwrapped = text.isHorizontallyScrollable();

        click("More options");
        click("Wrap lines");
        assertEquals(!unwrapped, textViews().get(0).isHorizontallyScrollable());
        assertTrue(colours() > 0);

        // Plain text shows uncoloured; only md and markdown are Markdown.
        activity.onNewIntent(view(file("notes.txt", "with 1 for if")));
        await(() -> shownText().contains("with 1 for if"));
        assertEquals(0, colours());
        // The # mark staying in the shown text shows that this file was not rendered as Markdown.
        activity.onNewIntent(view(file("notes.mdown", "# Notes")));
        await(() -> shownText().contains("# Notes"));
        assertNotNull(find("Source code"));
        assertNull(find("Edit"));
    }

    /**
     * Counts foreground colour spans over the whole text of the first TextView; the cast throws if
     * that text is not a Spanned.
     */
    private int colours() {
        Spanned text = (Spanned) textViews().get(0).getText();
        return text.getSpans(0, text.length(), android.text.style.ForegroundColorSpan.class).length;
    }

    @Test
    public void emptyUnreadableAndMissingFilesShowTheirStates() {
        start(view(file("empty.md", "")));
        awaitNode("This file is empty.");
        activity.onNewIntent(view(Uri.parse("file:///nonexistent/missing.md")));
        awaitNode("Could not open the file");
        assertNotNull(find("missing.md"));

        // The first back returns to the empty file opened before the failing one; after the
        // second, Settings must report that no file is selected.
        back();
        assertNotNull(find("This file is empty."));
        back();
        click("Settings");
        assertNotNull(screen(), find("No file selected."));
    }

    @Test
    public void theHeadingsListScrollsToAHeadingAndFollowsTheScroll() {
        // The # line inside the bash fence is a shell comment, not a heading, and must never
        // appear in the contents list.
        StringBuilder doc = new StringBuilder("# Top\n\n```bash\n# install step\n```\n\n");
        // Eighty short paragraphs on each side push Middle well below the first screen, so jumping
        // to it must scroll.
        for (int i = 0; i < 80; i++) doc.append("Line ").append(i).append(" of the first part.\n\n");
        doc.append("## Middle\n\n");
        for (int i = 0; i < 80; i++) doc.append("Line ").append(i).append(" of the second part.\n\n");
        start(view(file("long.md", doc.toString())));
        await(() -> shownText().contains("second part"));
        click("Contents");
        await(() -> Boolean.TRUE.equals(find("Top").checked));
        click("Middle");
        ScrollView scroll = viewOf(ScrollView.class);
        await(() -> scroll.getScrollY() > 0);
        // The reading-position label containing % must move off 0% once the jump has scrolled.
        await(() -> find("%") != null && !find("%").text.equals("0%"));
        // Picking a heading may close the list, so it is reopened when Middle is no longer on
        // screen.
        if (find("Middle") == null) click("Contents");
        await(() -> Boolean.TRUE.equals(find("Middle").checked));
        assertEquals(Boolean.FALSE, find("Top").checked);

        // In Raw mode the contents come from the `#` lines outside code blocks.
        click("More options");
        click("Show raw");
        await(() -> shownText().contains("# Top"));
        if (find("Middle") == null) click("Contents");
        assertNotNull(find("Top"));
        assertNull(screen(), find("install step"));
    }

    @Test
    public void theInfoSheetNamesTheFileAndTheFabOpensTheEditor() {
        start(view(file("doc.md", DOC + "\n")));
        await(() -> shownText().contains("emphasis"));
        click("More options");
        click("File info");
        assertNotNull(find("Markdown"));
        // DOC has 20 line breaks; the appended newline only ends the last line, so the info sheet
        // must count 21 lines, not 22.
        assertTrue(screen(), screen().contains("21 lines"));
        click("Share");
        Intent shared = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(shared);

        click("Edit");
        awaitNode("Preview");
        assertTrue(find("# Title") != null || screen().contains("# Title"));
    }

    @Test
    public void editOpensThePickedFileAfterAnErrorAndTheSentFileComesBackWhenSentAgain() throws Exception {
        Uri later = file("later.md", "# Later\n");
        // Creating and then deleting the file leaves a URI to a missing file, so the first load
        // fails.
        new java.io.File(later.getPath()).delete();
        start(view(later));
        awaitNode("Could not open the file");
        click("Open file");
        org.robolectric.shadows.ShadowActivity.IntentForResult request = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().setData(file("picked.md", "# Picked\n")));
        await(() -> shownText().contains("Picked") && find("Edit") != null);
        click("Edit");
        awaitNode("Preview");
        assertNotNull(screen(), find("picked.md"));
        back();
        await(() -> shownText().contains("Picked"));
        assertNull(find("Could not open the file"));
        // Recreating the first file and sending it again must replace the picked file on screen.
        java.nio.file.Files.write(new java.io.File(later.getPath()).toPath(), "# Later\n".getBytes());
        activity.onNewIntent(view(later));
        await(() -> shownText().contains("Later"));
    }

    @Test
    public void theTableBuilderMakesABoldHeaderStripesOddRowsAndNeedsRows() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MarkdownRenderer renderer = new MarkdownRenderer(context, false, 0x19000000);
        Spanned table = renderer.markwon.toMarkdown("| A | B |\n|---|:-:|\n| 1 | 2 |\n| 3 | 4 |\n");
        TableLayout layout = MarkdownTableBuilder.buildTable(table, context, 0xFF336699, 14f, 1.2f, FontSettings.Serif, 0, 2f);
        assertEquals(3, layout.getChildCount());
        TextView header = (TextView) ((TableRow) layout.getChildAt(0)).getChildAt(0);
        TextView odd = (TextView) ((TableRow) layout.getChildAt(1)).getChildAt(1);
        TextView even = (TextView) ((TableRow) layout.getChildAt(2)).getChildAt(0);
        assertEquals(Typeface.create(Typeface.SERIF, Typeface.BOLD), header.getTypeface());
        assertEquals(Typeface.SERIF, even.getTypeface());
        assertEquals(0, ((GradientDrawable) header.getBackground()).getColor().getDefaultColor());
        // Only odd body rows get a stripe, which keeps the given colour's RGB 336699 with alpha 16
        // hex; the header and even rows stay at 0.
        assertEquals(0x16336699, ((GradientDrawable) odd.getBackground()).getColor().getDefaultColor());
        assertEquals(0, ((GradientDrawable) even.getBackground()).getColor().getDefaultColor());
        assertEquals(Gravity.CENTER_HORIZONTAL, odd.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(16, even.getPaddingLeft());
        assertNull(MarkdownTableBuilder.buildTable(renderer.markwon.toMarkdown("No table here."), context, 0, 14f, 1f, FontSettings.Serif, 0, 1f));
    }

    /**
     * 200 renders on four threads share one MarkdownRenderer and its markwon. Each result must
     * still build a complete three-row table whose first header is A, so table rows must not leak
     * between overlapping renders.
     */
    @Test
    public void rendersThatOverlapOnOneMarkwonKeepTheirOwnTableRows() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        MarkdownRenderer renderer = new MarkdownRenderer(context, false, 0x19000000);
        java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newFixedThreadPool(4);
        java.util.List<java.util.concurrent.Future<Object>> renders = new java.util.ArrayList<>();
        for (int i = 0; i < 200; i++) {
            // invokeSuspend runs the render body directly on the pool thread; the result is cast
            // to Spanned, so it must finish without suspending.
            renders.add(pool.submit(() -> new DocumentTaskLambda(renderer, DOC, null, 6).invokeSuspend(kotlin.Unit.INSTANCE)));
        }
        for (java.util.concurrent.Future<Object> render : renders) {
            TableLayout table = MarkdownTableBuilder.buildTable((Spanned) render.get(), context, 0, 14f, 1f, FontSettings.Serif, 0, 1f);
            assertEquals(3, table.getChildCount());
            assertEquals("A", ((TextView) ((TableRow) table.getChildAt(0)).getChildAt(0)).getText().toString());
        }
        pool.shutdown();
    }
}
