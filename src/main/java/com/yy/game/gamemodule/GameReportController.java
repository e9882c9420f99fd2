/*
 * Sends game performance and usage statistics. On construction it registers a GameReportLifecycle
 * with the game center. Unless the hasreportgameext setting is already true, it also reports
 * whether the device has the opengles.aep system feature and which GL level it supports.
 * lastGameViewInitTime is shared with the lifecycle, which stamps it when a game view starts and
 * reads it for load time and play duration. The static reporters are called from that lifecycle.
 */
package com.yy.game.gamemodule;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.Build;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class GameReportController extends DefaultController {
    private IGameLifecycle lifecycle = new GameReportLifecycle(this);
    /**
     * Elapsed-realtime stamp in milliseconds of the last game view init; 0 means no game view is
     * open.
     */
    long lastGameViewInitTime = 0;

    public GameReportController(Environment environment) {
        super(environment);
        getServiceManager().getService(IGameCenterService.class)
                .registerGameLifecycle(lifecycle);
        reportEngineSupport();
    }

    private void reportEngineSupport() {
        try {
            // The flag is set only after the report call returns, so an exception leaves it false
            // and the report is tried again on the next construction.
            if (!SettingFlags.getBoolean("hasreportgameext", false)) {
                int hasV3 = -1;
                // The value is -1 when the API level is below 21, and otherwise 1 or 0 depending
                // on the aep system feature.
                if (Build.VERSION.SDK_INT >= 21) {
                    hasV3 = mContext.getPackageManager().hasSystemFeature("android.hardware.opengles.aep") ? 1 : 0;
                }

                int glSupport = 0;
                ActivityManager am = (ActivityManager) mContext.getSystemService("activity");
                if (am != null) {
                    ConfigurationInfo info = am.getDeviceConfigurationInfo();
                    // glSupport is 0 without an ActivityManager, 3 when reqGlEsVersion reaches the
                    // threshold, and 2 below it.
                    glSupport = info.reqGlEsVersion >= 196608 ? 3 : 2;
                }

                reportEngineSupport(hasV3, glSupport);
                SettingFlags.setBoolean("hasreportgameext", true);
            }
        } catch (Exception e) {
            MLog.error("GameReportController", e);
        }

    }

    private static void reportEngineSupport(int v3support, int engineSupport) {
        StatisContent content = new StatisContent();
        content.put("act", "hagoperf");
        content.put("perftype", "engine_support_ext");
        content.put("ifield", v3support);
        content.put("ifieldtwo", engineSupport);
        HiidoStatis.reportContent(content);
    }

    static void reportGameLoad(String gid, int spendTime) {
        StatisContent content = new StatisContent();
        content.put("act", "hagoperf");
        content.put("perftype", "game_load");
        content.put("ifield", spendTime);
        content.put("sfield", gid);
        HiidoStatis.reportContent(content);
    }

    static void reportGameOpen(GamePlayContext context, String funcid) {
        String gameFrom = "";
        // An extend value that is not a String leaves the field as "".
        if (context.getExtendValue("game_from", "") instanceof String) {
            gameFrom = (String) context.getExtendValue("game_from", "");
        }
        String h5Detail = "";
        if (context.getExtendValue("h5_detail", "") instanceof String) {
            h5Detail = (String) context.getExtendValue("h5_detail", "");
        }
        //活动页游戏上报来源和h5详情
        if (StringUtils.equal(gameFrom, GameContextDef.GameFrom.ACTIVITY_PAGE_GAME.getId())) {
            // Activity-page games report the source and h5 detail but no gid or room. All other
            // games report gid, module version, room id and source, with "" when game info is
            // missing.
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                    .eventId("20029429")
                    .put("function_id", funcid)
                    .put("game_open_source", gameFrom)
                    .put("h5_detail",h5Detail));
        } else {
            String gid = context.getGameInfo() != null ? context.getGameInfo().getGid() : "";
            String modeVer = context.getGameInfo() != null ? context.getGameInfo().getModulerVer() : "";
            HiidoStatis.reportEvent(HiidoEvent.obtain()
                    .eventId("20029429")
                    .put("function_id", funcid)
                    .put("gid", gid)
                    .put("gid_ver", modeVer)
                    .put("room_id", context.getRoomId())
                    .put("game_open_source", gameFrom));

        }
    }
}
