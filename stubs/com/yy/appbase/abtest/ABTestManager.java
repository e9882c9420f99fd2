// Stand-in for the host app's A/B test module (the experiment server is not rebuilt): no
// experiment is configured, so every key answers with no value; layer events go to the log.
package com.yy.appbase.abtest;

import com.yy.base.logger.MLog;

public final class ABTestManager {
    private static final ABTestManager INSTANCE = new ABTestManager();

    private ABTestManager() {
    }

    public static ABTestManager getInstance() {
        return INSTANCE;
    }

    public void getABTestValueByKey(String key, IGetABTestCallback callback) {
        callback.onCallback(null, 0);
    }

    public void reportLayerEvent(String key) {
        MLog.info("ABTestManager", "layer event %s", key);
    }
}
