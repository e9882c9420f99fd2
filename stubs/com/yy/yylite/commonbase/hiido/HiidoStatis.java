// Stand-in for the analytics SDK (com.yy.yylite.commonbase.hiido): records each report to the log
// (tag "HiidoStatis").
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;
import com.yy.hiidostatis.api.StatisContent;

public final class HiidoStatis {
    private static final String TAG = "HiidoStatis";

    private HiidoStatis() {
    }

    public static void reportEvent(HiidoEvent event) {
        MLog.info(TAG, "event %s", event);
    }

    public static void reportContent(StatisContent content) {
        MLog.info(TAG, "content %s", content);
    }

    public static void reportAppMonitorReturnCode(String uri, long duration, String code) {
        MLog.info(TAG, "returnCode %s %d %s", uri, duration, code);
    }

    public static void reportReturnCode(String uri, long ms, String code) {
        MLog.info(TAG, "return code %s %d ms %s", uri, ms, code);
    }
}
