package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.View;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultWindow;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.gamemodule.simplegame.data.RoomData;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameMessageService;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;
import com.yy.appbase.service.callback.OnProfileListCallback;
import com.yy.game.gamemodule.dogame.UserProfileController;
import com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultAvatarView;
import com.yy.game.message.GameMessageDef;
import com.yy.game.module.gameroom.ifgame.ExpressBarController;
import com.yy.game.module.streakwin.StreakWinController;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.service.IGameInviteService;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Controller of the PK result page: the room the result is for, the view that shows it (its
 * listener), the players by seat (0 to 3) and the own score, and the rematch invite (inviteState 0
 * none, 1 checking coins, 2 waiting for the opponent). Its tasks read these.
 */
public class GameResultWindowController implements GameResultPage, UICallBacks {
    /** Hands out the room of the game whose result is shown. */
    public interface RoomProvider {
        RoomData getRoomData();

        /** The result shown, once the game reported it. */
        default GameResultBean getResultData() {
            return null;
        }
    }

    final RoomProvider roomProvider;
    GameResultView listener;
    UserInfoBean firstUser;
    UserInfoBean secondUser;
    UserInfoBean thirdUser;
    UserInfoBean fourthUser;
    int score;
    int inviteState;
    String pkId = "";
    /** The result page belongs to a game opened from the app's own list (not from an IM invite). */
    boolean isNative;
    boolean emojiHonorReported;
    /** The game of the page when the result names none. */
    String defaultGameId = "";

    /** The others' emoji (a mode-7 room's by seat, else the opponent's) and barrages while the page is open. */
    final IGameMessageService.IGameMessageListener messageListener = new IGameMessageService.IGameMessageListener() {
        @Override
        public void onBarrage(int type, String roomId, BarrageInfo info) {
            new BarrageDispatchTask(GameResultWindowController.this, type, roomId, info).run();
        }

        @Override
        public void onEmoji(String roomId, String json, long fromUid) {
            // Mode 7 is the 2v2 team game, whose emoji go to the sender's seat. Other modes show
            // only the opponent's.
            if (roomProvider.getRoomData().getGameInfo().getGameMode() == 7) {
                new EmojiResultTask(GameResultWindowController.this, json, fromUid).run();
            } else {
                new EmojiToOtherTask(GameResultWindowController.this, fromUid, json).run();
            }
        }
    };

    /** The play whose result the window shows. */
    GamePlayContext playContext;
    GameResultWindow window;
    private Environment environment;
    private UserProfileController profileController;
    /** The win streak of the result shown: a win on a milestone shows its window over the page. */
    private StreakWinController streakWin;
    /** The game was played for coins: a rematch needs both players' coins. */
    private boolean gold;

    public GameResultWindowController(RoomProvider roomProvider, GameResultView listener) {
        this.roomProvider = roomProvider;
        this.listener = listener;
    }

    /**
     * Opens the result window of a play that ended, above the game: the page picks its layout from
     * the game, and shows both players.
     */
    public GameResultWindow showResultWindow(Environment environment, GamePlayContext context) {
        playContext = context;
        this.environment = environment;
        // Boolean.TRUE.equals turns a missing or non-Boolean value into false.
        gold = Boolean.TRUE.equals(context.getExtendValue("isGoldGame", false));
        window = new GameResultWindow(environment.getContext(), this, AbstractWindow.WindowLayerType.USE_BASE_LAYER, gold);
        // From here on the window's own view is the listener; the one given to the constructor is
        // replaced.
        listener = window.getResultView();
        environment.getWindowManager().pushWindow(window, true);
        // Removed again in onWindowDetach.
        getServiceManager().getService(IGameMessageService.class).addGameMessageListener(messageListener);
        IUserInfoService users = getServiceManager().getService(IUserInfoService.class);
        UserInfoKS other = context.getOtherUserInfo();
        // Without the user-info service, no players are set. secondUser is null when there is no
        // opponent.
        if (users != null) {
            firstUser = users.getUserInfo(AccountUtil.getUid(), (OnProfileCallback) null);
            secondUser = other == null ? null : users.getUserInfo(other.uid, (OnProfileCallback) null);
            window.setPlayers(firstUser, secondUser);
        }
        window.resetScore();
        // The page's emoji bar: a tap shows the emoji on the user's tile and sends it to the others.
        listener.showEmojiBar(new ExpressBarController(new EmojiSendListener(this), environment).createTopBar(context.getGameInfo()));
        // Continuing from the streak window (on top) goes back to the result.
        streakWin = new StreakWinController(environment, () -> environment.getWindowManager().popWindow(true));
        // The result bean may still be null here; StreakWinController decides whether that shows
        // anything.
        if (streakWin.canShowStreakWin(getResultBean())) {
            streakWin.showStreakWin(getResultBean(), 1);
        }
        return window;
    }

