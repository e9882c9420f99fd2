// Stand-in for the host app's AppsFlyer wrapper (com.yy.appbase.appsflyer): the attribution SDK is
// not rebuilt; events are recorded to the log.
package com.yy.appbase.appsflyer;

import com.yy.base.logger.MLog;

public final class AppsFlyerHelper {
    public static final AppsFlyerHelper INSTANCE = new AppsFlyerHelper();

    public void reportEvent(AppsFlyerEvent event) {
        MLog.info("AppsFlyer", "event %s", event.getEventId());
    }
}
