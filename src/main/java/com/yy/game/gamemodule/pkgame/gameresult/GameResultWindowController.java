package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IServiceManager;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.framework.core.MsgDispatcher;
import com.yy.game.gamemodule.simplegame.data.RoomData;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.pkgame.PkGamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Controller of the PK result page: the room the result is for, the view that shows it (its
 * listener), the players by seat (0 to 3) and the own score, and the rematch invite (inviteState 0
 * none, 1 checking coins, 2 waiting for the opponent). Its tasks read these.
 */
public class GameResultWindowController {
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

    public GameResultWindowController(RoomProvider roomProvider, GameResultView listener) {
        this.roomProvider = roomProvider;
        this.listener = listener;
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
        this.pkId = "";
        inviteState = 0;
        if (gameInfo == null) {
            return;
        }
        PkGamePlayContext context = new PkGamePlayContext(GameContextDef.JoinFrom.FROM_GAME);
        context.setGameInfo(gameInfo);
        context.setRoomId(roomId);
        context.setGameUrl(url);
        context.addExtendValue("pkId", pkId);
        context.addExtendValue("isGoldGame", gold);
        getServiceManager().getService(IGameCenterService.class).joinGame(gameInfo, context);
    }

    /** The opponent refused: the invite of that pk id is over and can be made again. */
    void cancelPkInvite(String pkId) {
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
