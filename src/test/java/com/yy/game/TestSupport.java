package com.yy.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.yy.game.cocos2d.CocosGameView;
import com.yy.webgame.runtime.GameLauncher;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: the view finder, the engine of the start's game view, and the wait for background work. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The first view under root (root included) that is of that type, or null. */
    public static <T> T find(View root, Class<T> type) {
        // Depth-first and pre-order, so the first match in layout order wins and the root itself
        // counts.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The ViewGroup check sits in the loop condition, so a plain view gives zero rounds and
        // falls through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The engine of the game view the start made. */
    public static GameLauncher engine(Activity activity) throws ReflectiveOperationException {
        // Reads the private field by name, so renaming gameRuntime breaks this. With no
        // CocosGameView on screen, find gives null and Field.get throws NullPointerException.
        Field runtime = CocosGameView.class.getDeclaredField("gameRuntime");
        runtime.setAccessible(true);
        return (GameLauncher) runtime.get(find(activity.getWindow().getDecorView(), CocosGameView.class));
    }

    /** Waits up to 5 s for background and main-thread work until done holds, then asserts it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 10 ms sleep plus a main-looper idle is about 5 s. The final assert turns
        // a timeout into a failure instead of a silent return.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The profile cards the user-info stand-in was asked for, as "uid:screenDire". */
    public static java.util.List<String> profileCards() {
        java.util.List<String> cards = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("UserInfoService")) {
            // A log line "showProfileCard uid=12 screenDire=1" gives "12:1". Lines without the
            // pattern are skipped, and order follows the log.
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("showProfileCard uid=(\\d+) screenDire=(\\d+)").matcher(item.msg);
            if (m.find()) {
                cards.add(m.group(1) + ":" + m.group(2));
            }
        }
        return cards;
    }

    /** Lets background and main-thread work run for about 300 ms. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeping between idles lets background threads post work that the next idle then
            // runs.
            Thread.sleep(10);
        }
    }
}
