// Stand-in for the host app's 2v2 match context (com.yy.hiyo.game.service.bean): the two teams,
// each keyed by uid.
package com.yy.hiyo.game.service.bean;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.Map;

public class Game2V2MatchContext extends GameMatchContext {
    private Map<Long, UserInfoKS> mineTeam;
    private Map<Long, UserInfoKS> otherTeam;

    public Map<Long, UserInfoKS> getMineTeamUserMap() {
        return mineTeam;
    }

    public Map<Long, UserInfoKS> getOtherTeamUserMap() {
        return otherTeam;
    }
}
