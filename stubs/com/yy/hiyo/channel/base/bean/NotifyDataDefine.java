// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.bean): the payloads of
// channel notices (a request to join, its approval, a role given), as handed to the game.
package com.yy.hiyo.channel.base.bean;

public final class NotifyDataDefine {
    private NotifyDataDefine() {
    }

    public static class JoinApply {
    }

    public static class JoinApprove {
    }

    public static class SetRole {
    }
}
