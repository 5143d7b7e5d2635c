/*
 * Opens a Markdown file through a VIEW intent and checks that the reader shows its text and name,
 * and reports content ready with the URI string as its content. It then rewrites the file on disk
 * and sends the same URI again through onNewIntent, and checks that the new text appears.
 */
package com.markreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class OpenFromAppTest extends AppTest {
    @Test
    public void aViewIntentOpensTheFileInTheReaderAndTheSameFileAgainReloadsIt() throws Exception {
        Uri uri = file("notes.md", "# Sent over\n\nFirst text.");
        start(view(uri));
        await(() -> shownText().contains("First text."));
        assertNotNull(find("notes.md"));
        assertTrue(activity.contentReady.getValue() == Boolean.TRUE);
        assertEquals(uri.toString(), activity.content.getValue());

        Files.write(new File(uri.getPath()).toPath(), "# Sent over\n\nSecond text.".getBytes("UTF-8"));
        activity.onNewIntent(view(uri));
        await(() -> shownText().contains("Second text."));
        // A second load of the same URI counts as version 2.
        assertEquals(2L, activity.contentVersion.getLongValue());
    }
}
