// Stand-in for the game server's protocol message (ikxd.gameresult), with the fields the module uses.
package ikxd.gameresult;

import java.util.List;

public final class PKWinStreakPush {
    public Long win_streak_count;
    public List<PKWinStreakContext> win_streak_context;
    public List<PKWinStreakGameInfo> win_streak_game_infos;
}
