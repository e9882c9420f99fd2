// Stand-in for the protocol message ikxd.pkgame.TeamChangedNotify (team game service): the server's
// push of a team whose players changed, with the team as it now is.
package ikxd.pkgame;

import java.util.ArrayList;
import java.util.List;

public final class TeamChangedNotify {
    public String game_id, team_id;
    public int team_template, player_number;
    public boolean can_play;
    public List<UserInfo> players = new ArrayList<>();
}
