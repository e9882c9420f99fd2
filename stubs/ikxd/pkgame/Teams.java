// Stand-in for the team game server's state (the server is not rebuilt): the teams it made, by id,
// with their players, whether each is matching, and the heartbeat it asks of clients. The answers
// to create, join, play again, leave, match and team info are made from it; when a team's players
// change, the server pushes the team (a team-changed push on "ikxd_pkgame_d") to the client when
// its user is in it.
package ikxd.pkgame;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.proto.ProtoManager;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Teams {
    /** The heartbeat the server asks of clients, in seconds. */
    public static volatile long heartbeatSeconds = 15;
    static final Map<String, Team> TEAMS = new ConcurrentHashMap<>();

    static final class Team {
        final String id, gameId;
        final int template;
        final List<UserInfo> players = new CopyOnWriteArrayList<>();
        volatile boolean matching;

        Team(String id, String gameId, int template) {
            this.id = id;
            this.gameId = gameId;
            this.template = template;
        }
    }

    private Teams() {
    }

    /** A new team of the sender, its captain in seat 0. */
    static Team create(String gameId, int template) {
        Team team = new Team(UUID.randomUUID().toString(), gameId, template);
        TEAMS.put(team.id, team);
        seat(team, AccountUtil.getUid(), 0);
        return team;
    }

    /** The team id, made here when the server has not seen it yet (captain: the inviter, in seat 0). */
    static Team get(String id, String gameId, int template, long captain) {
        return TEAMS.computeIfAbsent(id, k -> {
            Team team = new Team(id, gameId, template);
            if (captain != 0) {
                team.players.add(new UserInfo(captain, true, 0));
            }
            return team;
        });
    }

    /** The team the user plays in, or null. */
    static Team of(long uid) {
        for (Team team : TEAMS.values()) {
            for (UserInfo player : team.players) {
                if (player.uid == uid) {
                    return team;
                }
            }
        }
        return null;
    }

    /** Seats the sender in the team (the seat asked for, or the first free one); it leaves any other team. */
    static void seat(Team team, long uid, int seat) {
        if (of(uid) == team) {
            return;
        }
        leave(uid);
        while (seat < 0 || taken(team, seat)) {
            seat++;
        }
        team.players.add(new UserInfo(uid, team.players.isEmpty(), seat));
        changed(team);
    }

    private static boolean taken(Team team, int seat) {
        for (UserInfo player : team.players) {
            if (player.seat_number == seat) {
                return true;
            }
        }
        return false;
    }

    /** The user leaves its team; a team left empty is gone. */
    static void leave(long uid) {
        Team team = of(uid);
        if (team == null) {
            return;
        }
        for (UserInfo player : team.players) {
            if (player.uid == uid) {
                team.players.remove(player);
            }
        }
        if (team.players.isEmpty()) {
            TEAMS.remove(team.id);
        } else {
            changed(team);
        }
    }

    /** Pushes the team as it now is to its members here (it reaches the client before the answer being made). */
    private static void changed(Team team) {
        if (of(AccountUtil.getUid()) != team) {
            return;
        }
        TeamChangedNotify notify = new TeamChangedNotify();
        notify.game_id = team.gameId;
        notify.team_id = team.id;
        notify.team_template = team.template;
        notify.player_number = team.players.size();
        notify.can_play = !team.matching;
        notify.players.addAll(team.players);
        IKXDPkGameProto push = new IKXDPkGameProto.Builder().header(ProtoManager.getInstance().getHeader("ikxd_pkgame_d"))
                .uri(IKXDPKGameUri.kUriTeamChangedNotify).team_changed_notify(notify).build();
        YYTaskExecutor.postToMainThread(() -> ProtoManager.getInstance().onNotify("ikxd_pkgame_d", push));
    }
}
