// Stand-in for the host app's team match context (com.yy.hiyo.game.service.bean): what a team match fills in.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public class GameTeamMatchContext extends GamePlayContext {
    private String teamId;
    private String url;
    private int multiModeCode;
    private List<TeamUserInfo> teamUserInfoList;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMultiModeCode() {
        return multiModeCode;
    }

    public void setMultiModeCode(int multiModeCode) {
        this.multiModeCode = multiModeCode;
    }

    public List<TeamUserInfo> getTeamUserInfoList() {
        return teamUserInfoList;
    }

    public void setTeamUserInfoList(List<TeamUserInfo> list) {
        this.teamUserInfoList = list;
    }
}
