// Stand-in for the team-battle protocol message (net.ihago.channel.srv.teamBattle): the user who
// left the result page, the room and the users of that page.
package net.ihago.channel.srv.teamBattle;

import java.util.List;

public final class ExitGameResultPageReq {
    public final Long exitUid;
    public final String roomId;
    public final List<Long> uids;

    private ExitGameResultPageReq(Builder b) {
        exitUid = b.exitUid;
        roomId = b.roomId;
        uids = b.uids;
    }

    public static final class Builder {
        private Long exitUid;
        private String roomId;
        private List<Long> uids;

        public Builder exitUid(Long v) {
            exitUid = v;
            return this;
        }

        public Builder roomId(String v) {
            roomId = v;
            return this;
        }

        public Builder uids(List<Long> v) {
            uids = v;
            return this;
        }

        public ExitGameResultPageReq build() {
            return new ExitGameResultPageReq(this);
        }
    }

    @Override
    public String toString() {
        return "ExitGameResultPageReq{exitUid=" + exitUid + ", roomId=" + roomId + ", uids=" + uids + "}";
    }
}
