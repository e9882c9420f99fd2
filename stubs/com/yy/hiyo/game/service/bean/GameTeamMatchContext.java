// Stand-in for the host app's team match context (com.yy.hiyo.game.service.bean): what a team match fills in.
package com.yy.hiyo.game.service.bean;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public class GameTeamMatchContext extends GamePlayContext {
    private String teamId;
    private String url;
    private int multiModeCode;
    private List<TeamUserInfo> teamUserInfoList;
    private boolean backToGame, withAnim = true;
    private Object ext;
    public final GameContextDef.JoinFrom mFrom;

    public GameTeamMatchContext() {
        this(null);
    }

    public GameTeamMatchContext(GameContextDef.JoinFrom from) {
        super(from);
        mFrom = from;
    }

    public boolean isBackToGame() {
        return backToGame;
    }

    public void setBackToGame(boolean backToGame) {
        this.backToGame = backToGame;
    }

    public boolean isWithAnim() {
        return withAnim;
    }

    public void setWithAnim(boolean withAnim) {
        this.withAnim = withAnim;
    }

    public Object getExt() {
        return ext;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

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
