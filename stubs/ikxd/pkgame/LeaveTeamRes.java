// Stand-in for the protocol message ikxd.pkgame.LeaveTeamRes (team game service). The server stand-in
// answers from the request and the teams it keeps (Teams): the sender leaves its team.
package ikxd.pkgame;
import com.yy.appbase.account.AccountUtil;

public final class LeaveTeamRes {
    public LeaveTeamRes(LeaveTeamReq req) {
        Teams.leave(AccountUtil.getUid());
    }
}
