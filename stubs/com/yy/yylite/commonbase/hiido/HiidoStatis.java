// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): records each event
// to the log.
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;

public final class HiidoStatis {
    private HiidoStatis() {
    }

    public static void reportEvent(HiidoEvent event) {
        MLog.info("HiidoStatis", "event %s", event);
    }
}
