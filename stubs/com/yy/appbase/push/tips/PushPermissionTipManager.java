// Stand-in for the host app's push-permission tip (host UI not in this module): the check is logged.
package com.yy.appbase.push.tips;

import com.yy.base.logger.MLog;

public final class PushPermissionTipManager {
    public enum Source { ADD_FRIEND }

    private PushPermissionTipManager() {
    }

    public static void checkToShowPushDialog(Source source) {
        MLog.info("PushPermissionTip", "check to show push dialog, source %s", source);
    }
}
