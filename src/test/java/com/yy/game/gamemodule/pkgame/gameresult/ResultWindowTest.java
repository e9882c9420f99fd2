package com.yy.game.gamemodule.pkgame.gameresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.appbase.abtest.serverab.ServerAB;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.base.utils.SettingFlags;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.gamemodule.pkgame.PkGameManager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultDefaultView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandPager;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultLandscapeView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeHorizontalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultModeVerticalView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultPagerNew;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultSocialView;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.game.gamemodule.pkgame.gameresult.ui.withgallery.GameResultPagerWithGallery;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.config.GameCommonConfig;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.webgame.runtime.GameLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The PK result window: opened when the game ends, with the layout its game asks for. */
@RunWith(RobolectricTestRunner.class)
public class ResultWindowTest {
    private GameActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
    }

    @After
    public void noConfig() {
        UnifyConfig.setConfigData(BssCode.GAME_COMMON_CONFIG, new GameCommonConfig());
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static GameInfo game(int mode, int direction) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid("pkr" + mode + direction).gameMode(mode).screenDire(direction).build();
    }

    @Test
    public void theEndOfAPkGameOpensTheResultWindowWithBothTilesAndTheScore() throws Exception {
        Field runtime = CocosGameView.class.getDeclaredField("gameRuntime");
        runtime.setAccessible(true);
        GameLauncher engine = (GameLauncher) runtime.get(find(activity.getWindow().getDecorView(), CocosGameView.class));
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkr").gameMode(1).gameType(2).screenDire(1).build();
        controller.startGame(info, new GamePlayContext(info, "room-1"));
        controller.createGame(null);

        Map<String, Object> msg = new HashMap<>();
        msg.put("version", 1L);
        msg.put("jsondata", "{}");
        msg.put("objectId", 7L);
        engine.getCallback().onReceiveMessage("hg.pkGameEnd", msg, 3);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        GameResultWindow window = (GameResultWindow) activity.getEnvironment().getWindowManager().getCurrentWindow();
        GameResultPagerNew page = find(window, GameResultPagerNew.class);
        assertTrue(page.isShown());
        assertTrue(page.findViewById(R.id.pk_result_self).isShown() && page.findViewById(R.id.pk_result_other).isShown());
        assertEquals("0 : 0", ((TextView) page.findViewById(R.id.pk_result_score)).getText().toString());
    }

    private GameResultView layoutOf(GameInfo info) {
        GameResultWindowController page = new GameResultWindowController(() -> null, null);
        return page.showResultWindow(activity.getEnvironment(), new GamePlayContext(info, "room-2")) == null ? null
                : find(activity.getEnvironment().getWindowManager().getCurrentWindow(), GameResultView.class);
    }

    @Test
    public void theLayoutFollowsModeAndDirection() {
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);
        assertTrue(layoutOf(game(1, 2)) instanceof GameResultLandPager);
        assertTrue(layoutOf(game(1, 3)) instanceof GameResultDefaultView);
        assertTrue(layoutOf(game(5, 1)) instanceof GameResultLandscapeView);
        assertTrue(layoutOf(game(5, 2)) instanceof GameResultSocialView);
        assertTrue(layoutOf(game(7, 1)) instanceof GameResultModeVerticalView);
        assertTrue(layoutOf(game(7, 2)) instanceof GameResultModeHorizontalView);
        assertTrue(layoutOf(game(3, 1)) instanceof GameResultDefaultView);
    }

    @Test
    public void theGalleryPageNeedsBothTheConfigAndTheAbGroup() {
        GameCommonConfig config = new GameCommonConfig();
        config.parseConfig("{\"gameResultPageWithGallery\":true}");
        UnifyConfig.setConfigData(BssCode.GAME_COMMON_CONFIG, config);
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);

        SettingFlags.setStringValue("server_ab_social_game_match", "2");
        new ServerAB().getServerAB("social_game_match", null);
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerWithGallery);

        config.parseConfig("{\"gameResultPageWithGallery\":false}");
        assertTrue(layoutOf(game(1, 1)) instanceof GameResultPagerNew);
    }
}
