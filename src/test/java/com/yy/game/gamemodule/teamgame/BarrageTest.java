/*
 * Robolectric tests of the barrage input view, the phrase panel, the two-lane barrage view and one
 * team-game report. The input test types text containing a line break, then checks that the send
 * listener fires once, with the break removed and a colour from the dogame array, and that the
 * field is cleared. The panel test uses findText to click a phrase and the more entry. The lanes
 * test compares the top margins of three barrages. The report test reads the first entry logged
 * under the HiidoStatis tag.
 */
package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.appbase.widget.barrage.Barrage;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.widget.BarrageInputView;
import com.yy.game.gamemodule.teamgame.teammatch.ui.widget.BarragePanelController;
import com.yy.game.gamemodule.teamgame.teammatch.ui.widget.BarragePanelView;
import com.yy.game.gamemodule.teamgame.teammatch.ui.widget.BarrageShowTransView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.teamgame.TeamGamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Typing or picking a barrage, showing it in two lanes, and the team-game reports. */
@RunWith(RobolectricTestRunner.class)
public class BarrageTest {

    @Test
    public void aTypedBarrageIsSentOnceWithoutLineBreaksInABarrageColour() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BarrageInputView input = new BarrageInputView(activity);
        List<String> sent = new ArrayList<>();
        // Text and colour are recorded as one string, so one list can check both the call count
        // and the colour. The colour is kept in hex so it compares with the array entries in the
        // same form.
        input.setOnSendListener((text, color) -> sent.add(text + " " + Integer.toHexString(color)));
        View send = input.findViewById(R.id.bK);
        EditText edit = input.getInputEdit();
        // Sending starts disabled while the field is empty, so this check holds before any text is
        // set.
        assertFalse(send.isEnabled());

        // The line break must be dropped on send: "good\ngame" has to arrive as "goodgame".
        edit.setText("good\ngame");
        assertTrue(send.isEnabled());
        send.performClick();

        int[] colors = activity.getResources().getIntArray(R.array.dogame);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).startsWith("goodgame "));
        // Cuts off the text and the space, leaving only the hex colour; for example "goodgame
        // ffffc102" leaves "ffffc102".
        String colour = sent.get(0).substring("goodgame ".length());
        // The colour is not fixed, only required to be one of the dogame entries, so the test
        // holds whichever entry the view picks.
        assertTrue(Arrays.stream(colors).anyMatch(c -> Integer.toHexString(c).equals(colour)));
        // After a successful send the field is empty.
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void aPickedPhraseComesWithItsColourAndMoreClosesThePanel() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View anchor = new View(activity);
        // The anchor is attached to the content root before show, which receives it as the panel's
        // anchor.
        root.addView(anchor, 40, 40);
        BarragePanelController panel = new BarragePanelController(activity);
        root.addView(panel.getView());
        panel.setItems(Arrays.asList("nice", "again"));
        List<String> heard = new ArrayList<>();
        panel.setListener(new BarragePanelView.OnBarrageItemClickListener() {
            @Override
            public void onItemClick(String text, int color) {
                heard.add(text + " " + Integer.toHexString(color));
            }

            @Override
            public void onMoreClick() {
                heard.add("more");
            }
        });
        panel.show(anchor);
        assertTrue(panel.isShowing());

        int[] colors = activity.getResources().getIntArray(R.array.dogame);
        // Phrases and colours pair by index: "again" is item 1, so its colour must be colors[1].
        findText(panel.getView(), "again").performClick();
        // The more entry is found by the text of the R.string.bx resource; clicking it must both
        // reach onMoreClick and close the panel.
        findText(panel.getView(), activity.getString(R.string.bx)).performClick();
        assertEquals(Arrays.asList("again " + Integer.toHexString(colors[1]), "more"), heard);
        assertFalse(panel.isShowing());
    }

    @Test
    public void barragesAlternateBetweenTwoLanes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BarrageShowTransView lanes = new BarrageShowTransView(activity);
        activity.setContentView(lanes);
        // With two lanes, the three barrages should land in lanes 0, 1 and 0.
        lanes.initBarrageView(2);
        for (String msg : Arrays.asList("a", "b", "c")) {
            lanes.addBarrage(Barrage.builder().msg(msg).bgColor(0xFFFFC102).build());
        }
        int[] tops = new int[3];
        for (int i = 0; i < 3; i++) {
            // Each barrage is its own child, and its lane shows as that child's top margin.
            tops[i] = ((ViewGroup.MarginLayoutParams) lanes.getChildAt(i).getLayoutParams()).topMargin;
        }
        // Children are in the order they were added, so child 1 holds "b".
        assertEquals("b", ((TextView) lanes.getChildAt(1).findViewById(R.id.dx)).getText().toString());
        // Neighbouring barrages differ in top margin while the first and third share one, which is
        // what alternating lanes means here.
        assertTrue(tops[0] != tops[1]);
        assertEquals(tops[0], tops[2]);
    }

    @Test
    public void micStatusIsReportedAsOneOfFourCodes() {
        // Clears earlier logs so that get(0) below is this call's event.
        ShadowLog.clear();
        GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build();
        TeamGameReport.reportMicStatus(new TeamGamePlayContext(game, "r1", 3), false, true);
        // Two boolean flags give four combinations; (false, true) must log mike_statu=3, together
        // with the gid and the mid of 3 taken from the context's third argument.
        assertTrue(ShadowLog.getLogsForTag("HiidoStatis").get(0).msg.contains("20028013 {mike_statu=3, gid=g1, mid=3}"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. It returns
     * null when nothing matches, and the caller's performClick then throws.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
