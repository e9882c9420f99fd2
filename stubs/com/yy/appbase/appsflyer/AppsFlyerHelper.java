// Stand-in for the host app's AppsFlyer bridge (analytics SDK not rebuilt): events go to the log.
package com.yy.appbase.appsflyer;

import com.yy.base.logger.MLog;

public final class AppsFlyerHelper {
    private AppsFlyerHelper() {
    }

    public static void reportEvent(AppsFlyerEvent event) {
        MLog.info("AppsFlyer", "event %s", event.getEventId());
    }
}
