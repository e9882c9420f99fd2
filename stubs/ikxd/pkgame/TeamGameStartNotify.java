// Stand-in for the protocol message ikxd.pkgame.TeamGameStartNotify (team game service): the
// server's push that a team's match found its game: the game room, its url and the players.
package ikxd.pkgame;

import java.util.ArrayList;
import java.util.List;

public final class TeamGameStartNotify {
    public String game_id, team_id, room_id, url;
    public int team_template;
    public boolean is_gold;
    public List<UserInfo> players = new ArrayList<>();
}
