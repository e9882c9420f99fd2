/*
 * Reports game events to the statistics service. reportGameResult fills a StatisContent with user,
 * opponent, game, timing and outcome fields under act "hagogame". When the metric switch is on, it
 * also sends a load or match return code chosen from scene and reason. The other methods tag their
 * content with a fixed act and send it.
 */
package com.yy.game.utils;

import com.yy.base.utils.SettingFlagBaseKeys;
import com.yy.base.utils.StringUtils;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.game.base.GameModel;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

/**
 * desc: 游戏相关事件上报
 */

public class GameStatisReporter {
    /**
     * Same report without a game_result field, since an empty result string is skipped.
     */
    public synchronized static void reportGameResult(GameModel gameModel, int duration, int gfrom, int reason, int scene, boolean ifCoin) {
        reportGameResult(gameModel, duration, gfrom, reason, scene, "", ifCoin);
    }

    /**
     * Synchronized on the class, so result reports never interleave; the other report methods take
     * no lock.
     */
    public synchronized static void reportGameResult(GameModel gameModel, int duration, int gfrom, int reason, int scene, String gameResult, boolean ifCoin) {
        GameInfo gameInfo = gameModel.getGameInfo();
        StatisContent statisContent = new StatisContent();
        if (gameModel.getMyUserInfo() != null) {
            statisContent.put("muid", String.valueOf(gameModel.getMyUserInfo().getUid()));
            // An empty avatar or nick is sent as an empty string.
            statisContent.put("avator", StringUtils.isEmpty(gameModel.getMyUserInfo().getAvatar()) ? "" : gameModel.getMyUserInfo().getAvatar());
            statisContent.put("nick", StringUtils.isEmpty(gameModel.getMyUserInfo().getNick()) ? "" : gameModel.getMyUserInfo().getNick());
            statisContent.put("sex", gameModel.getMyUserInfo().getSex());
        }

        if (gameModel.getOtherInfo() != null) {
            statisContent.put("tuid", String.valueOf(gameModel.getOtherInfo().getUid()));
        }

        // gid and roomid are sent only when the model has game info.
        if (gameInfo != null) {
            statisContent.put("gid", gameInfo.getGid());
            statisContent.put("roomid", StringUtils.isEmpty(gameModel.getRoomid()) ? "" : gameModel.getRoomid());
        }

        if (gameInfo != null) {
            statisContent.put("game_type", gameInfo.getGameMode());
        }

        if (!StringUtils.isEmpty(gameResult)) {
            statisContent.put("game_result", gameResult);
        }

        // A negative duration leaves out consume; the monitor reports below still receive it.
        if (duration >= 0) {
            statisContent.put("consume", duration);
        }

        statisContent.put("gfrom", gfrom);
        statisContent.put("reason", reason);
        statisContent.put("scene", scene);
        // if_coin is 1 for a coin game and 2 otherwise.
        statisContent.put("if_coin", ifCoin ? 1 : 2);
        statisContent.put("act", "hagogame");

        HiidoStatis.reportContent(statisContent);

        if (SettingFlagBaseKeys.isNormalMetricSwitchOn()) {
            // Scene 0 reports under "hygameload/" and scene 1 under "hygamematch/"; other scenes
            // send no monitor code.
            if (scene == 0) {
                String returnCode = "";
                // Only LOAD_FAIL, EXECPTION_FINISH, NOT_START and OVER_TIME keep their number as
                // the code; reason 6 gives "6", while FORCE_FINISH (5) gives "0".
                if (reason == GameStateDef.GAME_FINISH_REASON.LOAD_FAIL.value()
                        || reason == GameStateDef.GAME_FINISH_REASON.EXECPTION_FINISH.value()
                        || reason == GameStateDef.GAME_FINISH_REASON.NOT_START.value()
                        || reason == GameStateDef.GAME_FINISH_REASON.OVER_TIME.value()) {
                    returnCode = String.valueOf(reason);
                } else {
                    returnCode = "0";
                }
                HiidoStatis.reportAppMonitorReturnCode("hygameload/", duration, String.valueOf(returnCode));
            } else if (scene == 1) {
                // For matches every reason is its own code except FINISH (1), which maps to "0".
                String returnCode = String.valueOf(reason);
                if (reason == GameStateDef.GAME_FINISH_REASON.FINISH.value()) {
                    returnCode = "0";
                }
                HiidoStatis.reportAppMonitorReturnCode("hygamematch/", duration, returnCode);
            }
        }

    }

    public static void reportPerformance(int perfType, String sField, String sFieldTwo, String sFieldThree, String type, String stackInfo) {
        StatisContent statisContent = new StatisContent();
        // stackInfo goes into "sfield"; empty optional fields are left out.
        if (StringUtils.isNotEmpty(stackInfo)) {
            statisContent.put("sfield", stackInfo);
        }

        statisContent.put("ifield", perfType);
        if (StringUtils.isNotEmpty(sFieldTwo)) {
            statisContent.put("sfieldtwo", sFieldTwo);
        }

        if (StringUtils.isNotEmpty(sFieldThree)) {
            statisContent.put("sfieldthree", sFieldThree);
        }

        statisContent.put("act", "hagoperf");
        statisContent.put("perftype", "cocos_exception");
        HiidoStatis.reportContent(statisContent);
    }

    public static void reportLoadData(StatisContent statisContent) {
        // Adds act to the caller's content, so the caller fills every other field first.
        statisContent.put("act", "hagogameloaddata");
        HiidoStatis.reportContent(statisContent);
    }

    public static void reportDownloadAndStart(StatisContent statisContent) {
        // Same pattern as reportLoadData with a different act.
        statisContent.put("act", "hagogamedownandstart");
        HiidoStatis.reportContent(statisContent);
    }
}
