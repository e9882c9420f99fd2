// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

import java.util.List;

public final class GetRecommendGamesRsp {
    public final List<RecommendGame> infos;
    public final List<RecommendChannel> cinfos;
    public final Boolean is_new_user;

    public GetRecommendGamesRsp(List<RecommendGame> infos, List<RecommendChannel> cinfos, Boolean is_new_user) {
        this.infos = infos;
        this.cinfos = cinfos;
        this.is_new_user = is_new_user;
    }
}
