// Stand-in for the host app's Hiido analytics (analytics SDK not rebuilt): events go to the log.
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;

public final class HiidoStatis {
    private HiidoStatis() {
    }

    public static void reportEvent(HiidoEvent event) {
        MLog.info("Hiido", "event %s", event);
    }

    public static void reportReturnCode(String uri, long time, String returnCode) {
        MLog.info("Hiido", "return code uri=%s time=%s code=%s", uri, time, returnCode);
    }
}
