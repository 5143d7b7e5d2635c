/*
 * UI tests of the Home screen: the empty state, opening and creating files through the pickers,
 * and the recent files list. pick clicks a button and answers the picker it launched with a given
 * file URI, which Robolectric delivers as the activity result. The last test drives
 * RecentFilesStore directly through runBlocking and checks the order, the single entry per file
 * and the limit of the stored list.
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
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import unnamed.ComposeHost;
import unnamed.RecentFile;
import unnamed.RecentFilesStore;

public class HomeTest extends AppTest {
    @Test
    public void startShowsTheEmptyHome() {
        start(new Intent(Intent.ACTION_MAIN));
        assertNotNull(screen(), find("Open a file"));
        assertNotNull(find("Choose a Markdown or source code file to start reading. Recent files will show up here."));
        assertNotNull(find("Open file"));
        assertNotNull(find("New file"));
    }

    /** Clicks the button, then answers the picker it launched with the given file. */
    private Intent pick(String button, Uri result) {
        click(button);
        // The request is null when the click launched nothing for a result, which the assert
        // reports.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("No picker was launched", request);
        // The answer reaches the launcher that started the picker, and idle lets its handling run.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(result));
        idle();
        return request.intent;
    }

    @Test
    public void openAFileAddsItToTheRecentFilesAndShowsItInTheReader() {
        start(new Intent(Intent.ACTION_MAIN));
        Intent picker = pick("Open file", file("picked.md", "# Picked\n\nPicked text."));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        await(() -> shownText().contains("Picked text."));
        assertNotNull(find("picked.md"));

        // Back reaches Home, which now lists the file instead of the empty-state title.
        back();
        awaitNode("picked.md");
        assertNull(find("Open a file"));
    }

    @Test
    public void aNewFileOpensInTheEditor() {
        start(new Intent(Intent.ACTION_MAIN));
        Intent picker = pick("New file", file("new.md", ""));
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/markdown", picker.getType());
        awaitNode("Preview");
        assertNotNull(screen(), find("new.md"));
    }

    @Test
    public void recentFilesOpenOnTapDropOnRemoveAndSurviveARestart() {
        start(new Intent(Intent.ACTION_MAIN));
        pick("Open file", file("first.md", "First file."));
        await(() -> shownText().contains("First file."));
        back();
        pick("Open file", file("second.md", "Second file."));
        await(() -> shownText().contains("Second file."));
        back();
        awaitNode("first.md");
        String home = screen();
        // The later file comes first, so second.md shows up earlier in the dump.
        assertTrue(home, home.indexOf("second.md") < home.indexOf("first.md"));

        // After recreation the list must come back from DataStore.
        activity = controller.recreate().get();
        idle();
        awaitNode("first.md");
        click("first.md");
        await(() -> shownText().contains("First file."));
        back();
        awaitNode("first.md");

        // beside picks the Remove next to first.md rather than the one next to second.md.
        ComposeHost.click(beside("first.md", "Remove"));
        idle();
        // Removal writes to DataStore in the background, hence the await.
        await(() -> find("first.md") == null);
        assertNotNull(find("second.md"));
    }

    @Test
    public void theRecentFilesUpdaterPutsTheFileFirstOnceAndKeepsFifteen() throws Exception {
        RecentFilesStore store = new RecentFilesStore(RuntimeEnvironment.getApplication());
        // The loop adds file0 to file16 with times 0 to 16. Keeping 15 newest first leaves file16
        // down to file2. Adding file5 again at time 99 moves it to the front without making a
        // second entry.
        for (int i = 0; i < 17; i++) {
            int n = i;
            // Each add gets its own runBlocking, so one finishes before the next starts.
            BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> store.add("file" + n, "f" + n + ".md", n, c));
        }
        BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> store.add("file5", "f5.md", 99, c));
        // first takes the flow's current value and stops collecting.
        List<RecentFile> files = BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> FlowKt.first(store.getEntries(), c));
        assertEquals(15, files.size());
        assertEquals("file5", files.get(0).fileKey);
        assertEquals(99L, files.get(0).lastOpened);
        assertEquals("file16", files.get(1).fileKey);
        long fives = files.stream().filter(f -> f.fileKey.equals("file5")).count();
        assertEquals(1L, fives);
        // file1 was among the two oldest, so it dropped off when the list passed fifteen.
        assertTrue(files.stream().noneMatch(f -> f.fileKey.equals("file1")));
    }
}
