// Stand-in for the host app's channel library (com.yy.hiyo.channel.base): how to enter a channel.
package com.yy.hiyo.channel.base;

public class EnterParam {
    public final String roomId;
    public int entry;
    public boolean isBackToList;
    public String pwdToken;
    public String joinMemberFrom;

    private EnterParam(String roomId) {
        this.roomId = roomId;
    }

    public static Builder of(String roomId) {
        return new Builder(new EnterParam(roomId));
    }

    public static class Builder {
        private final EnterParam param;

        Builder(EnterParam param) {
            this.param = param;
        }

        public Builder entry(int entry) {
            param.entry = entry;
            return this;
        }

        public Builder isBackToList(boolean back) {
            param.isBackToList = back;
            return this;
        }

        public Builder pwdToken(String token) {
            param.pwdToken = token;
            return this;
        }

        public Builder joinMemberFrom(String from) {
            param.joinMemberFrom = from;
            return this;
        }

        public EnterParam build() {
            return param;
        }
    }
}