    // As the window's page: the play and its result; the page has no views of its own and leaves
    // the window's clicks to its tasks.
    @Override public GamePlayContext getPlayContext() { return playContext; }
    @Override public GameResultBean getResultBean() { return roomProvider.getResultData(); }
    @Override public View getWinView() { return null; }
    @Override public View getLoseView() { return null; }
    @Override public View getDrawView() { return null; }
    @Override public void resetResult() { }
    @Override public void onResultShown() { }
    @Override public int getResultType() { return 0; }
    @Override public void onResultDismissed() { }
    @Override public void setResultText(String text) { }
    @Override public boolean isResultReady() { return getResultBean() != null; }
    @Override public void clearResult() { }
    @Override public String formatResult(int type) { return String.valueOf(type); }
    @Override public void updateCoins(long coins) { refreshCoins(); }
    @Override public void goToGame() { }
    /** The MPL limits come from the money server, which is not part of this module. */
    @Override public void requestVitality(ICommonCallback<GetUserVitalityRupeeRes> callback) { }
    @Override public void refreshUi() { refreshResult(); }
    @Override public void setCountdown(long l) { }
    /** The page shows no game top bar: an empty view stands in its place. */
    @Override public View getTopBarView() { return new View(environment.getContext()); }
    @Override public boolean isRetryMode() { return false; }
    @Override public void onSayHelloClick() { }
    /** Leaving the page closes its window. */
    @Override public void onExit(int from) { environment.getWindowManager().popWindow(true, window); }

    /**
     * Play again: the invite goes to the opponent through the PK server, whose answers the
     * listener hears; a gold game first checks the user's coins, then the opponent's.
     */
    @Override public void onPlayAgainClick() {
        RoomData room = roomProvider.getRoomData();
        // Any state but 0 means an invite is being checked or awaited, so a second tap does
        // nothing. There must also be an opponent.
        if (inviteState != 0 || room == null || room.getOtherInfo() == null) {
            return;
        }
        if (gold) {
            // State 1 is set before the coin check, so taps during the check are ignored. Only the
            // user's own uid is sent with it.
            inviteState = 1;
            List<Long> self = new ArrayList<>();
            self.add(AccountUtil.getUid());
            sendMessage(GameMessageDef.CHECK_COINS_ENOUGH, -1, -1, new CheckGoinConifg(
                    new CoinCheckCallback(this, this::sendPkInvite, room.getGameInfo()), room.getGameInfo(), self));
        } else {
            sendPkInvite();
        }
    }

    void sendPkInvite() {
        RoomData room = roomProvider.getRoomData();
        // State 2 holds until the PK server answers; startPkGame or cancelPkInvite set it back to
        // 0.
        inviteState = 2;
        getServiceManager().getService(IGameInviteService.class).sendPkInvite(room.getGameInfo(),
                room.getOtherInfo().getUid(), gold, new PkGameListener(this));
    }

    /** An empty album is asked of the user-info service; the page's gallery shows the answer. */
    @Override public void requestAlbum(long uid) {
        getServiceManager().getService(IUserInfoService.class).getUserInfo(uid, new OnProfileListCallback() {
            @Override public void onUISuccess(List<UserInfoBean> users) {
                // An empty answer, or a view that is not a pager, leaves the gallery unchanged.
                if (listener instanceof IGameResultPager && !users.isEmpty()) {
                    ((IGameResultPager) listener).updateGalleryUserInfo(users.get(0));
                }
            }
            @Override public void onResponseError(int id, String message, String response) { }
            @Override public void onError(Call call, Exception e, int id) { }
        });
    }

