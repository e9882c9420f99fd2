// Stand-in for the host app's feature log (com.yy.base.featurelog): logs through MLog.
package com.yy.base.featurelog;

import com.yy.base.logger.MLog;

public final class FeatureLog {
    private FeatureLog() {
    }

    public static void i(String tag, String format, Object... args) {
        MLog.info(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        MLog.error(tag, format, args);
    }
}
