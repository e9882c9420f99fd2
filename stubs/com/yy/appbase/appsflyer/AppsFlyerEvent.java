// Stand-in for the host app's AppsFlyer event (com.yy.appbase.appsflyer).
package com.yy.appbase.appsflyer;

public class AppsFlyerEvent {
    public static final String TEN_GAMES = "ten_games";
    public String eventId;

    public AppsFlyerEvent eventId(String id) {
        eventId = id;
        return this;
    }
}
