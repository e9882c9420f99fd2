// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.bean): a push of a channel
// (a user joined or left).
package com.yy.hiyo.channel.base.bean;

public class ChannelNotify {
    public enum Uri { UriJoinNotify, UriLeaveNotify }

    public static class NotifyData {
        public Object join;
        public Object levae;
    }

    public Uri uri;
    public NotifyData notify = new NotifyData();

    public Uri getUri() {
        return uri;
    }

    public NotifyData getNotify() {
        return notify;
    }
}
