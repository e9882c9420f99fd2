/*
 * Refreshes user info for a JSON array of uids. The array is parsed into Long values on whatever
 * thread runs this task. The lookup is then posted to the main thread, which fetches the users
 * from UserInfoModule and pushes each one into the outer player's currentContext by uid. A parse
 * failure is only logged, and nothing is posted.
 */
package com.yy.game.gamemodule.simplegame.dogame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;

import java.util.List;

class UserInfoRefreshTask implements Runnable {
    final String uidsJson;
    final IndieGamePlayer outer;

    UserInfoRefreshTask(IndieGamePlayer outer, String uidsJson) {
        this.outer = outer;
        this.uidsJson = uidsJson;
    }

    public void run() {
        try {
            // Malformed JSON throws here and is caught below, so the main-thread step is never
            // scheduled.
            final List parseJsonList = JsonParser.parseJsonList(this.uidsJson, Long.class);
            YYTaskExecutor.postToMainThread(new Runnable() {
                public void run() {
                    // Re-checked on the main thread because currentContext may have been cleared between
                    // posting and running.
                    if (outer.currentContext != null) {
                        List<UserInfoKS> userInfos = KvoModuleManager.getModule(UserInfoModule.class).getUserInfos(parseJsonList, null);
                        // A null or empty result leaves the context unchanged.
                        if (userInfos != null && !userInfos.isEmpty()) {
                            for (UserInfoKS userInfo : userInfos) {
                                // Each entry is keyed by its own uid, so the order of the returned
                                // list does not matter.
                                outer.currentContext.updateUserInfo(userInfo.uid, userInfo);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            MLog.error("IndieGamePlayer", e);
        }
    }
}
