// Stand-in for the host app's AppsFlyer SDK wrapper (com.yy.appbase.appsflyer): the analytics SDK is
// not rebuilt; events are recorded to the log and kept in `reported`.
package com.yy.appbase.appsflyer

import com.yy.base.logger.MLog

object AppsFlyerHelper {
    val reported: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun reportEvent(event: AppsFlyerEvent) {
        MLog.info("AppsFlyerHelper", "event %s", event.eventId)
        reported.add(event.eventId)
    }
}
