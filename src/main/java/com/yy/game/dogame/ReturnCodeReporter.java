package com.yy.game.dogame;

import com.yy.yylite.commonbase.hiido.HiidoStatis;

/** Reports the return code of a game request with the time it took. */
public class ReturnCodeReporter {
    public static void report(String uri, long timeMillis, String code) {
        // Takes a duration, not a start time; the caller computes the elapsed milliseconds.
        HiidoStatis.reportReturnCode(uri, timeMillis, code);
    }
}
