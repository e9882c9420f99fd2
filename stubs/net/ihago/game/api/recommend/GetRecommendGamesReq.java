// Stand-in for the game server's protocol message (net.ihago.game.api.recommend), with the fields the module uses.
package net.ihago.game.api.recommend;

import java.util.ArrayList;
import java.util.List;

public final class GetRecommendGamesReq {
    public final String game_id;
    public final Long limit;
    public final List<String> filter_cids;
    public final List<String> history_cids;

    private GetRecommendGamesReq(Builder b) {
        game_id = b.game_id;
        limit = b.limit;
        filter_cids = b.filter_cids;
        history_cids = b.history_cids;
    }

    public static final class Builder {
        private String game_id;
        private Long limit;
        private List<String> filter_cids = new ArrayList<>();
        private List<String> history_cids = new ArrayList<>();

        public Builder game_id(String v) {
            game_id = v;
            return this;
        }

        public Builder limit(Long v) {
            limit = v;
            return this;
        }

        public Builder filter_cids(List<String> v) {
            filter_cids = v;
            return this;
        }

        public Builder history_cids(List<String> v) {
            history_cids = v;
            return this;
        }

        public GetRecommendGamesReq build() {
            return new GetRecommendGamesReq(this);
        }
    }
}
