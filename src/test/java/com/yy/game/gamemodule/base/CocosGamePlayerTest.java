package com.yy.game.gamemodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.GameActivity;
import com.yy.game.R;
import com.yy.game.cocos2d.CocosGameView;
import com.yy.game.gamemodule.simplegame.SimpleGameTest;
import com.yy.game.gamemodule.teamgame.TeamRoomTest;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.game.module.gameroom.ui.GameRoomWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Cocos game player: a game joined from the start loads its package and plays in its window. */
@RunWith(RobolectricTestRunner.class)
public class CocosGamePlayerTest {
    private GameActivity activity;
    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(GameActivity.class);
        server = SimpleGameTest.serve(activity, "/package", "the game's package");
        ServiceManagerProxy.getService(IGameCenterService.class).registerGameLifecycle(new GameLifeWrapper() {
            public void onLoadGameFinish(GamePlayContext c, int e, DefaultWindow w) { events.add("load " + e); }
            public void onGameExited(GamePlayContext c, int e) { events.add("exited " + e); }
        });
    }

    private GameInfo.Builder game(String gid, int mode) {
        return GameInfo.newBuilder(GameInfoSource.HOME).gid(gid).gameMode(mode).modulerVer("2")
                .modulerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/package");
    }

    private AbstractWindow top() {
        return activity.getEnvironment().getWindowManager().getCurrentWindow();
    }

    static <T> T find(View v, Class<T> type) {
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

    @Test
    public void aJoinedPkGameDownloadsItsUpdateAndPlaysInItsWindowWithThePanelsAndBackLeaves() throws Exception {
        File old = new File(activity.getFilesDir(), "host_games/pk1/1");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), "old".getBytes());
        ServiceManagerProxy.getService(IGameCenterService.class).joinGame(game("pk1", 1).build(), new GamePlayContext(game("pk1", 1).build(), "room-1"));
        GameRoomWindow window = (GameRoomWindow) top();
        TeamRoomTest.await(() -> find(window.getBaseLayer(), CocosGameView.class) != null);
        server.stop(0);

        assertEquals(List.of("load 0"), events);
        assertEquals(100, ((ProgressBar) window.getLoadingPage().findViewById(R.id.H)).getProgress());
        assertEquals(View.GONE, window.getLoadingPage().getVisibility());
        assertNotNull(find(window.getExtLayer(), MessageBarrageView.class));
        window.findViewById(R.id.gt).performClick();
        Button ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(List.of("load 0", "exited 0"), events);
        assertNotSame(window, top());
    }
}
