/*
 * Decides whether to show the popup telling a player that their win streak of five or more was
 * ended, and records when the popup was shown. shouldNotify checks the streak push held by
 * GameDataModel, then the settlement's winners, then the stored popup times, and saveNotifyTime
 * writes the current time back to SettingFlags. notifyTimes is loaded lazily by the time check, so
 * saveNotifyTime does nothing until shouldNotify has reached that check.
 */
package com.yy.game.module.gameroom;

import android.text.TextUtils;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.logger.MLog;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.StringUtils;
import com.yy.game.bean.GameDataModel;
import com.yy.hiyo.game.base.GameResultBean;

import ikxd.gameresult.PKWinStreakPush;

import java.util.List;

/**
 * 连胜被打断弹窗
 * <p>
 * 1、连胜达到5次及以上，连胜被其他人终结后，触发弹窗
 * 2、同一个人，一天不能出现两次弹窗
 * 3、同一个人，两次弹窗间距7天
 * <p>
 */
public class StreakWinInterruptedHelper {

    /**
     * Millisecond times of the last two popups, stored as "first;second"; 0 means that slot has
     * never been used.
     */
    private long[] notifyTimes;

    /**
     * 判断是否要弹出连胜被终结的弹窗
     *
     * @param resultBean 结算的结果
     * @return true 需要弹窗 false 不需要
     */
    public boolean shouldNotify(GameResultBean resultBean) {
        PKWinStreakPush streakPush = GameDataModel.instance.getWinStreakData();
        if (streakPush == null) {
            return false;
        }

        if (streakPush.win_streak_count < 5) {
            return false;
        }

        if (resultBean == null) {
            return false;
        }

        List<String> winners = resultBean.getWinners();
        if (winners == null) {
            return false;
        }

        // Winner ids are compared as decimal strings, so a player who won this round is never
        // notified.
        if (winners.contains(String.valueOf(AccountUtil.getUid()))) {
            return false;
        }

        return isNotifyTimeValid();
    }

    // 判断提醒时机是否符合要求
    private boolean isNotifyTimeValid() {
        if (notifyTimes == null) {
            loadNotifyTimes();
        }

        long now = System.currentTimeMillis();
        long delta1 = now - notifyTimes[0];
        long delta2 = now - notifyTimes[1];

        // 86400000L 为一天，604800000L 为七天
        if (delta1 < 86400000L || delta2 < 86400000L) {
            return false;
        }

        // Both popups must already be a day old, and the older must be seven days old; from [0, 0]
        // both deltas are huge and the check passes.
        return delta1 >= 604800000L || delta2 >= 604800000L;
    }

    private void loadNotifyTimes() {
        notifyTimes = new long[2];
        notifyTimes[0] = 0;
        notifyTimes[1] = 0;
        String notifyTime = SettingFlags.getStringValue("winning_streak_interrupted_time");
        if (TextUtils.isEmpty(notifyTime)) {
            return;
        }

        String[] split = notifyTime.split(";");
        if (split == null) {
            return;
        }

        // Missing entries stay 0 and entries after the second are ignored.
        for (int i = 0; i < split.length && i < notifyTimes.length; i++) {
            notifyTimes[i] = StringUtils.parseLong(split[i]);
        }
    }

    /**
     * 更新弹窗时间
     */
    public void saveNotifyTime() {
        if (notifyTimes == null) {
            return;
        }

        long now = System.currentTimeMillis();
        // The older slot is overwritten, and slot 1 when the two are equal; from [0, 0] the first
        // save gives [0, t1] and the next gives [t2, t1].
        if (notifyTimes[0] < notifyTimes[1]) {
            notifyTimes[0] = now;
        } else {
            notifyTimes[1] = now;
        }

        String save = "" + notifyTimes[0] + ";" + notifyTimes[1];
        SettingFlags.setStringValue("winning_streak_interrupted_time", save);
        MLog.info("StreakWinInterruptedHelper", "saveNotifyTime :" + save);
    }
}
