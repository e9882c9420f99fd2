// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): not rebuilt; events
// and return codes are recorded to the log.
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;

public final class HiidoStatis {
    private static final String TAG = "HiidoStatis";

    private HiidoStatis() {
    }

    public static void reportReturnCode(String uri, int time, String code) {
        MLog.info(TAG, "returnCode uri=%s time=%d code=%s", uri, time, code);
    }

    public static void reportAppMonitorReturnCode(String uri, long time, String code) {
        MLog.info(TAG, "monitor uri=%s time=%d code=%s", uri, time, code);
    }

    public static void reportEvent(HiidoEvent event) {
        MLog.info(TAG, "event %s", event.getEventProperty());
    }
}
