// Stand-in for the host app's match context (com.yy.hiyo.game.service.bean): the match's room,
// game url, both players and the extend values the server sent with the match.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.Map;

public class GameMatchContext extends GamePlayContext {
    private UserInfoKS myUserInfo;
    private UserInfoKS otherUserInfo;
    private String url;
    private Map<String, Object> extendData;

    public GameModel update2GameModel(GameInfo info) {
        GameModel model = new GameModel();
        model.setGameInfo(info);
        model.setRoomid(getRoomId());
        return model;
    }

    public UserInfoKS getMyUserInfoKS() {
        return myUserInfo;
    }

    public void setMyUserInfoKS(UserInfoKS info) {
        myUserInfo = info;
    }

    public UserInfoKS getOtherUserInfoKs() {
        return otherUserInfo;
    }

    public void setOtherUserInfoKs(UserInfoKS info) {
        otherUserInfo = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, Object> extendData) {
        this.extendData = extendData;
    }
}
