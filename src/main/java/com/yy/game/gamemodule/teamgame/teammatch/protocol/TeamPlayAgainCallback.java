/*
 * Handles the server reply to a play-again request for a team and reports to a PlayAgainListener.
 * On code 0, handleResponse rebuilds the player list and leader uid the same way the join reply
 * does. It updates the stored team through TeamRoomDataModel.changeTeamInfo and notifies the
 * listener with the result and heartbeat interval. It then sets the team status from the player
 * count. Failures report the gid from the captured GameInfo together with the captured roomId.
 * Timeouts notify synchronously, while errors are posted to the main thread with a fixed code.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import androidx.annotation.Nullable;

import com.squareup.wire.AndroidMessage;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.TeamPlayAgainRes;
import ikxd.pkgame.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 重玩 回调</p>
 */
final class TeamPlayAgainCallback extends IProtoCallback<IKXDPkGameProto> {
    final TeamProtocolCallbacks.PlayAgainListener callback;
    /**
     * Only used for logs and failure reports; the success path takes the team id from the reply.
     */
    final String roomId;
    /**
     * Read only on failure paths, for its gid; the success path takes the game id from the reply
     * instead.
     */
    final GameInfo gameInfo;

    TeamPlayAgainCallback(TeamProtocolCallbacks.PlayAgainListener callback, String roomId, GameInfo gameInfo) {
        this.callback = callback;
        this.roomId = roomId;
        this.gameInfo = gameInfo;
    }

    public void handleResponse(@Nullable IKXDPkGameProto ikxdPkGameProto) {
        if (ikxdPkGameProto == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
            return;
        }
        Header header = ikxdPkGameProto.header;
        if (header == null) {
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:请求的Header为空");
            return;
        }
        MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:seqId:" + header.seqid);
        if (header.code == 0) {
            TeamPlayAgainRes teamPlayAgainRes = ikxdPkGameProto.team_play_again_res;
            // A code-0 reply without the play-again payload returns with no callback.
            if (teamPlayAgainRes == null) {
                return;
            }
            String teamId = teamPlayAgainRes.team_id;
            boolean canPlay = teamPlayAgainRes.can_play;
            List<UserInfo> players = teamPlayAgainRes.players;
            List<TeamUserInfo> infoList = new ArrayList<>();
            // 0 when no player is flagged captain; otherwise the last flagged player in the list
            // wins.
            long mLeaderId = 0;
            for (UserInfo userInfo : players) {
                TeamUserInfo teamUserInfo = new TeamUserInfo();
                teamUserInfo.setCaptain(userInfo.b_captain);
                teamUserInfo.setSeatNumber(userInfo.seat_number);
                teamUserInfo.setUid(userInfo.uid);
                infoList.add(teamUserInfo);
                if (userInfo.b_captain) {
                    mLeaderId = userInfo.uid;
                }
            }

            String gameId = teamPlayAgainRes.game_id;
            int template = teamPlayAgainRes.team_template;
            int mPlayerNumber = teamPlayAgainRes.player_number;
            long heartbeatIntervalSeconds = teamPlayAgainRes.heartbeat_interval_seconds;
            //更新本地存储的数据
            TeamInfo teamInfo = TeamRoomDataModel.instance.changeTeamInfo(canPlay, gameId, template, mPlayerNumber, teamId, mLeaderId, infoList);

            // The listener is called before the null check below, so it receives whatever
            // changeTeamInfo returned, null included.
            if (callback != null) {
                callback.onSuccess(teamInfo, heartbeatIntervalSeconds);
            }
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:重玩成功:" + gameId + ", roomId:" + roomId + ", teamId:" + teamId);
            //队伍没有了
            if (teamInfo == null) {
                MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:teamId:" + teamId + "为空");
                return;
            }
            // 队伍多于一人时状态为4，否则为1
            if (players.size() > 1) {
                // For example, two players A and B give status 4, while a single player or an
                // empty list gives status 1.
                TeamRoomDataModel.instance.setTeamStatus(teamId, 4);
            } else {
                TeamRoomDataModel.instance.setTeamStatus(teamId, 1);
            }
        } else {
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:重玩失败:" + header.code);
            if (callback != null) {
                // The server code is forwarded, but the gid comes from the GameInfo given at
                // construction, so gameInfo must be non-null here.
                callback.onFailed(gameInfo.getGid(), roomId, header.code);
            }
        }
    }

    /**
     * Calls onFailed synchronously on the current thread with the fixed code 10000. Returns false
     * regardless of canRetry.
     */
    public boolean retryWhenTimeout(boolean canRetry) {
        if (callback != null) {
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:超时:gameId:" + gameInfo.getGid() + "roomId:" + roomId);
            callback.onFailed(gameInfo.getGid(), roomId, 10000L);
        }
        return false;

    }

    /**
     * Posted to the main thread; returns false regardless of canRetry.
     */
    public boolean retryWhenError(boolean canRetry, String reason, int code) {
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    MLog.info("TeamGameProtocolHelper", "TeamPlayAgain::gameId:" + gameInfo.getGid() + "roomId:" + roomId + "，失败原因:" + reason + ", code:" + code);
                    // The server's error code is only logged; the listener always gets 10000.
                    callback.onFailed(gameInfo.getGid(), roomId, 10000L);
                }
            }
        });
        return false;
    }

    @Override
    public void onResponse(@Nullable AndroidMessage message) {
        // Non-IKXDPkGameProto messages throw ClassCastException; null reaches the null check.
        handleResponse((IKXDPkGameProto) message);
    }
}
