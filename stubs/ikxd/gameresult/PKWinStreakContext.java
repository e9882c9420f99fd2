// Stand-in for the game server's protocol message (ikxd.gameresult), with the fields the module uses.
package ikxd.gameresult;

public final class PKWinStreakContext {
    public Long win_streak_count;
    public String win_streak_context;
}
