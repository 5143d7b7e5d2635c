package com.markreader;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import org.junit.Test;

public class HomeTest extends AppTest {
    @Test
    public void startShowsTheEmptyHome() {
        start(new Intent(Intent.ACTION_MAIN));
        assertNotNull(screen(), find("Open a file"));
        assertNotNull(find("Choose a Markdown or source code file to start reading. Recent files will show up here."));
        assertNotNull(find("Open file"));
        assertNotNull(find("New file"));
    }
}
