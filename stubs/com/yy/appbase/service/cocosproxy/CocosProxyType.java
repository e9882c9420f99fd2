// Stand-in for the host app's game-proxy definitions (com.yy.appbase.service.cocosproxy): the
// events the game and the app call each other with, each with its event number.
package com.yy.appbase.service.cocosproxy;

public enum CocosProxyType {
    onNetWorkStrengthChange(1),
    vibrator(2);

    private final int event;

    CocosProxyType(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public String getType() {
        return name();
    }
}
