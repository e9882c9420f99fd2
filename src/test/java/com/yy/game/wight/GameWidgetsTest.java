/*
 * Robolectric tests for three game widgets: the floating emoji view, the tips flipper with an
 * overlay on a window, and the feedback form. Each test starts its own GameActivity and puts one
 * widget in it. It then drives the widget by advancing the main looper's clock, clicking views or
 * typing text. Finally it checks what can be seen from outside: when children are added and
 * removed, the flipping and showing state, and the values handed to the feedback callback.
 */
package com.yy.game.wight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.GameActivity;
import com.yy.game.bean.EmojiBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameWidgetsTest {

    @Test
    public void emojisFloatOneAtATimeAndOnesTooCloseTogetherAreDropped() throws Exception {
        // animations run at normal speed (Robolectric's default scale ends them at once)
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameEmotionAnimView view = new GameEmotionAnimView(activity);
        activity.setContentView(view);
        // Uptime stamps of each child the view adds and removes; one pair is one emoji appearing
        // and then leaving.
        List<Long> added = new ArrayList<>();
        List<Long> removed = new ArrayList<>();
        view.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(SystemClock.uptimeMillis());
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                removed.add(SystemClock.uptimeMillis());
            }
        });
        // The main looper is paused, so the clock moves only when idleFor is called; all later
        // stamps are measured from this point.
        long start = SystemClock.uptimeMillis();
        view.addEmoji(EmojiBean.newBuilder().id(1).build());
        // The second emoji is sent straight after the first and is expected to be dropped.
        view.addEmoji(EmojiBean.newBuilder().id(2).build());
        // Runs every post and animation frame due in the next 3 s. If start is t, the emoji must
        // appear at t+200 or later and be removed by t+3000, so it is shown for between 2000 and
        // 2800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, added.size());
        // The first emoji is not shown at once but at least 200 ms after addEmoji.
        assertTrue(added.get(0) >= start + 200);
        assertEquals(1, removed.size());
        // The emoji stays at least 2000 ms before the view takes it off.
        assertTrue(removed.get(0) - added.get(0) >= 2000);
    }

    @Test
    public void tipsFlipAndAnOverlayOnTheWindowIsDismissedByATapOutside() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameTipsView tips = new GameTipsView(activity, null);
        tips.setTips(Arrays.asList("first", "second"));
        activity.setContentView(tips);
        tips.startTips();
        assertTrue(tips.isFlipping());
        // One child per tip.
        assertEquals(2, tips.getChildCount());

        DefaultWindow window = new DefaultWindow(activity, null, "w");
        BaseOverlay overlay = new BaseOverlay(activity) {
            @Override
            protected View createContentView(FrameLayout container) {
                View content = new View(container.getContext());
                // The content is 100x100 inside the overlay's container, so a click on the
                // container lands outside it.
                container.addView(content, 100, 100);
                return content;
            }
        };
        overlay.show(window);
        assertTrue(overlay.isShowing());
        // The overlay is shown as the only child of the window's ext layer.
        assertEquals(1, window.getExtLayer().getChildCount());
        overlay.contentView.performClick();
        // A tap on the content itself leaves the overlay showing.
        assertTrue(overlay.isShowing());
        ((View) overlay.contentView.getParent()).performClick();
        assertFalse(overlay.isShowing());
        assertEquals(0, window.getExtLayer().getChildCount());
    }

    @Test
    public void theFeedbackFormSubmitsThePickedTypeWithItsTextsOnceBothAreFilled() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        List<Object> sent = new ArrayList<>();
        com.yy.game.wight.dogame.FeedbackPanel panel = new com.yy.game.wight.dogame.FeedbackPanel(
                (typeName, content, contact, imagePath, type) -> sent.addAll(Arrays.asList(typeName, content, contact, type)),
                activity);
        activity.setContentView(panel);
        // Runs anything the panel posted while it was being attached.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView types = panel.findViewById(com.yy.game.R.id.i);
        // The RecyclerView is measured and laid out by hand so that it creates its item views;
        // without this, getChildAt(1) would be null.
        types.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 480, 800);
        // Picks the second type in the list.
        types.getChildAt(1).findViewById(com.yy.game.R.id.r).performClick();
        View submit = panel.findViewById(com.yy.game.R.id.returngame);
        ((android.widget.EditText) panel.findViewById(com.yy.game.R.id.q)).setText("slow");
        // With only one of the two texts filled in, submit stays disabled.
        assertFalse(submit.isEnabled());
        ((android.widget.EditText) panel.findViewById(com.yy.game.R.id.o)).setText("me@x");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The second row is reported with its name from string bL and type 2.
        assertEquals(Arrays.asList(activity.getString(com.yy.game.R.string.bL), "slow", "me@x", 2), sent);
    }
}
