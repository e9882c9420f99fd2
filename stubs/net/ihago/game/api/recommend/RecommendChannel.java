// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

public final class RecommendChannel {
    public String cid;
    public Long owner;
    public String nick_name;
    public String cname;
    public String curl;
    public Long player_num;
    public Long mode;
    public String gid;
    public Boolean isLive;
}
