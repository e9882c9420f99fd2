/*
 * Checks the timed progress of the fake download presenter against Robolectric's paused main
 * looper. Progress starts at 17, climbs as looper time passes, and stops at 98 however long it
 * runs. Stopping then sets -1 for a failure or 100 for success.
 */
package com.yy.game.gamemodule.base.ui;

import static org.junit.Assert.assertEquals;

import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameFakeDownloadPresenterTest {

    @Test
    public void progressGrowsEachSecondAndEndsAtTheResult() {
        GameFakeDownloadPresenter presenter = new GameFakeDownloadPresenter(GameInfo.newBuilder(GameInfoSource.HOME).build());
        presenter.startDownload();
        assertEquals(17, (int) presenter.getProgress().getValue());
        // Thirty-four seconds of looper time bring the value from 17 to 93.
        ShadowLooper.idleMainLooper(34, TimeUnit.SECONDS);
        assertEquals(93, (int) presenter.getProgress().getValue());
        // A further 1000 seconds leave it capped at 98.
        ShadowLooper.idleMainLooper(1000, TimeUnit.SECONDS);
        assertEquals(98, (int) presenter.getProgress().getValue());
        presenter.stopDownload(false);
        // The stop result appears only after the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(-1, (int) presenter.getProgress().getValue());
        presenter.startDownload();
        presenter.stopDownload(true);
        ShadowLooper.idleMainLooper();
        assertEquals(100, (int) presenter.getProgress().getValue());
    }
}
