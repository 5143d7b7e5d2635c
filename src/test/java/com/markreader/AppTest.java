/*
 * Base of the Robolectric UI tests: start builds and resumes MainActivity and records the
 * controller and activity that every other helper reads, so it must run first. idle and await pump
 * the main looper with short sleeps, which gives background threads time to post their results.
 * root, find, beside and click go through ComposeHost to the current activity's node tree, and
 * textViews reads the Android views that those nodes host. After each test the activity is paused,
 * stopped and destroyed.
 */
package com.markreader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.ComposeHost;
import unnamed.UiNode;

/** Starts MainActivity under Robolectric and reads or clicks what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainActivity start(Intent intent) {
        // setup takes the activity through create, start, resume and visible with the given
        // intent.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Robolectric gives every test a new Application; lifecycle's factory keeps the first one in a static. */
    @Before
    public void forgetTheLastApplication() throws Exception {
        // The field is found by name, so if the lifecycle library renames it every test here fails
        // with NoSuchFieldException.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void finish() {
        // controller stays null in tests that never call start, such as those that build a view
        // model directly.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Lets the main looper and the background dispatchers finish what they were given. */
    protected void idle() {
        // Five rounds of idling with 10 ms sleeps give background work about 50 ms; the final idle
        // runs whatever the last sleep let it post.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (background work such as file loading runs on other threads). */
    protected void await(BooleanSupplier condition) {
        // Up to 300 rounds of 10 ms, about three seconds, before giving up; the condition is
        // checked once more after the loop.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("Timed out; the screen shows:\n" + screen());
    }

    protected UiNode root() {
        return ComposeHost.root(activity);
    }

    protected String screen() {
        return ComposeHost.dump(root());
    }

    protected UiNode find(String textOrLabel) {
        return ComposeHost.find(root(), textOrLabel);
    }

    protected UiNode awaitNode(String textOrLabel) {
        await(() -> find(textOrLabel) != null);
        // The node is looked up again, from a fresh walk of the tree.
        return find(textOrLabel);
    }

    /** Within the smallest part of the screen that holds both, the node labelled [label] next to [text]. */
    protected UiNode beside(String text, String label) {
        UiNode target = find(text);
        assertNotNull("No \"" + text + "\" on the screen:\n" + screen(), target);
        UiNode best = null;
        // Widens one ancestor at a time from the target's parent, searching the whole tree from
        // the root for each parent. The first ancestor whose subtree holds the label wins, so the
        // Remove that shares a parent with first.md is found before any scope that also holds
        // second.md's row. The result is null once the root is passed.
        for (UiNode scope = parent(root(), target); scope != null && best == null; scope = parent(root(), scope)) {
            best = ComposeHost.find(scope, label);
        }
        return best;
    }

    /**
     * A depth-first search by identity; it gives null for the root itself, which ends the loop in
     * beside.
     */
    private static UiNode parent(UiNode from, UiNode child) {
        for (UiNode node : from.children) {
            if (node == child) return from;
            UiNode found = parent(node, child);
            if (found != null) return found;
        }
        return null;
    }

    protected void back() {
        // Going through the dispatcher lets the screen's registered back callbacks handle it, just
        // as a real back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    protected void click(String textOrLabel) {
        UiNode node = find(textOrLabel);
        assertNotNull("No \"" + textOrLabel + "\" on the screen:\n" + screen(), node);
        ComposeHost.click(node);
        idle();
    }

    /** The text views that the screen's hosted views hold, in order. */
    protected List<TextView> textViews() {
        List<TextView> found = new ArrayList<>();
        collect(root(), found);
        return found;
    }

    private static void collect(UiNode node, List<TextView> found) {
        // A node's hosted view is searched before its children, so text views come in tree order.
        if (node.view != null) collect(node.view, found);
        for (UiNode child : node.children) collect(child, found);
    }

    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** All the text the hosted text views show. */
    protected String shownText() {
        StringBuilder text = new StringBuilder();
        // Only the characters are appended, so contains checks see the shown text without spans.
        for (TextView view : textViews()) text.append(view.getText()).append('\n');
        return text.toString();
    }

    /** A file with the given name and text in a new temporary folder, as a file:// URI. */
    protected static Uri file(String name, String text) {
        try {
            // Each call gets its own folder, so the same name can be used twice, and the file
            // keeps exactly the given name.
            File dir = Files.createTempDirectory("markreader").toFile();
            File file = new File(dir, name);
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            return Uri.fromFile(file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent view(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
