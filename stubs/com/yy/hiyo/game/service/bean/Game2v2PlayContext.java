// Stand-in for the host app's 2v2 play context (com.yy.hiyo.game.service.bean): a play context
// that also knows both teams, each keyed by uid.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.Map;

public class Game2v2PlayContext extends GamePlayContext {
    private Map<Long, UserInfoKS> myUsers;
    private Map<Long, UserInfoKS> otherUsers;

    public Game2v2PlayContext(GameContextDef.JoinFrom from) {
        super(from);
    }

    public Map<Long, UserInfoKS> getMyUsersMap() {
        return myUsers;
    }

    public void setMyUsersMap(Map<Long, UserInfoKS> users) {
        myUsers = users;
    }

    public Map<Long, UserInfoKS> getOtherUsersMap() {
        return otherUsers;
    }

    public void setOtherUsersMap(Map<Long, UserInfoKS> users) {
        otherUsers = users;
    }
}
