package com.yy.game.utils;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/** Sends game performance content to the statistics channel. */
public class PerformanceReporter {
    /**
     * Forwards the content unchanged, with no filtering here.
     */
    public static void report(StatisContent content) {
        HiidoStatis.reportContent(content);
    }
}
