/*
 * Receives pushes on the ikxd_pkgame_d service and switches on their uri. The four team kinds
 * become TeamUserInfo lists and TeamRoomDataModel updates, and then the listener is called.
 * register sets the flag and registers with ProtoManager. unregister only clears the flag, after
 * which isValid turns every push away. Other uris are ignored.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.TeamNotifyListener;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.mvp.base.AbsNotifyDispatchService;
import com.yy.hiyo.proto.ProtoManager;

import ikxd.pkgame.IKXDPkGameProto;
import ikxd.pkgame.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The team protocol's pushes ("ikxd_pkgame_d"), while registered: each is stored in the team data
 * and handed to the listener (team changed, member joined, match status, game start).
 */
public class TeamNotifyHandler extends AbsNotifyDispatchService<IKXDPkGameProto> {
    TeamNotifyListener listener;
    /**
     * volatile makes a change by register or unregister visible to the thread calling onNotify.
     */
    private volatile boolean registered;

    public void setListener(TeamNotifyListener listener) {
        this.listener = listener;
    }

    public void register() {
        registered = true;
        ProtoManager.getInstance().registerNotifyService(this);
    }

    public void unregister() {
        registered = false;
    }

    @Override
    public String serviceName() {
        return "ikxd_pkgame_d";
    }

    @Override
    public boolean isValid(IKXDPkGameProto notify) {
        // The uri must be non-null, because switching on a null enum below would throw.
        return registered && listener != null && notify != null && notify.uri != null;
    }

    @Override
    public void onNotify(IKXDPkGameProto notify) {
        if (!isValid(notify)) {
            return;
        }
        switch (notify.uri) {
            case kUriTeamChangedNotify: {
                ikxd.pkgame.TeamChangedNotify n = notify.team_changed_notify;
                List<TeamUserInfo> users = new ArrayList<>();
                long captain = toTeamUsers(n.players, users);
                // The captain's uid from toTeamUsers is stored with the team, and the listener
                // gets the TeamInfo that changeTeamInfo returns.
                listener.onTeamChanged(TeamRoomDataModel.instance.changeTeamInfo(n.can_play, n.game_id, n.team_template, n.player_number, n.team_id, captain, users));
                break;
            }
            case kUriTeamMemberJoinNotify: {
                ikxd.pkgame.TeamMemberJoinNotify n = notify.team_member_join_notify;
                List<TeamUserInfo> users = new ArrayList<>();
                // The joining user is converted as a list of one, so users.get(0) is that user;
                // the captain result is not needed.
                toTeamUsers(java.util.Collections.singletonList(n.user), users);
                listener.onMemberJoined(n.team_id, n.game_id, users.get(0), n.user.seat_number);
                break;
            }
            case kUriTeamMatchNotify: {
                ikxd.pkgame.TeamMatchNotify n = notify.team_match_notify;
                // The status is stored before the listener is called, so a listener reading the
                // model sees the new status.
                TeamRoomDataModel.instance.setTeamStatus(n.team_id, n.status);
                listener.onMatchStatusChanged(n.team_id, n.game_id, n.status);
                break;
            }
            case kUriTeamGameStartNotify: {
                ikxd.pkgame.TeamGameStartNotify n = notify.team_game_start_notify;
                List<TeamUserInfo> users = new ArrayList<>();
                long captain = toTeamUsers(n.players, users);
                // A game start goes through initTeamInfo, which also takes the room id, url and
                // gold flag.
                TeamInfo teamInfo = TeamRoomDataModel.instance.initTeamInfo(n.game_id, n.team_template, n.team_id, captain, users, n.room_id, n.url, n.is_gold);
                listener.onTeamGameStart(teamInfo);
                break;
            }
            default:
                break;
        }
    }

    /** The players as team users; answers the captain's uid (0 when none is flagged). */
    private static long toTeamUsers(List<UserInfo> players, List<TeamUserInfo> users) {
        // If several players are flagged, the last one wins; for example, flags on uids 5 then 9
        // give 9.
        long captain = 0;
        for (UserInfo player : players) {
            TeamUserInfo user = new TeamUserInfo();
            user.setUid(player.uid);
            user.setCaptain(player.b_captain);
            user.setSeatNumber(player.seat_number);
            users.add(user);
            if (player.b_captain) {
                captain = player.uid;
            }
        }
        return captain;
    }
}
