// Stand-in for the host app's AppsFlyer wrapper (com.yy.appbase.appsflyer): an attribution event.
package com.yy.appbase.appsflyer;

public class AppsFlyerEvent {
    public static final String TEN_GAMES = "ten_games";
    public static final String INVITE_GAME_NUM = "invite_game_num";
    public static final String FINISH_SHOW_TOTAL = "finish_show_total";
    private String eventId;

    public AppsFlyerEvent() {
    }

    public AppsFlyerEvent(String eventId) {
        this.eventId = eventId;
    }

    public AppsFlyerEvent eventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return eventId;
    }
}
