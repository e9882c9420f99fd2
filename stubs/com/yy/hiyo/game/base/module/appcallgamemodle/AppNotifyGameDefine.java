// Stand-in for the host app's game base library: a push from the app to the game, by type string
// (typed path) and by event (native path).
package com.yy.hiyo.game.base.module.appcallgamemodle;

import com.yy.appbase.service.cocosproxy.CocosProxyType;

public enum AppNotifyGameDefine {
    VideoRecordProgressNotify("VideoRecordProgressNotify", null),
    VideoRecordEnd("VideoRecordEnd", null),
    VideoRecordERROR("VideoRecordERROR", null),
    GroupMsgNotify("GroupMsgNotify", null);

    private final String type;
    private final CocosProxyType event;

    AppNotifyGameDefine(String type, CocosProxyType event) {
        this.type = type;
        this.event = event;
    }

    public String getType() {
        return type;
    }

    public CocosProxyType getEvent() {
        return event;
    }
}
