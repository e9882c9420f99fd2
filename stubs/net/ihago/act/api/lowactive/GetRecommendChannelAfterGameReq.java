// Stand-in for the protocol message net.ihago.act.api.lowactive.GetRecommendChannelAfterGameReq.
package net.ihago.act.api.lowactive;

public class GetRecommendChannelAfterGameReq {
    public static class Builder {
        public GetRecommendChannelAfterGameReq build() {
            return new GetRecommendChannelAfterGameReq();
        }
    }
}
