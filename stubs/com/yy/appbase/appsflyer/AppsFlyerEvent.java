// Stand-in for the host app's AppsFlyer wrapper (com.yy.appbase.appsflyer): an attribution event.
package com.yy.appbase.appsflyer;

public class AppsFlyerEvent {
    private String eventId;

    public AppsFlyerEvent eventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    public String getEventId() {
        return eventId;
    }
}