    // As the players' tiles' callback: a tap on an avatar opens that user's card; the tiles report
    // their coin and follow taps themselves and hold no panel.
    @Override public void showPanel(ViewGroup parent, int panelPos) { }
    @Override public void dismissPanel() { }
    @Override public void onPanelShown() { }
    @Override public void onCountdown(long countdown) { }
    @Override public void onFollowClick() { }
    @Override public void onCoinClick() { }
    @Override public void showScoreAnimation(GameResultAvatarView view, int score) { }
    @Override public void onAvatarClick(long uid) {
        // Built on the first avatar tap and reused after.
        if (profileController == null) {
            profileController = new UserProfileController(environment);
        }
        profileController.showUserCard(uid, playContext.getGameInfo());
    }
    @Override public void onWindowAttach(AbstractWindow window) { }
    @Override public void onWindowShown(AbstractWindow window) { }
    @Override public void onWindowHidden(AbstractWindow window) { }
    /** Leaving the page: its messages stop, and the server hears that the user left it. */
    @Override public void onWindowDetach(AbstractWindow window) {
        getServiceManager().getService(IGameMessageService.class).removeGameMessageListener(messageListener);
        RoomData room = roomProvider.getRoomData();
        // Without an opponent, the server is not told about leaving.
        if (room != null && room.getOtherInfo() != null) {
            GameResultRequester.INSTANCE.requestExitResultPage(AccountUtil.getUid(), room.getOtherInfo().getUid(), room.getRoomid());
        }
    }

    /** Shows the result again: the view reloads what it shows. */
    void refreshResult() {
        if (listener != null) {
            listener.refresh();
        }
    }

    /** The coins may have changed: the view shows them again. */
    void refreshCoins() {
        if (listener != null) {
            listener.refresh();
        }
    }

    IServiceManager getServiceManager() {
        return ServiceManagerProxy.getServiceManager();
    }

    void sendMessage(int what, int arg1, int arg2, Object obj) {
        MsgDispatcher.getInstance().sendMessage(what, arg1, arg2, obj);
    }

    /** A click on the result page, reported with the game. */
    void reportEvent(String functionId) {
        RoomData room = roomProvider.getRoomData();
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", functionId)
                .put("gid", room != null && room.getGameInfo() != null ? room.getGameInfo().getGid() : ""));
    }

    /** The invite is on its way: the view stops offering another. */
    void hidePkDialog() {
        if (listener != null) {
            listener.dismissAll();
        }
    }

    void onPkInviteSent() {
        if (listener != null) {
            listener.setInviteSent(true);
        }
    }

    void onPkAccepted() {
        if (listener != null) {
            listener.showInviteStatus(GameDef.PKGameInviteStatus.JOIN_GAME);
        }
    }

    /** The opponent lacks the coins of a gold rematch: the invite is offered again. */
    void onCoinsReturned() {
        if (listener != null) {
            listener.showInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }

    /** The rematch both sides agreed to: joins the game in the room the PK server gave. */
    void startPkGame(String pkId, String gameId, String url, String roomId, boolean byNotify, boolean gold) {
        GameInfo gameInfo = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        // Reset before the game lookup, so an unknown game still frees the page for another
        // invite.
        this.pkId = "";
        inviteState = 0;
        // An unknown gameId ends the rematch without joining anything.
        if (gameInfo == null) {
            return;
        }
        PkGamePlayContext context = new PkGamePlayContext(GameContextDef.JoinFrom.FROM_GAME);
        context.setGameInfo(gameInfo);
        context.setRoomId(roomId);
        context.setGameUrl(url);
        // The pkId passed in is stored, not the field, which was just cleared.
        context.addExtendValue("pkId", pkId);
        context.addExtendValue("isGoldGame", gold);
        getServiceManager().getService(IGameCenterService.class).joinGame(gameInfo, context);
    }

    /** The opponent refused: the invite of that pk id is over and can be made again. */
    void cancelPkInvite(String pkId) {
        // A refusal of any other invite is ignored.
        if (!pkId.equals(this.pkId)) {
            return;
        }
        this.pkId = "";
        inviteState = 0;
        if (listener != null) {
            listener.showInviteStatus(GameDef.PKGameInviteStatus.PLAY_AGAIN);
        }
    }
}
