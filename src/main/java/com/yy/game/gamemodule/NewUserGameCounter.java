/*
 * Counts game starts made on the day a new user's start time was recorded, and reports a TEN_GAMES
 * event when the count reaches 10. The work runs on the task executor and reads and writes the
 * count through SettingFlags.
 */
package com.yy.game.gamemodule;

import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.TimeUtils;

public final class NewUserGameCounter {

    static void count() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                long newUserStartTime = SettingFlags.getLongValue("appsflyer_new_user_start_time");
                if (newUserStartTime <= 0) {
                    return;
                }

                int newUserStartGameCount = SettingFlags.getIntValue("new_user_start_game_counts");
                // Once 10 is stored, later calls return here and add nothing. Example: a stored 9
                // on that day becomes 10 and fires the report.
                if (newUserStartGameCount == 10) {
                    return;
                }

                if (TimeUtils.isSameDay(newUserStartTime, System.currentTimeMillis())) {
                    SettingFlags.setIntValue("new_user_start_game_counts", ++newUserStartGameCount);
                    if (newUserStartGameCount == 10) {
                        AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent().eventId(AppsFlyerEvent.TEN_GAMES));
                    }
                }
            }
        });
    }

}
