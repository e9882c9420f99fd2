// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

public final class GetGameConfReq {
    public static final class Builder {
        public GetGameConfReq build() {
            return new GetGameConfReq();
        }
    }
}
