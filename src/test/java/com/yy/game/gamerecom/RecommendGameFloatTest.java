/*
 * Builds a floating recommend card in an empty container on a started GameActivity and waits past
 * its delay. It then checks the name the card shows, clicks play, and checks both the listener
 * report and that the game's download has begun.
 */
package com.yy.game.gamerecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.gamerecom.dogame.RecomGameItem;
import com.yy.game.gamerecom.dogame.RecomRoomItem;
import com.yy.game.gamerecom.ui.v2.RecommendGameFloatView;
import com.yy.game.gamerecom.ui.v2.FloatViewComponent;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The floating recommended-game card: shown half a second after it is asked for, its play button downloads a missing game. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGameFloatTest {

    @Test
    public void playOnAMissingGameTellsTheListenerAndStartsTheDownload() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        RelativeLayout container = new RelativeLayout(activity);
        activity.addContentView(container, new RelativeLayout.LayoutParams(-1, -1));
        // The module URL points at port 1 on the loopback address, so the test checks only that
        // the download state leaves download_not, not that any file arrives.
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("g9").gname("Chess").modulerUrl("http://127.0.0.1:1/g9.zip").modulerVer("1").build();
        List<Object> played = new ArrayList<>();
        // Only onGameInfo is recorded; each call adds the gid, the valid flag and the from string
        // as one list.
        new FloatViewComponent().show(container, List.of(new RecomGameItem("g9", "t", info, 2)), new RecommendGamePlayListener() {
            public void onRecomGame(RecomRoomItem item, String gid) { }
            public void onGameInfo(GameInfo gameInfo, boolean valid, String from) { played.add(List.of(gameInfo.gid, valid, from)); }
        });
        // Advancing the main looper by 600 ms of virtual time passes the half-second delay without
        // a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The container was created empty, so its first child is the card the component added.
        RecommendGameFloatView card = (RecommendGameFloatView) container.getChildAt(0);
        assertEquals("Chess", ((android.widget.TextView) card.findViewById(R.id.gameNameView)).getText().toString());

        card.findViewById(R.id.playView).performClick();
        // Exactly one report is expected: g9, valid false, from "1".
        assertEquals(List.of(List.of("g9", false, "1")), played);
        assertTrue(info.downloadInfo.getState() != GameDownloadInfo.DownloadState.download_not);
    }
}
