/*
 * UI tests of the editor screen, built on AppTest. openEditor writes a file, opens it with a VIEW
 * intent, waits for it to load and switches to editing. type does not press keys: it calls the
 * TextField node's onValueChange with a TextValue whose selection is packed by RangePacker, as the
 * keyboard would. read checks what actually reached the disk. The last two tests build an
 * EditorViewModel directly, without an activity, and check its text and selection arithmetic.
 */
package com.markreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;
import io.noties.markwon.core.spans.CodeBlockSpan;
import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.ThematicBreakSpan;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.RangePacker;
import unnamed.TextValue;
import unnamed.UiNode;

public class EditorTest extends AppTest {
    private Uri doc;

    private void openEditor(String text) {
        doc = file("doc.md", text);
        start(view(doc));
        // The "Loading" check makes sure the file's text is in place before editing starts.
        await(() -> find("Edit") != null && find("Loading") == null);
        click("Edit");
        // The Preview button only appears once the editor is showing this Markdown file.
        awaitNode("Preview");
    }

    private UiNode field() {
        return field(root());
    }

    private static UiNode field(UiNode node) {
        // Gives the first TextField in depth-first order, or null when the editor is not on
        // screen; the tests rely on that null.
        if (node.kind.equals("TextField")) return node;
        for (UiNode child : node.children) {
            UiNode found = field(child);
            if (found != null) return found;
        }
        return null;
    }

    private void type(String text, int start, int end) {
        // For example, type("# Doc\nmore", 10, 10) puts the cursor after "more", at the text's
        // length of 10.
        field().onValueChange.invoke(new TextValue(text, RangePacker.pack(start, end)));
        idle();
    }

