// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

import java.util.List;

public final class GetGameConfRsp {
    public final List<GameOptionRule> options;

    public GetGameConfRsp(List<GameOptionRule> options) {
        this.options = options;
    }
}
