/*
 * Builds and sends team-game requests through ProtoManager and routes each response to a callback.
 * The request methods follow one pattern: check the required arguments, or log and return with
 * nothing sent; otherwise fill a request builder and wrap it in an IKXDPkGameProto envelope with a
 * header for the "ikxd_pkgame_d" channel and the matching URI. Most responses go to a dedicated
 * callback object built from the caller's callback plus context such as the team id. The heartbeat
 * and template-change methods handle their responses inline. Only the heartbeat handler writes
 * shared state, updating a team's status in TeamRoomDataModel.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.appbase.data.UserInfoBean;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.game.stat.TeamMatchStat;
import com.yy.game.gamemodule.teamgame.teammatch.callback.IJoinTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.callback.ICreateTeamCallback;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.ITeamInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IInviteAcceptCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IChangeTemplateCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IGameInfoCallback;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IMatchCallback;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.proto.ProtoManager;
import com.yy.hiyo.proto.callback.IProtoCallback;

import common.Header;

import ikxd.pkgame.CreateTeamReq;
import ikxd.pkgame.IKXDPKGameUri;
import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.ImCancelCreateTeamReq;
import ikxd.pkgame.ImInviteCreateTeamReq;
import ikxd.pkgame.JoinTeamReq;
import ikxd.pkgame.LeaveTeamReq;
import ikxd.pkgame.TeamChangeTemplateReq;
import ikxd.pkgame.TeamGetGameInfoReq;
import ikxd.pkgame.TeamGetTeamInfoReq;
import ikxd.pkgame.TeamHeartbeatReq;
import ikxd.pkgame.TeamImInviteAcceptReq;
import ikxd.pkgame.TeamMatchCancelReq;
import ikxd.pkgame.TeamMatchReq;
import ikxd.pkgame.TeamPlayAgainReq;

/**
 * Has no fields and only static methods, so calls need no set-up or order here. When an argument
 * check fails the method only logs, so the caller's callback is never invoked for that call.
 */
