// Stand-in for the host app's feature log (com.yy.base.featurelog): logs through MLog.
package com.yy.base.featurelog;

import com.yy.base.logger.MLog;

public final class FeatureLog {
    private FeatureLog() {
    }

    public static void i(String tag, String msg) {
        MLog.info(tag, msg);
    }
}
