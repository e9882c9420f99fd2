// Stand-in for the protocol message net.ihago.bbs.srv.mgr.ShareGameVideoReq: posts a game video.
package net.ihago.bbs.srv.mgr;

import net.ihago.bbs.srv.game.VideoData;

public class ShareGameVideoReq {
    public final Long uid;
    public final VideoData data;

    ShareGameVideoReq(Builder b) {
        uid = b.uid;
        data = b.data;
    }

    public static class Builder {
        Long uid;
        VideoData data;

        public Builder uid(Long v) { uid = v; return this; }
        public Builder data(VideoData v) { data = v; return this; }

        public ShareGameVideoReq build() {
            return new ShareGameVideoReq(this);
        }
    }
}
