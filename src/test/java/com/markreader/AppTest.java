package com.markreader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.function.BooleanSupplier;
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
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /** Lets the main looper and the background dispatchers finish what they were given. */
    protected void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (background work such as file loading runs on other threads). */
    protected void await(BooleanSupplier condition) {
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
        return find(textOrLabel);
    }

    protected void click(String textOrLabel) {
        UiNode node = find(textOrLabel);
        assertNotNull("No \"" + textOrLabel + "\" on the screen:\n" + screen(), node);
        ComposeHost.click(node);
        idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
