// Stand-in for the protocol message ikxd.apigateway.UserInfo (API gateway): one friend.
package ikxd.apigateway;

public final class UserInfo {
    public long uid;
    public String avatar, nick;
    public int sex;
    public long type;
    public boolean online, in_game, matching;
}
