/*
 * Prints the screen as text after launching; when a file was given, it first waits until no
 * Loading node remains.
 */
package com.markreader;

import android.content.Intent;
import android.net.Uri;
import java.io.File;
import org.junit.Test;

/** The README's start command: MainActivity, with -Dmarkreader.file opened as a VIEW intent would. */
public class Start extends AppTest {
    @Test
    public void start() {
        String file = System.getProperty("markreader.file");
        // An unset and an empty property both mean no file; a relative path is made absolute
        // first.
        Intent intent = file == null || file.isEmpty() ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(file).getAbsoluteFile()));
        start(intent);
        if (file != null && !file.isEmpty()) await(() -> find("Loading") == null);
        System.out.println(screen());
    }
}
