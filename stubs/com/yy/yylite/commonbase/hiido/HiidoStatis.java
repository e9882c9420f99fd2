// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): records events to the log.
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;

public class HiidoStatis {
    public static void reportEvent(HiidoEvent event) {
        MLog.info("HiidoStatis", "event %s", event);
    }

    public static void reportReturnCode(String uri, long ms, String code) {
        MLog.info("HiidoStatis", "return code %s %d ms %s", uri, ms, code);
    }
}
