/*
 * Drives GameResultWindowController through the listener and callback classes that wrap it, with
 * no result window. A dynamic proxy implements GameResultView and logs each call's method name and
 * first argument into shown. The controller reads a RoomData for room r1, game pkx and opponent
 * 42, and the game is added to GameInfoServiceStandIn before the controller is built. Tests set
 * inviteState and pkId directly and feed IM replies, accept notices, coin checks or emoji clicks.
 * They then read the state fields, the IM and message services' sent lists and the proxy's log.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.simplegame.data.RoomData;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.GameMessageServiceStandIn;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.im.ImService;
import com.yy.hiyo.im.ImServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Rematch from the PK result page, and the result page's emoji, on the start's services. */
@RunWith(RobolectricTestRunner.class)
public class RematchTest {
    /**
     * Each entry is the method name, followed by a space and the first argument when the call has
     * any.
     */
    private final List<String> shown = new ArrayList<>();
    private GameActivity activity;
    private GameResultWindowController controller;
    private final GameInfo game = GameInfo.newBuilder(GameInfoSource.HOME).gid("pkx").gname("PK").gameMode(1).build();

    @Before
    public void start() {
        activity = Robolectric.setupActivity(GameActivity.class);
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(game);
        GameResultView view = (GameResultView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameResultView.class}, (proxy, method, args) -> {
                    shown.add(method.getName() + (args == null ? "" : " " + args[0]));
                    // A proxy method with a primitive boolean return cannot answer null without a
                    // NullPointerException, so those answer false; every other method returns
                    // null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        RoomData room = new RoomData();
        room.roomId = "r1";
        room.gameInfo = game;
        room.otherInfo = new UserInfoBean();
        room.otherInfo.uid = 42;
        // The room is supplied by a lambda, so the same RoomData object backs every lookup the
        // controller makes in a test.
        controller = new GameResultWindowController(() -> room, view);
        controller.isNative = true;
    }

    /**
     * A reply for pk-7 on game pkx aimed at uid 42, differing between tests only by code.
     */
    private static IMGameResBean reply(long code) {
        IMGameResBean res = new IMGameResBean();
        res.pkId = "pk-7";
        res.gameId = "pkx";
        res.targetUid = 42;
        res.code = code;
        return res;
    }

    @Test
    public void anInviteGoesOverImAndWaitsForTheOpponent() throws Exception {
        // Code 0: the invite goes over IM HTTP to uid 42 and inviteState becomes 2. The view is
        // told to dismiss all, show WAIT_OPPOENT and mark the invite sent, in that order.
        new PkGameListener(controller).onPkGameImPkRes(reply(0));
        Thread.sleep(200);
        ImServiceStandIn im = (ImServiceStandIn) ServiceManagerProxy.getService(ImService.class);
        assertEquals(42, im.getHttpSent().get(0).toUid);
        assertEquals(2, controller.inviteState);
        assertEquals(List.of("dismissAll", "showInviteStatus WAIT_OPPOENT", "setInviteSent true"), shown);
    }

    @Test
    public void aFullGameTakesTheInviteBack() throws Exception {
        // Code 1011: nothing is sent over IM, inviteState returns to 0, pkId is cleared to empty
        // and the last view call shows PLAY_AGAIN.
        new PkGameListener(controller).onPkGameImPkRes(reply(1011));
        Thread.sleep(100);
        assertEquals(0, controller.inviteState);
        assertEquals("", controller.pkId);
        assertTrue(((ImServiceStandIn) ServiceManagerProxy.getService(ImService.class)).getHttpSent().isEmpty());
        assertEquals("showInviteStatus PLAY_AGAIN", shown.get(shown.size() - 1));
    }

    @Test
    public void anAcceptedInviteJoinsTheGameARefusedOneIsOffered() {
        controller.pkId = "pk-7";
        controller.inviteState = 2;
        IMGamePkAcceptNotifyBean refused = new IMGamePkAcceptNotifyBean();
        refused.pkId = "pk-7";
        // A notice for the current pkId without accept set resets inviteState to 0 once the looper
        // runs.
        new PkGameListener(controller).onPKGameAccptNotify(refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.inviteState);

        IMGamePkAcceptNotifyBean accepted = new IMGamePkAcceptNotifyBean();
        accepted.pkId = "pk-8";
        accepted.gameId = "pkx";
        accepted.accept = true;
        accepted.resource.roomid = "r2";
        // An accepted notice for a different pkId still joins: the center plays room r2, and the
        // context keeps pk-8 under the pkId extension.
        new PkGameListener(controller).onPKGameAccptNotify(accepted);
        shadowOf(Looper.getMainLooper()).idle();
        GamePlayContext joined = ServiceManagerProxy.getService(IGameCenterService.class).getCurPlayingGameContext();
        assertEquals("r2", joined.getRoomId());
        assertEquals("pk-8", joined.getExtendValue("pkId", ""));
    }

    @Test
    public void aGoldRematchStopsWhereNoCoinServerAnswersForTheOpponent() {
        int[] enough = {0};
        CheckGoinConifg self = new CheckGoinConifg(null, game, List.of());
        self.status = 1;
        controller.inviteState = 1;
        // Own check status 1 while inviteState is 1; with no coin answer for the opponent the
        // counting runnable never runs and inviteState falls back to 0.
        new CoinCheckCallback(controller, () -> enough[0]++, game).onSuccess(self);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, enough[0]);
        assertEquals(0, controller.inviteState);
    }

    @Test
    public void anEmojiOnTheResultPageGoesToTheOpponent() throws Exception {
        EmojiBean bean = EmojiBean.newBuilder().id(4).build();
        // The emoji is sent to uid 42, the controller's emojiHonorReported flag becomes true, and
        // the first view call shows the same bean.
        new EmojiSendListener(controller).onSendEmotionClick(bean);
        Thread.sleep(200);
        assertTrue(((GameMessageServiceStandIn) ServiceManagerProxy.getService(IGameMessageService.class)).getSent().get(0).startsWith("to 42 "));
        assertTrue(controller.emojiHonorReported);
        assertEquals("showEmoji " + bean, shown.get(0));
    }

    @Test
    public void aCoinRefreshShowsTheCoinsAgain() {
        // onCoinRefresh leads to exactly one view call, refresh.
        new GrowthReportCallback(controller).onCoinRefresh();
        assertEquals(List.of("refresh"), shown);
    }
}
