/*
 * Reports game download and cancel events to Hiido analytics. The three load methods all funnel
 * into one private builder that differs only in the function_id it sends: "load_start",
 * "load_success" or "load_fail". It also differs in whether a load time is attached. reportCancel
 * builds a separate StatisContent record instead of a HiidoEvent.
 */
package com.yy.game.download.forgame;

import android.content.Context;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class GameDownloadStat {
    /**
     * Sent as the "act" field of the cancel record only.
     */
    private static String actName = "hagodownload";

    public static void reportLoadSuccess(String gid, GameDownloadInfo.DownloadType downloadType, long loadTime, boolean isPreDownload) {
        report(gid, downloadType, loadTime, "load_success", isPreDownload);
    }

    public static void reportLoadStart(String gid, GameDownloadInfo.DownloadType downloadType, boolean isPreDownload) {
        report(gid, downloadType, 0, "load_start", isPreDownload);
    }

    public static void reportLoadFail(String gid, GameDownloadInfo.DownloadType downloadType, long loadTime, boolean isPreDownload) {
        report(gid, downloadType, loadTime, "load_fail", isPreDownload);
    }

    /**
     * Every flag is sent as "1" or "0". load_page is "0" when a uid above 0 exists, else "1".
     * download_type is "1" only for silent downloads. network_environment is "1" on Wi-Fi.
     * pre_download_mode is "1" when gid equals RuntimeContext.sPreLoadGameId.
     */
    private static void report(String gid, GameDownloadInfo.DownloadType downloadType, long loadTime, String functionId, boolean isPreDownload) {
        HiidoEvent hiidoEvent = HiidoEvent.obtain().eventId("20024991")
                .put("function_id", functionId)
                .put("gid", gid)
                .put("load_page", AccountUtil.getUid() > 0 ? "0" : "1")
                .put("download_type", downloadType == GameDownloadInfo.DownloadType.silent ? "1" : "0")
                .put("network_environment", NetworkUtils.isWifiActive(RuntimeContext.sApplicationContext) ? "1" : "0")
                .put("pre_download_mode", StringUtils.equal(RuntimeContext.sPreLoadGameId, gid) ? "1" : "0")
                .put("deeplink", RuntimeContext.sFirstGameDeepLink)
                .put("is_pre_download", isPreDownload ? "1" : "0");

        // Start events carry no load_time, since reportLoadStart passes 0. The function_id match
        // ignores case.
        if (!StringUtils.equalsIgnoreCase(functionId, "load_start")) {
            hiidoEvent.put("load_time", String.valueOf(loadTime));
        }

        HiidoStatis.reportEvent(hiidoEvent);
    }

    /**
     * res is fixed at 2. net and hynet both carry the same value from getNetworkType, while netc
     * records whether any network is available.
     */
    public static void reportCancel(Context context, GameInfo gameInfo, int downloadType) {
        StatisContent statisContent = new StatisContent();
        statisContent.put("res", 2);
        statisContent.put("uid", String.valueOf(AccountUtil.getUid()));
        statisContent.put("net", String.valueOf(NetworkUtils.getNetworkType(context)));
        statisContent.put("dgroup", "1");
        statisContent.put("subgroup", String.valueOf(gameInfo.getGameMode()));
        statisContent.put("hynet", String.valueOf(NetworkUtils.getNetworkType(context)));
        statisContent.put("downloadtype", downloadType);
        statisContent.put("netc", NetworkUtils.isNetworkAvailable(context) ? "1" : "0");
        statisContent.put("act", actName);
        MLog.debug("GameDownloadStat", "cancel " + statisContent.toString());
        HiidoStatis.reportContent(statisContent);
    }
}
