// Stand-in for the protocol message net.ihago.bbs.srv.game.VideoData: one shared game video.
package net.ihago.bbs.srv.game;

public class VideoData {
    public final String gid, snapshot, url, jump_link;
    public final Long uid, target, score;
    public final Integer width, height, stars;

    VideoData(Builder b) {
        gid = b.gid;
        snapshot = b.snapshot;
        url = b.url;
        jump_link = b.jump_link;
        uid = b.uid;
        target = b.target;
        score = b.score;
        width = b.width;
        height = b.height;
        stars = b.stars;
    }

    public static class Builder {
        String gid, snapshot, url, jump_link;
        Long uid, target, score;
        Integer width, height, stars;

        public Builder gid(String v) { gid = v; return this; }
        public Builder snapshot(String v) { snapshot = v; return this; }
        public Builder uid(Long v) { uid = v; return this; }
        public Builder url(String v) { url = v; return this; }
        public Builder width(Integer v) { width = v; return this; }
        public Builder height(Integer v) { height = v; return this; }
        public Builder target(Long v) { target = v; return this; }
        public Builder score(Long v) { score = v; return this; }
        public Builder stars(Integer v) { stars = v; return this; }
        public Builder jump_link(String v) { jump_link = v; return this; }

        public VideoData build() {
            return new VideoData(this);
        }
    }
}
