/*
 * Keeps a process-wide registry of TeamInfo objects keyed by team id, held by the single enum
 * constant in a ConcurrentHashMap. Each writer first fetches the existing entry through
 * checkTeamInfo, or a fresh TeamInfo when the id is empty or unknown, then sets fields and puts
 * the object back under the id. Entries leave the map only through clearTeamInfo. An empty team id
 * yields a TeamInfo that is filled and returned but never stored.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum TeamRoomDataModel {

    /**
     * The sole enum constant, giving every caller the same model.
     */
    instance;

    /**
     * Team id to TeamInfo, shared by all callers of the enum constant.
     */
    private Map<String, TeamInfo> mTeamInfoMap = new ConcurrentHashMap<>();

    private final static String TAG = "TeamRoomDataModel";

    /**
     * 初始化队伍信息
     */
    public TeamInfo initTeamInfo(boolean canPlay, String gameId, int teamTemplate, String teamId, int playerNumber, long captainUid, List<TeamUserInfo> teamUserInfoList) {
        // Reuses the stored TeamInfo for this id, so fields not set below keep their earlier
        // values; an unknown id starts from a new object.
        TeamInfo teamInfo = checkTeamInfo(teamId);
        teamInfo.setCanPlay(canPlay);
        teamInfo.setGameId(gameId);
        teamInfo.setTeamTemplate(teamTemplate);
        teamInfo.setPlayerNumber(playerNumber);
        teamInfo.setTeamId(teamId);
        teamInfo.setCaptainUid(captainUid);
        teamInfo.setTeamUserInfoList(teamUserInfoList);
        MLog.info(TAG, "设置Team信息成功:" + teamInfo);
        // Only a non-empty id is stored; with an empty id the filled object is returned to the
        // caller but the map is unchanged.
        if (mTeamInfoMap != null && !TextUtils.isEmpty(teamId)) {
            mTeamInfoMap.put(teamId, teamInfo);
        }
        return teamInfo;
    }

    /**
     * Variant that leaves canPlay, captain and member list as they were, except that when
     * isCaptain is true the logged-in account's uid becomes the captain.
     */
    public TeamInfo initTeamInfo(boolean isCaptain, String gameId, int teamTemplate, String teamId, int playerNumber) {
        TeamInfo teamInfo = checkTeamInfo(teamId);
        teamInfo.setGameId(gameId);
        teamInfo.setTeamTemplate(teamTemplate);
        teamInfo.setPlayerNumber(playerNumber);
        teamInfo.setTeamId(teamId);
        if (isCaptain) {
            teamInfo.setCaptainUid(AccountUtil.getUid());
        }
        MLog.info(TAG, "设置Team信息成功:" + teamInfo);
        if (mTeamInfoMap != null && !TextUtils.isEmpty(teamId)) {
            mTeamInfoMap.put(teamId, teamInfo);
        }
        return teamInfo;
    }

    /**
     * 初始化队伍信息
     */
    public TeamInfo initTeamInfo( String gameId, int teamTemplate, String teamId, long captainUid, List<TeamUserInfo> teamUserInfoList, String roomId, String url, boolean isGoldGame) {
        // Unlike the other overloads, this one sets room id, url and the gold-game flag, and
        // leaves canPlay and playerNumber untouched.
        TeamInfo teamInfo = checkTeamInfo(teamId);
        teamInfo.setGameId(gameId);
        teamInfo.setTeamTemplate(teamTemplate);
        teamInfo.setTeamId(teamId);
        teamInfo.setTeamUserInfoList(teamUserInfoList);
        teamInfo.setRoomId(roomId);
        teamInfo.setUrl(url);
        teamInfo.setCaptainUid(captainUid);
        teamInfo.setGoldGame(isGoldGame);
        MLog.info(TAG, "设置Team信息成功:" + teamInfo);
        if (mTeamInfoMap != null && !TextUtils.isEmpty(teamId)) {
            mTeamInfoMap.put(teamId, teamInfo);
        }
        return teamInfo;
    }


    /**
     * Changes only the template of a team; an unknown id stores a new TeamInfo whose other fields,
     * its own team id included, are not set here.
     */
    public void setTeamTemplete(String teamId, int teamTemplate) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "setTeamTemplete:TeamId为空");
            return;
        }
        TeamInfo teamInfo = checkTeamInfo(teamId);
        // The old value is kept only for the log line.
        int oldTemplate = teamInfo.getTeamTemplate();
        teamInfo.setTeamTemplate(teamTemplate);
        if (mTeamInfoMap != null) {
            mTeamInfoMap.put(teamId, teamInfo);
        }
        MLog.info(TAG, "TeamId:" + teamId + "从之前的模式:" + oldTemplate + "修改为:" + teamTemplate);
    }

    /**
     * Same pattern as setTeamTemplete for the status field: an empty id is ignored and an unknown
     * id stores a new entry.
     */
    public void setTeamStatus(String teamId, int status) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "setTeamStatus:TeamId为空");
            return;
        }
        TeamInfo teamInfo = checkTeamInfo(teamId);
        int oldStatus = teamInfo.getStatus();
        teamInfo.setStatus(status);
        if (mTeamInfoMap != null) {
            mTeamInfoMap.put(teamId, teamInfo);
        }
        MLog.info(TAG, "TeamId:" + teamId + "从之前的状态:" + oldStatus + "修改为:" + status);
    }

    /**
     * Returns null for a null or unknown id and never creates an entry.
     */
    public TeamInfo getTeamInfo(String teamId) {
        if (mTeamInfoMap != null && teamId != null && mTeamInfoMap.containsKey(teamId)) {
            return mTeamInfoMap.get(teamId);
        }
        return null;
    }

    /**
     * Removes and logs the entry; a null or unknown id only logs a failure.
     */
    public void clearTeamInfo(String teamId) {
        if (mTeamInfoMap != null && teamId != null && mTeamInfoMap.containsKey(teamId)) {
            TeamInfo teamInfo = mTeamInfoMap.remove(teamId);
            MLog.info(TAG, "清除Team成功:" + teamInfo);
        } else {
            MLog.info(TAG, "清除Team失败，没有该Team:" + teamId);
        }
    }

    /**
     * Same as the first initTeamInfo with playerNumber and teamId in a different argument order;
     * for example changeTeamInfo(true, g, 2, 4, "t1", uid, list) stores playerNumber 4 under "t1".
     */
    public TeamInfo changeTeamInfo(boolean canPlay, String gameId, int teamTemplate, int playerNumber, String teamId, long captainUid, List<TeamUserInfo> teamUserInfoList) {
        return initTeamInfo(canPlay, gameId, teamTemplate, teamId, playerNumber, captainUid, teamUserInfoList);
    }

    /**
     * Removes one member from the stored team's list; an empty id or null member is logged and
     * ignored.
     */
    public void removeTeamNumber(String teamId, TeamUserInfo teamUserInfo) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info(TAG, "removeTeamNumber:teamId为空");
            return;
        }
        if (teamUserInfo == null) {
            MLog.info(TAG, "removeTeamNumber:teamId:" + teamId + ", remove的teamUserInfo为空");
            return;
        }
        // For an unknown id checkTeamInfo gives an unstored TeamInfo, so the removal has no
        // lasting effect.
        checkTeamInfo(teamId).removeTeamUserInfo(teamUserInfo);
    }

    /**
     * 返回已有的TeamInfo，没有该团队ID时返回新建的TeamInfo（不放入Map）
     */
    private TeamInfo checkTeamInfo(String teamId) {
        if (mTeamInfoMap == null) {
            mTeamInfoMap = new HashMap<>();
        }
        // Both the empty and the unknown-id cases return a fresh object without putting it in the
        // map; callers decide whether to store it.
        if (TextUtils.isEmpty(teamId)) {
            return new TeamInfo();
        }
        if (!mTeamInfoMap.containsKey(teamId)) {
            return new TeamInfo();
        }
        // Returns the live stored object, so setters on it change the map entry even before any
        // put.
        return mTeamInfoMap.get(teamId);
    }
}
