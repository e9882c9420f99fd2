// Stand-in for the host app's AppsFlyer bridge: an event to report.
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