    private static String read(Uri uri) throws Exception {
        return new String(Files.readAllBytes(new File(uri.getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theFileLoadsWithItsNameAndTypingMarksItChanged() {
        openEditor("# Doc\n");
        assertEquals("# Doc\n", field().text);
        assertNotNull(find("doc.md"));
        type("# Doc\nmore", 10, 10);
        assertEquals("# Doc\nmore", field().text);
        // An unsaved change adds " *" to the file name in the title.
        assertNotNull(screen(), find("doc.md *"));
    }

    @Test
    public void eachToolbarButtonEditsTheSelectedText() {
        openEditor("");
        // Line buttons put their prefix at the start of the selected line. The rule and the fences
        // also add a blank line before them, and the fences put the selection on its own lines.
        String[][] cases = {
            {"Bold", "a\n**word**"}, {"Italic", "a\n*word*"}, {"Strikethrough", "a\n~~word~~"},
            {"H1", "a\n# word"}, {"H2", "a\n## word"}, {"H3", "a\n### word"},
            {"Bullet list", "a\n- word"}, {"Numbered list", "a\n1. word"}, {"Blockquote", "a\n> word"},
            {"Horizontal rule", "a\n\n---\nword"}, {"Inline code", "a\n`word`"}, {"```", "a\n\n```\nword\n```\n"},
            {"Link", "a\n[word](url)"},
        };
        for (String[] c : cases) {
            // Each case starts again from "a\nword" with "word" selected (2 to 6), so the buttons
            // do not stack.
            type("a\nword", 2, 6);
            click(c[0]);
            // The button name is the message, so a failure says which button broke.
            assertEquals(c[0], c[1], field().text);
        }
        // The rule with the cursor on a second line, the fences around part of a line, the struck word.
        Object[][] rendered = {
            {"Horizontal rule", "first\nsecond", 6, 6, ThematicBreakSpan.class},
            {"```", "one two three", 4, 7, CodeBlockSpan.class},
            {"Strikethrough", "one two", 4, 7, StrikethroughSpan.class},
        };
        for (Object[] c : rendered) {
            // In "one two three", the range 4 to 7 selects "two", so the fences must split the
            // line for a code block to render.
            type((String) c[1], (int) c[2], (int) c[3]);
            click((String) c[0]);
            click("Preview");
            await(() -> !textViews().isEmpty() && spans(HeadingSpan.class).isEmpty() && !spans((Class<?>) c[4]).isEmpty());
            click("Edit");
        }
    }

    private List<Object> spans(Class<?> type) {
        List<Object> found = new ArrayList<>();
        for (TextView view : textViews()) {
            // Views whose text has no spans add nothing.
            if (view.getText() instanceof Spanned) found.addAll(Arrays.asList(((Spanned) view.getText()).getSpans(0, view.length(), type)));
        }
        return found;
    }

    @Test
    public void previewShowsTheRenderedTextAndFollowsEdits() {
        openEditor("# Heading\n\nSome **bold** text.");
        click("Preview");
        // The preview renders in the background, hence the await; the bold markers are gone from
        // the shown text.
        await(() -> shownText().contains("Some bold text."));
        click("Edit");
        type("# Heading\n\nOther *text*.", 0, 0);
        click("Preview");
        await(() -> shownText().contains("Other text."));
    }

    @Test
    public void onlyANewMarkdownFileHasAPreview() {
        start(new Intent(Intent.ACTION_MAIN));
        // Mixed case checks that the extension test ignores case: only "Notes.MD" gets a preview,
        // and "NOTES.TXT" and "script.py" do not.
        for (String name : new String[] {"NOTES.TXT", "script.py", "Notes.MD"}) {
            click("New file");
            // Robolectric holds the create-document request, and receiveResult answers it with a
            // file that already exists.
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(file(name, "")));
            idle();
            await(() -> field() != null);
            assertEquals(screen(), name.endsWith(".MD"), find("Preview") != null);
            // Each round returns to Home before the next file is made.
            back();
        }
    }

    @Test
    public void saveWritesTheFileAndSaveAsWritesTheChosenOne() throws Exception {
        openEditor("old");
        // "é" is not ASCII, so this checks that the file is written as UTF-8.
        type("new text é", 0, 0);
        click("Save");
        // The " *" marker disappears once the save has finished.
        await(() -> find("doc.md *") == null);
        assertEquals("new text é", read(doc));

        Uri copy = file("copy.md", "");
        click("Save as");
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(copy));
        idle();
        // Save as writes in the background; until the file reads back the text, any read error
        // counts as not yet.
        await(() -> {
            try {
                return read(copy).equals("new text é");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(screen(), screen().contains("Saved"));
    }

    @Test
    public void backWithUnsavedChangesAsksBeforeDiscarding() {
        openEditor("text");
        type("changed", 0, 0);
        // Back with unsaved text opens a dialog, and "Keep editing" leaves the editor open. After
        // a second back, "Discard" closes it to the reader, which still shows Edit.
        back();
        awaitNode("Discard");
        click("Keep editing");
        assertNotNull(field());
        back();
        click("Discard");
        assertNull(field());
        assertNotNull(find("Edit"));
    }

    @Test
    public void closingTheEditorShowsTheSavedTextInTheReaderAndBackPopsToHome() {
        openEditor("Old text.");
        type("New text.", 0, 0);
        // A new VIEW intent during editing shows the other file; back then returns to the editor
        // with the unsaved text still there.
        activity.onNewIntent(view(file("other.md", "Other file.")));
        await(() -> shownText().contains("Other file."));
        back();
        assertEquals("New text.", field().text);
        click("Save");
        await(() -> find("doc.md *") == null);
        // After the save, the editor's Back shows the reader with the saved text, and one more
        // back reaches Home.
        click("Back");
        await(() -> shownText().contains("New text."));
        back();
        assertNotNull(find("New file"));
    }

    @Test
    public void aRecreateKeepsTheScreensAndTheUnsavedTextAndReopensNothing() {
        openEditor("text");
        type("changed", 0, 0);
        // The unsaved text survives recreation. Once the editor and the reader are closed, a
        // second recreate must show Home and must not open the launch intent's file again.
        recreate();
        assertEquals("changed", field().text);
        back();
        click("Discard");
        back();
        recreate();
        assertNotNull(find("New file"));
        assertNull(find("Edit"));
    }

    private void recreate() {
        // recreate makes a new activity instance, so the field must follow it or the helpers would
        // read the destroyed one.
        controller.recreate();
        activity = controller.get();
        idle();
    }

    @Test
    public void importImageCopiesTheImageIntoTheAppsFiles() throws Exception {
        Uri image = file("photo.png", "PNGDATA");
        unnamed.EditorViewModel viewModel = new unnamed.EditorViewModel(RuntimeEnvironment.getApplication(), null, true);
        // importImage is a suspend function, so Java calls it through runBlocking on the IO
        // dispatcher and passes the continuation c.
        Object copy = kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, c) -> unnamed.EditorViewModel.importImage(viewModel, image, c));
        File copied = new File(((Uri) copy).getPath());
        // The copy lands under the app's files folder and keeps the image's name and bytes.
        assertTrue(copied.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        assertEquals("photo.png", copied.getName());
        assertEquals("PNGDATA", read((Uri) copy));
    }

    @Test
    public void insertingAndWrappingWorkOnCollapsedAndRangedSelections() {
        unnamed.EditorViewModel model = new unnamed.EditorViewModel(RuntimeEnvironment.getApplication(), null, true);
        // The cursor at 4 sits in "cd". insertHeader(2) prefixes that line with "## ", which moves
        // the cursor 3 along to 7.
        unnamed.EditorActions.onTextChanged(model, new TextValue("ab\ncd", RangePacker.pack(4, 4)));
        model.insertHeader(2);
        assertEquals("ab\n## cd", model.getUiState().getValue().content.getText());
        assertEquals(RangePacker.pack(7, 7), model.getUiState().getValue().content.selection);
        // The text goes at the start of the line, before the existing "## ", not at the cursor.
        model.insertText("- ");
        assertEquals("ab\n- ## cd", model.getUiState().getValue().content.getText());

        unnamed.EditorActions.onTextChanged(model, new TextValue("abc", RangePacker.pack(1, 1)));
        // With the cursor collapsed at 1, both markers go in there, and the cursor lands between
        // them at 1 + 2 = 3.
        model.wrapSelection("**", "**");
        assertEquals("a****bc", model.getUiState().getValue().content.getText());
        assertEquals(RangePacker.pack(3, 3), model.getUiState().getValue().content.selection);
        unnamed.EditorActions.onTextChanged(model, new TextValue("abcd", RangePacker.pack(1, 3)));
        // "bc" (1 to 3) stays selected, moved along by the one-character prefix to 2 to 4.
        model.wrapSelection("[", "](url)");
        assertEquals("a[bc](url)d", model.getUiState().getValue().content.getText());
        assertEquals(RangePacker.pack(2, 4), model.getUiState().getValue().content.selection);
        // A reversed selection (3 to 1) wraps the same text as 1 to 3.
        unnamed.EditorActions.onTextChanged(model, new TextValue("abcd", RangePacker.pack(3, 1)));
        model.wrapSelection("**", "**");
        assertEquals("a**bc**d", model.getUiState().getValue().content.getText());
        assertTrue(model.getUiState().getValue().changed);
    }
}
