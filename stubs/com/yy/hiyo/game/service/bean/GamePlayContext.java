// Stand-in for the host app's play context (com.yy.hiyo.game.service.bean): the game being played
// and its players, in its room.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GamePlayContext {
    private GameInfo gameInfo;
    private String roomId;
    private String gameUrl;
    private boolean trans, surfaceViewOnTop, surfaceViewMediaOverlay;
    private final java.util.Map<String, Object> extend = new java.util.HashMap<>();

    public GamePlayContext() {
    }

    public GamePlayContext(GameContextDef.JoinFrom from) {
        this.from = from;
    }

    private String gameResult;

    private final List<UserInfoKS> users = new ArrayList<>();

    public GamePlayContext(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GamePlayContext(GameInfo gameInfo, String roomId) {
        this(gameInfo);
        this.roomId = roomId;
    }

    private GameContextDef.JoinFrom from = GameContextDef.JoinFrom.FROM_DEFAULT;
    private GameMatchContext pkMatchContext;

    public GameContextDef.JoinFrom getFrom() {
        return from;
    }

    public void setFrom(GameContextDef.JoinFrom from) {
        this.from = from;
    }

    public GameMatchContext getPkMatchContext() {
        return pkMatchContext;
    }

    public void setPkMatchContext(GameMatchContext pkMatchContext) {
        this.pkMatchContext = pkMatchContext;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public Collection<UserInfoKS> getAllUsers() {
        return users;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public boolean isTrans() {
        return trans;
    }

    public boolean isSurfaceViewOnTop() {
        return surfaceViewOnTop;
    }

    public boolean isSurfaceViewMediaOverlay() {
        return surfaceViewMediaOverlay;
    }

    public Object getExtendValue(String key, Object defValue) {
        Object v = extend.get(key);
        return v == null ? defValue : v;
    }

    public void addExtendValue(String key, Object value) {
        extend.put(key, value);
    }

    /** Keeps one entry per uid: a later info for the same uid replaces the earlier one. */
    public void updateUserInfo(long uid, UserInfoKS info) {
        users.removeIf(u -> u.uid == uid);
        users.add(info);
    }

    /** The first player who is not the signed-in user, or null. */
    public UserInfoKS getOtherUserInfo() {
        for (UserInfoKS u : users) {
            if (u.uid != com.yy.appbase.account.AccountUtil.getUid()) {
                return u;
            }
        }
        return null;
    }

    public void addAllExtendValue(java.util.Map<String, Object> values) {
        extend.putAll(values);
    }

    /** The result the game reported, empty while it has none. */
    public String getGameResult() {
        return gameResult == null ? "" : gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }
}
