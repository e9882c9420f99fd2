package com.yy.game.stat;

import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * Reports a request's round trip time and result code.
 */
public final class StatReporter {
    private StatReporter() {
    }

    /**
     * Passes the call straight on; code is the result code as text.
     */
    public static void reportResult(String uri, long costMs, String code) {
        HiidoStatis.reportAppMonitorReturnCode(uri, costMs, code);
    }
}
