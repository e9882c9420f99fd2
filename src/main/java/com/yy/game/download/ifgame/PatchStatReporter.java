/*
 * Sends patch metrics to Hiido under act "hagoperf". Timing goes under perftype "download_patch",
 * and the success or failure of a patch URL goes under "download_patch_stat".
 */
package com.yy.game.download.ifgame;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class PatchStatReporter {

    /**
     * ifield is fixed at "1", and the cost string is sent as given in sfield.
     */
    public static void reportPatchPerf(String timeCost){
        StatisContent statisContent = new StatisContent();
        statisContent.put("act", "hagoperf");
        statisContent.put("ifield", "1");
        statisContent.put("sfield", timeCost);
        statisContent.put("perftype", "download_patch");
        HiidoStatis.reportContent(statisContent);
    }

    public static void reportPatchStatSuccess(String patchUrl){
        reportPatchStat(true, patchUrl, "");
    }

    public static void reportPatchStatError(String patchUrl, String error){
        reportPatchStat(false, patchUrl, error);
    }

    /**
     * ifield is "1" on success and "0" on failure. sfieldtwo is "" for successes.
     */
    private static void reportPatchStat(boolean success, String patchUrl, String error){
        StatisContent statisContent = new StatisContent();
        statisContent.put("act", "hagoperf");
        statisContent.put("ifield", success?"1":"0");
        statisContent.put("sfield", patchUrl);
        statisContent.put("sfieldtwo", error);
        statisContent.put("perftype", "download_patch_stat");
        HiidoStatis.reportContent(statisContent);
    }
}
