/*
 * Holds one team's ids, template, status and flags as plain fields, with its member list as the
 * one KVO-published field. The two member mutators never edit the list in place. Each builds a new
 * ArrayList and hands it to setValue under "teamUserInfoList", so observers of that name see the
 * change, while the plain setters notify nobody.
 */
package com.yy.game.gamemodule.teamgame.teammatch.model;

import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One team as the client knows it; the member list is observable (KVO "teamUserInfoList").
 */
public class TeamInfo extends KvoSource {
    private String teamId, gameId, roomId, url;
    private int teamTemplate, status, playerNumber;
    private long captainUid;
    private boolean goldGame, canPlay;
    /**
     * The annotation's name must match the string passed to setValue in the mutators below.
     */
    @KvoFieldAnnotation(name = "teamUserInfoList")
    private List<TeamUserInfo> teamUserInfoList = new ArrayList<>();

    public String getTeamId() { return teamId; }
    public void setTeamId(String teamId) { this.teamId = teamId; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public int getTeamTemplate() { return teamTemplate; }
    public void setTeamTemplate(int teamTemplate) { this.teamTemplate = teamTemplate; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public void setGoldGame(boolean goldGame) { this.goldGame = goldGame; }
    public void setCanPlay(boolean canPlay) { this.canPlay = canPlay; }
    public void setPlayerNumber(int playerNumber) { this.playerNumber = playerNumber; }
    public void setCaptainUid(long captainUid) { this.captainUid = captainUid; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }

    /**
     * Returns the held list itself, not a copy. Adding to it or removing from it skips setValue,
     * so observers are not told; change members through the two mutators instead.
     */
    public List<TeamUserInfo> getTeamUserInfoList() {
        return teamUserInfoList;
    }

    public void setTeamUserInfoList(List<TeamUserInfo> list) {
        // A null list becomes an empty one, and a non-null list is copied, so later edits to the
        // caller's list do not reach the team.
        setValue("teamUserInfoList", list == null ? new ArrayList<TeamUserInfo>() : new ArrayList<>(list));
    }

    public void removeTeamUserInfo(TeamUserInfo user) {
        // Works on a copy and then publishes it. List.remove drops only the first element equal to
        // user; a user not in the list leaves the copy unchanged, but it still goes through
        // setValue.
        List<TeamUserInfo> list = new ArrayList<>(teamUserInfoList);
        list.remove(user);
        setValue("teamUserInfoList", list);
    }

    @Override
    public String toString() {
        // Leaves out roomId, url, goldGame and canPlay; members print through their own toString.
        return "TeamInfo{teamId=" + teamId + ", gameId=" + gameId + ", template=" + teamTemplate + ", status=" + status
                + ", captain=" + captainUid + ", players=" + playerNumber + ", members=" + teamUserInfoList + "}";
    }
}
