/*
 * Keeps the current team-match room state in one shared, mutable holder: game, team and room ids,
 * a status code, a URL, a team template number and the team's user list. Callers write each value
 * through its setter and read it back through the matching getter, so any reader sees whatever was
 * written last.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

public enum RoomStatusDataModel {
    /**
     * The single enum constant is the only instance, so every caller shares these fields.
     */
    instance;

    public void setGameId(String mGameId) {
        this.mGameId = mGameId;
    }

    public String getGameId() {
        return mGameId;
    }

    public void setTeamId(String mTeamId) {
        this.mTeamId = mTeamId;
    }

    public String getTeamId() {
        return mTeamId;
    }

    public void setRoomId(String mRoomId) {
        this.mRoomId = mRoomId;
    }

    public String getRoomId() {
        return mRoomId;
    }

    private String mGameId;

    private String mTeamId;

    private String mRoomId;
    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Status reads as 1 until setStatus is called; the template reads as 0, and the strings and
     * list read as null.
     */
    private int mStatus = 1;

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    private String mUrl;

    public void setTeamTemplate(int teamTemplate) {
        this.mTeamTemplate = teamTemplate;
    }

    public int getTeamTemplate() {
        return mTeamTemplate;
    }

    private int mTeamTemplate;

    private List<TeamUserInfo> mUserInfoList;

    /**
     * Keeps the caller's list object itself, so later changes to that list show through
     * getTeamUserInfoList.
     */
    public void setTeamUserInfoList(List<TeamUserInfo> userInfoList) {
        this.mUserInfoList = userInfoList;
    }

    public List<TeamUserInfo> getTeamUserInfoList() {
        return mUserInfoList;
    }
}
