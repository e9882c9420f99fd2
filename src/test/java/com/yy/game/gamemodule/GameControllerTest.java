/*
 * Drives the play lifecycle by calling the game center's dispatcher directly, then checks the side
 * effects. These are the playing game and joined context on GameInfoModule, the list of PK game
 * ids saved in "file_pk_game_count", the audio mode after exit, and the new-user counter that
 * reports "ten_games" once. Writes happen in the background, so waitWorkers is called before any
 * file or flag is read.
 */
package com.yy.game.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.filestorage.FileStorageUtils;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.kvomodule.GameInfoModule;
import com.yy.hiyo.game.service.GameCenterServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {

    /**
     * Builds a HOME-source context whose GameInfo carries only the given gid and game mode.
     */
    private static GamePlayContext context(String gid, int mode) {
        return new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gameMode(mode).build());
    }

    /**
     * Mode 1 is the mode whose starts PkGameCountReporter stores; the second test shows that mode
     * 3 starts are not stored.
     */
    private static GamePlayContext pkContext(String gid) {
        return context(gid, 1);
    }

    /**
     * Sleeps 50 times for 20 ms, about one second in all. After each sleep it drains the main
     * looper, so work posted back from worker threads also runs before the caller asserts.
     */
    private static void waitWorkers() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void playEventsFromTheGameCenterKeepTheBookkeeping() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        IGameLifecycle center = ((GameCenterServiceStandIn) ServiceManagerProxy.getService(IGameCenterService.class)).dispatcher();
        GameInfoModule module = KvoModuleManager.getModule(GameInfoModule.class);
        GamePlayContext context = pkContext("pk1");
        AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The audio mode is in-communication when play begins but normal at exit, and the test
        // expects in-communication again afterwards, so exit puts back the mode seen earlier.
        audio.setMode(AudioManager.MODE_IN_COMMUNICATION);

        center.onPreloadGame(context);
        // Preload alone sets playingGame, and to the very same GameInfo object rather than a copy.
        assertSame(context.getGameInfo(), module.playingGame);
        center.onLoadGameFinish(context, 0, null);
        assertSame(context, module.joinedContext);
        center.onPlayGameStart(context);
        waitWorkers();
        // The saved file holds the ids as quoted JSON strings, so the check looks for "pk1" with
        // its quotes.
        assertTrue(FileStorageUtils.getInstance().getStrFromFile(true, "file_pk_game_count").contains("\"pk1\""));

        audio.setMode(AudioManager.MODE_NORMAL);
        center.onGameExited(context, 0);
        waitWorkers();
        // Exit clears playingGame back to null.
        assertNull(module.playingGame);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
    }

    @Test
    public void aPkGameIsStoredOnceAndOtherModesNotAtAll() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        GamePlayContext other = context("solo", 3);
        // x1 is started twice and "solo" uses mode 3. The saved text must end with "x1","x2"], so
        // x1 is stored once, in first-start order, and neither the repeat nor solo is appended.
        for (GamePlayContext c : new GamePlayContext[]{pkContext("x1"), pkContext("x2"), pkContext("x1"), other}) {
            PkGameCountReporter.INSTANCE.reportGameStart(c);
        }
        waitWorkers();
        String saved = FileStorageUtils.getInstance().getStrFromFile(true, "file_pk_game_count");
        assertTrue(saved, saved.endsWith("\"x1\",\"x2\"]"));
        assertTrue(saved, !saved.contains("solo"));
    }

    @Test
    public void theTenthGameOnTheNewUserDayIsReportedOnce() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        // The new-user start time is now, so every count falls on the new-user day; the counter
        // starts at 8.
        SettingFlags.setLongValue("appsflyer_new_user_start_time", System.currentTimeMillis());
        SettingFlags.setIntValue("new_user_start_game_counts", 8);
        // Three counts move 8 to 9, then 9 to 10, and the third leaves 10 unchanged, so
        // "ten_games" is reported exactly once.
        for (int i = 0; i < 3; i++) {
            NewUserGameCounter.count();
            waitWorkers();
        }
        assertEquals(10, SettingFlags.getIntValue("new_user_start_game_counts"));
        assertEquals(1, java.util.Collections.frequency(AppsFlyerHelper.INSTANCE.getReported(), "ten_games"));
    }
}