public class TeamGameProtocolHelper {
    /**
     * Needs both userInfo and its getUserInfoKS() to be non-null, plus a gameInfo; otherwise it
     * logs and returns. The boolean fromType becomes 1 or 0 in the request's from_type field.
     */
    public static void createTeam(@NonNull GameInfo gameInfo, @NonNull int teamTemplate, boolean fromType, @NonNull TeamUserInfo userInfo, @NonNull ICreateTeamCallback createTeamCallback) {
        if (userInfo == null || userInfo.getUserInfoKS() == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:用户信息为空");
        } else if (gameInfo == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:游戏信息为空");
        } else {
            // The userInfo dump is queued through YYTaskExecutor.execute rather than logged
            // inline; the runnable captures userInfo, so it logs the object's state when it runs.
            YYTaskExecutor.execute(new Runnable() {
                public void run() {
                    MLog.info("TeamGameProtocolHelper", "createTeam userinfo :%s", userInfo.toString());
                }
            });
            // A null nick becomes "" here. game_ver is parsed from the module version string by
            // StringUtils.parseLong, and is_gold comes from gameInfo.isGoldMode(), not from a
            // parameter. supported_tpls carries every mode id the game lists. Example: fromType
            // true with template 2 sends team_template 2 and from_type 1.
            CreateTeamReq req = new CreateTeamReq.Builder().game_id(gameInfo.gid).team_template(teamTemplate).nick(userInfo.getUserInfoKS().getNick() == null ? "" : userInfo.getUserInfoKS().getNick()).sex(userInfo.getUserInfoKS().getSex()).is_gold(gameInfo.isGoldMode()).from_type(fromType ? 1L : 0L).game_ver(StringUtils.parseLong(gameInfo.getModulerVer())).avatar(userInfo.getUserInfoKS().getAvatar()).supported_tpls(gameInfo.getMutiModeIdList()).build();
            // Each request gets its own header, and its seqid is logged so the outgoing request
            // can be matched with the reply in the logs.
            Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
            IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriCreateTeamReq).create_team_req(req).build();
            MLog.info("TeamGameProtocolHelper", "CreateTeam:" + "seqId:" + header.seqid);
            // The reply is handled by a CreateTeamCallback that wraps the caller's callback.
            ProtoManager.getInstance().send(protocol, new CreateTeamCallback(createTeamCallback));
        }
    }

    /**
     * Sends an invite to targetUid while creating the team. Profile fields come straight from a
     * UserInfoBean, not from TeamUserInfo.getUserInfoKS(), and only userInfo and gameInfo are
     * checked before building.
     */
    public static void imInviteCreateTeam(@NonNull GameInfo gameInfo, @NonNull int teamTemplate, @NonNull UserInfoBean userInfo, @NonNull long targetUid, @NonNull ICreateTeamCallback callback) {
        if (userInfo == null) {
            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:用户想信息为空");
        } else if (gameInfo == null) {
            MLog.info("TeamGameProtocolHelper", "imInviteCreateTeam:游戏信息为空");
        } else {
            ImInviteCreateTeamReq.Builder builder = new ImInviteCreateTeamReq.Builder();
            // The field set matches createTeam, minus is_gold and from_type, plus target_uid for
            // the invited user.
            builder.game_id(gameInfo.getGid()).team_template(teamTemplate).nick(userInfo.getNick()).sex(userInfo.getSex()).avatar(userInfo.getAvatar()).target_uid(targetUid).supported_tpls(gameInfo.getMutiModeIdList()).game_ver(StringUtils.parseLong(gameInfo.getModulerVer()));
            Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
            IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriImInviteCreateTeamReq).im_invite_create_team_req(builder.build()).build();
            MLog.info("TeamGameProtocolHelper", "ImInviteCreateTeam:" + "seqId:" + header.seqid);
            ProtoManager.getInstance().send(protocol, new ImInviteCreateTeamCallback(callback));
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one stops the method before any
     * request is built.
     */
    public static void imCancelCreateTeam(String teamId, long toUid, @NonNull com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IImCancelCallback callback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "ImCancelCreateTeam:TeamId为空");
            return;
        }
        ImCancelCreateTeamReq req = new ImCancelCreateTeamReq.Builder().team_id(teamId).target_uid(toUid).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriImCancelCreateTeamReq).im_cancel_create_team_req(req).build();
        MLog.info("TeamGameProtocolHelper", "ImCancelCreateTeam:" + "seqId:" + header.seqid);
        // toUid goes into the request and also into the callback object, together with teamId, so
        // the reply handler knows which invite it belongs to.
        ProtoManager.getInstance().send(protocol, new ImCancelCreateTeamCallback(teamId, callback, toUid));
    }

    /**
     * The checks run in the order userInfo, gameInfo, teamId, and only the first one that fails is
     * logged. inviteUid is sent as invite_uid and identifies who invited this user.
     */
    public static void joinTeam(@NonNull GameInfo gameInfo, @NonNull int teamTemplate, @NonNull String teamId, @NonNull TeamUserInfo userInfo, @NonNull long inviteUid, IJoinTeamCallback callback) {
        if (userInfo == null) {
            MLog.info("TeamGameProtocolHelper", "JoinTeam:用户想信息为空");
        } else if (gameInfo == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:游戏信息为空");
        } else if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "JoinTeam:teamId为空");
        } else {
            String nick = userInfo.getUserInfoKS().getNick();
            // An empty or null nick or avatar is replaced with "", so the builder gets a string in
            // both cases.
            if (StringUtils.isEmpty(nick)) {
                nick = "";
            }
            String avatar = userInfo.getUserInfoKS().getAvatar();
            if (StringUtils.isEmpty(avatar)) {
                avatar = "";
            }
            JoinTeamReq.Builder builder = new JoinTeamReq.Builder();
            builder.avatar(avatar).game_id(gameInfo.gid).game_ver(StringUtils.parseLong(gameInfo.getModulerVer())).team_template(teamTemplate).invite_uid(inviteUid).nick(nick).sex(userInfo.getUserInfoKS().getSex()).team_id(teamId).supported_tpls(gameInfo.getMutiModeIdList());
            Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
            IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriJoinTeamReq).join_team_req(builder.build()).build();
            MLog.info("TeamGameProtocolHelper", "JoinTeam:" + "seqId:" + header.seqid);
            // JoinTeamCallback receives teamId and teamTemplate as well as the caller's callback,
            // so the reply can be matched to the team and mode that were requested.
            ProtoManager.getInstance().send(protocol, new JoinTeamCallback(callback, teamId, teamTemplate));
        }
    }

    /**
     * Needs a non-empty teamId; the request carries only that id.
     */
    public static void leaveTeam(String teamId, com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.ILeaveTeamCallback callback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "LeaveTeam:teamId为空");
            return;
        }
        LeaveTeamReq req = new LeaveTeamReq.Builder().team_id(teamId).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriLeaveTeamReq).leave_team_req(req).build();
        MLog.info("TeamGameProtocolHelper", "LeaveTeam:" + "seqId:" + header.seqid);
        ProtoManager.getInstance().send(protocol, new LeaveTeamCallback(teamId, callback));
    }

    /**
     * Starts or stops matching for a team: isStart is sent as b_start. Unlike createTeam, the gold
     * flag comes from the caller instead of from gameInfo.
     */
    public static void teamMatch(String teamId, GameInfo gameInfo, int teamTemplate, boolean isStart, boolean is_gold, IMatchCallback matchCallback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "TeamMatch:请求的teamId为空");
        } else if (gameInfo == null) {
            MLog.info("TeamGameProtocolHelper", "CreateTeam:游戏信息为空");
        } else {
            // The static TeamMatchStat.matchTime is reset only after the checks pass, so a
            // rejected call leaves the previous value in place.
            TeamMatchStat.matchTime = 0;
            // elapsedRealtime is a monotonic clock, so t1 is not affected by changes to the wall
            // clock. It is passed to TeamMatchCallback together with isStart and teamId.
            final long t1 = SystemClock.elapsedRealtime();
            TeamMatchReq req = new TeamMatchReq.Builder().team_id(teamId).game_id(gameInfo.gid).team_template(teamTemplate).b_start(isStart).is_gold(is_gold).build();
            Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
            IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamMatchReq).team_match_req(req).build();
            MLog.info("TeamGameProtocolHelper", "TeamMatch:" + "seqId:" + header.seqid);
            ProtoManager.getInstance().send(protocol, new TeamMatchCallback(t1, isStart, teamId, matchCallback));
        }
    }

    /**
     * Needs a non-empty teamId; the callback object is given the same teamId.
     */
    public static void teamMatchCancel(String teamId, com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IMatchCancelCallback matchCancelCallback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "TeamMatchCancel:teamId为空");
            return;
        }
        TeamMatchCancelReq req = new TeamMatchCancelReq.Builder().team_id(teamId).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamMatchCancelReq).team_match_cancel_req(req).build();
        MLog.info("TeamGameProtocolHelper", "TeamMatchCancel:" + "seqId:" + header.seqid);
        ProtoManager.getInstance().send(protocol, new TeamMatchCancelCallback(matchCancelCallback, teamId));
    }

    /**
     * Asks for a rematch from a finished game room, identified by roomId and seatNumber rather
     * than by a team id. Only userInfo and gameInfo are checked.
     */
    public static void teamPlayAgain(GameInfo gameInfo, int teamTemplate, TeamUserInfo userInfo, String roomId, int seatNumber, com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IPlayAgainCallback callback) {
        if (userInfo == null) {
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:用户想信息为空");
        } else if (gameInfo == null) {
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:gameinfo信息为空");
        } else {
            TeamPlayAgainReq.Builder builder = new TeamPlayAgainReq.Builder();
            // gameInfo2 is the same reference as gameInfo, so the builder and the callback see the
            // same object.
            GameInfo gameInfo2 = gameInfo;
            TeamPlayAgainReq req = builder.game_id(gameInfo2.getGid()).avatar(userInfo.getUserInfoKS().getAvatar()).team_template(teamTemplate).nick(userInfo.getUserInfoKS().getNick()).room_id(roomId).seat_number(seatNumber).sex(userInfo.getUserInfoKS().getSex()).game_ver(StringUtils.parseLong(gameInfo2.getModulerVer())).supported_tpls(gameInfo.getMutiModeIdList()).build();
            Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
            IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamPlayAgainReq).team_play_again_req(req).build();
            MLog.info("TeamGameProtocolHelper", "TeamPlayAgain:" + "seqId:" + header.seqid);
            // TeamPlayAgainCallback is given roomId and gameInfo along with the caller's callback.
            ProtoManager.getInstance().send(protocol, new TeamPlayAgainCallback(callback, roomId, gameInfo2));
        }
    }

    /**
     * Sends an empty request body and takes no arguments, so this method has no check and always
     * sends.
     */
    public static void teamGetTeamInfo(ITeamInfoCallback callback) {
        TeamGetTeamInfoReq req = new TeamGetTeamInfoReq.Builder().build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamGetTeamInfoReq).team_get_team_info_req(req).build();
        MLog.info("TeamGameProtocolHelper", "TeamGetTeamInfo:" + "seqId:" + header.seqid);
        ProtoManager.getInstance().send(protocol, new TeamGetTeamInfoCallback(callback));
    }

    /**
     * Like teamGetTeamInfo, it sends an empty request with no checks.
     */
    public static void teamGetGameInfo(IGameInfoCallback callback) {
        TeamGetGameInfoReq req = new TeamGetGameInfoReq.Builder().build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamGetGameInfoReq).team_get_game_info_req(req).build();
        MLog.info("TeamGameProtocolHelper", "TeamGetGameInfo:" + "seqId:" + header.seqid);
        ProtoManager.getInstance().send(protocol, new TeamGetGameInfoCallback(callback));
    }

    /**
     * Answers an IM team invite. The accept flag is sent as is, so both accepting and declining
     * use this one request. game_ver is taken from the caller, while supported_tpls is still read
     * from gameInfo.
     */
    public static void teamImInviteAccept(String teamId, boolean accept, long invite_uid, int team_template, long game_ver, GameInfo gameInfo, IInviteAcceptCallback callback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:teamId为空");
            return;
        }
        TeamImInviteAcceptReq req = new TeamImInviteAcceptReq.Builder().team_id(teamId).accept(accept).invite_uid(invite_uid).team_template(team_template).game_ver(game_ver).supported_tpls(gameInfo.getMutiModeIdList()).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamImInviteAcceptReq).team_im_invite_accept_req(req).build();
        MLog.info("TeamGameProtocolHelper", "TeamImInviteAccept:" + "seqId:" + header.seqid);
        // The callback object gets invite_uid, accept and teamId so the reply can be tied to this
        // answer.
        ProtoManager.getInstance().send(protocol, new TeamImInviteAcceptCallback(callback, invite_uid, accept, teamId));
    }

    /**
     * Unlike the other methods, the response is handled inline, and the callback may be null
     * because every use of it is guarded.
     */
    public static void teamHeartbeat(String teamId, final com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.IHeartbeatCallback callback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "TeamHeartbeat:teamId为空");
            return;
        }
        TeamHeartbeatReq req = new TeamHeartbeatReq.Builder().team_id(teamId).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamHeartbeatReq).team_heartbeat_req(req).build();
        ProtoManager.getInstance().send(protocol, new IProtoCallback<IKXDPkGameProto>() {
            public void onResponse(@Nullable IKXDPkGameProto responce) {
                // If the response or its header is null, the method only logs; the callback is not
                // told.
                if (responce == null) {
                    MLog.info("TeamGameProtocolHelper", "CreateTeam:请求的IKXDPkGameProto为空");
                    return;
                }
                Header header = responce.header;
                if (header == null) {
                    MLog.info("TeamGameProtocolHelper", "TeamHeartbeat:请求的Header为空");
                    return;
                }
                if (callback != null) {
                    // Every code is passed to onHeartbeatResult, including non-zero ones, before
                    // any model update below.
                    callback.onHeartbeatResult(header.code.longValue());
                }
                // Code 0 only produces a debug log; there is nothing else to do on success.
                if (header.code.longValue() == 0) {
                    if (RuntimeContext.sIsDebuggable) {
                        MLog.info("TeamGameProtocolHelper", "TeamHeartbeat:开始心跳:" + teamId);
                    }
                } else {
                    // For code 2001 the team is looked up in TeamRoomDataModel. If no team is
                    // found, or its status is 7, nothing changes; any other status is set to 8.
                    // Example: a team with status 3 that gets code 2001 ends at 8, while one with
                    // status 7 stays at 7.
                    if (header.code.longValue() == 2001) {
                        TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(teamId);
                        if (teamInfo != null && teamInfo.getStatus() != 7) {
                            TeamRoomDataModel.instance.setTeamStatus(teamId, 8);
                        }
                    }
                    if (RuntimeContext.sIsDebuggable) {
                        MLog.info("TeamGameProtocolHelper", "TeamHeartbeat:开始心跳失败:" + header.code);
                    }
                }
            }

            // Network errors and timeouts both post onHeartbeatFailed to the main thread and
            // return false from the retry hook. onHeartbeatResult, by contrast, is called directly
            // on whatever thread delivers onResponse.
            public boolean retryWhenError(boolean isNetworkAvailable, String reason, int trynum) {
                YYTaskExecutor.postToMainThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onHeartbeatFailed();
                        }
                    }
                });
                return false;
            }

            public boolean retryWhenTimeout(boolean isNetworkAvailable) {
                YYTaskExecutor.postToMainThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onHeartbeatFailed();
                        }
                    }
                });
                return false;
            }
        });
    }

    /**
     * The callback is used without a null check in onResponse, so callers must pass one. A null
     * response is only logged, and the error and timeout hooks return false without telling the
     * callback.
     */
    public static void changeTeamTemplate(String teamId, int target_template, final IChangeTemplateCallback callback) {
        if (TextUtils.isEmpty(teamId)) {
            MLog.info("TeamGameProtocolHelper", "changeTeamTemplateReq:teamId为空");
            return;
        }
        TeamChangeTemplateReq req = new TeamChangeTemplateReq.Builder().team_id(teamId).target_template(target_template).build();
        Header header = ProtoManager.getInstance().getHeader("ikxd_pkgame_d");
        IKXDPkGameProto protocol = new IKXDPkGameProto.Builder().header(header).uri(IKXDPKGameUri.kUriTeamChangeTemplateReq).team_change_template_req(req).build();
        ProtoManager.getInstance().send(protocol, new IProtoCallback<IKXDPkGameProto>() {
            public void onResponse(@Nullable IKXDPkGameProto response) {
                if (response == null) {
                    MLog.error("TeamGameProtocolHelper", "changeTeamTemplateReq:请求的IKXDPkGameProto为空");
                    return;
                }
                Header header = response.header;
                // Code 0 reports onSuccess with the teamId. Any other code reports onFailed with
                // the teamId and the numeric code, so a rejected change reaches the caller with
                // its reason code.
                if (header.code.longValue() == 0) {
                    callback.onSuccess(teamId);
                } else {
                    callback.onFailed(teamId, header.code.longValue());
                }
            }

            public boolean retryWhenError(boolean isNetworkAvailable, String reason, int trynum) {
                return false;
            }

            public boolean retryWhenTimeout(boolean isNetworkAvailable) {
                return false;
            }
        });
    }
}
