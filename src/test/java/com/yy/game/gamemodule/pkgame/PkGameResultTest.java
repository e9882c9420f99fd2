/*
 * Checks that GameResultRequester.requestExitResultPage gets an answer for a real room and none
 * for an empty room id. A RequestManager log line with code=0 is taken as the answer. The first
 * test also confirms the activity registered GameResultNotifyService for the teamBattle notify.
 */
package com.yy.game.gamemodule.pkgame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.game.GameActivity;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PkGameResultTest {

    /**
     * Up to 200 rounds: each idles the main looper and scans the RequestManager log, sleeping 10
     * ms between rounds, so it gives up with false after about two seconds.
     */
    private static boolean answered() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RequestManager")) {
                if (item.msg.contains("onResponse : code=0")) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        return false;
    }

    @Test
    public void leavingTheTeamBattleResultPageIsToldToTheServer() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        assertTrue(activity.getRegistered().contains("notify net.ihago.channel.srv.teamBattle = "
                + "com.yy.game.gamemodule.pkgame.gameresult.GameResultNotifyService"));

        GameResultRequester.INSTANCE.requestExitResultPage(1L, 2L, "room-1");
        assertTrue(answered());
    }

    @Test
    public void noRoomNoRequest() throws Exception {
        GameResultRequester.INSTANCE.requestExitResultPage(1L, 2L, "");
        // The pause plus answered's own polling leave time for any request to be logged before
        // asserting there was none.
        Thread.sleep(200);
        assertFalse(answered());
    }
}
