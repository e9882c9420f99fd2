/*
 * Drives the panels of PkGameManager's players on a fresh GameActivity and reads outgoing messages
 * from GameMessageServiceStandIn's sent list. The 1v1 tests reach the emoji panel and top bar
 * through the player's panelProvider. The mode 7 test puts a local window on TeamPkGamePlayer to
 * record where each incoming or sent emoji is shown. Placement depends on the sender's uid, and
 * emoji for another room are not shown.
 */
package com.yy.game.gamemodule.pkgame;

import static com.yy.game.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.HonorServiceStandIn;
import com.yy.appbase.service.IHonorService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ui.TeamGameWindow;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.Game2v2PlayContext;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The panels of a PK game in play: top bar, emoji bar; the 2v2 game's emoji by seat. */
@RunWith(RobolectricTestRunner.class)
public class PkGamePanelsTest {
    private GameActivity activity;
    /**
     * Fetched after the activity is set up; the cast gives access to the sent list and to
     * receiveEmoji.
     */
    private GameMessageServiceStandIn messages;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        messages = (GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class);
    }

    private static UserInfoKS user(long uid) {
        UserInfoKS u = new UserInfoKS();
        u.uid = uid;
        return u;
    }

    @Test
    public void emojiGoesToTheOpponentAndTheHonorTaskIsReportedOnce() throws Exception {
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).build();
        GamePlayContext context = new GamePlayContext(info, "room-1");
        // Registers the opponent under uid 42, the address the sent emoji carries.
        context.updateUserInfo(42, user(42));
        controller.startGame(info, context);
        PkGamePlayer player = (PkGamePlayer) controller.createGame(null);

        EmojiBean smile = EmojiBean.newBuilder().id(3).build();
        // Two clicks with a settle after each: both emoji are sent, the first addressed "to 42",
        // yet the honor service counts one emoji report.
        player.panelProvider.getEmojiPanel().onEmojiClick(smile);
        settle();
        player.panelProvider.getEmojiPanel().onEmojiClick(smile);
        settle();
        assertEquals(2, messages.getSent().size());
        assertTrue(messages.getSent().get(0).startsWith("to 42 "));
        assertEquals(1, ((HonorServiceStandIn) ServiceManagerProxy.getService(IHonorService.class)).getEmojiReports());
    }

    @Test
    public void backOnTheTopBarAsksBeforeLeaving() {
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 1);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gameMode(1).build();
        controller.startGame(info, new GamePlayContext(info, "room-1"));
        PkGamePlayer player = (PkGamePlayer) controller.createGame(null);

        // Back does not leave at once; after the looper runs, a dialog is showing.
        player.panelProvider.getTopBar().onBackClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void teamEmojiIsShownAtTheSendersSeatAndOtherRoomsAreDropped() throws Exception {
        PkGameManager controller = new PkGameManager(activity.getEnvironment(), 7);
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("team").gameMode(7).build();
        Game2v2PlayContext context = new Game2v2PlayContext(GameContextDef.JoinFrom.FROM_MATCH);
        context.setGameInfo(info);
        context.setRoomId("room-7");
        // My side holds the current account and uid 11, the other side uid 21; these maps decide
        // the seat each incoming emoji is shown at.
        context.setMyUsersMap(Map.of(AccountUtil.getUid(), user(AccountUtil.getUid()), 11L, user(11)));
        context.setOtherUsersMap(Map.of(21L, user(21)));
        controller.startGame(info, context);
        TeamPkGamePlayer player = (TeamPkGamePlayer) controller.createGame(null);
        List<String> shown = new ArrayList<>();
        // Records only the four seat methods, each entry naming the seat and the emoji id; exit
        // cancel and send display do nothing here.
        class Window implements TeamGameWindow, PkGamePlayer.PlayWindow {
            public void showMyEmoji(EmojiBean b) { shown.add("me " + b.getId()); }
            public void showTeammateEmoji(EmojiBean b) { shown.add("teammate " + b.getId()); }
            public void showFirstOpponentEmoji(EmojiBean b) { shown.add("first " + b.getId()); }
            public void showSecondOpponentEmoji(EmojiBean b) { shown.add("second " + b.getId()); }
            public void onExitCancel() { }
            public void showSendEmoji(EmojiBean b) { }
        }
        player.gameWindow = new Window();

        // In room-7, uid 11 lands on the teammate seat and uid 21 on the first opponent seat; the
        // third message names another room and shows nothing.
        messages.receiveEmoji("room-7", "{\"id\":5}", 11);
        messages.receiveEmoji("room-7", "{\"id\":6}", 21);
        messages.receiveEmoji("other", "{\"id\":7}", 11);
        EmojiBean mine = EmojiBean.newBuilder().id(8).build();
        // My own click shows at my seat and is sent to the room rather than to a user, as the
        // "room room-7" prefix checks.
        player.teamPanels.getEmojiPanel().onEmojiClick(mine);
        settle();
        // Compared as a set because display order is not fixed by the test; the size check catches
        // an emoji shown twice.
        assertEquals(java.util.Set.of("teammate 5", "first 6", "me 8"), new java.util.HashSet<>(shown));
        assertEquals(3, shown.size());
        assertTrue(messages.getSent().get(0).startsWith("room room-7 "));
    }
}
