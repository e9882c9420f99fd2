// Stand-in for the host app's A/B test module (the experiment server is not rebuilt): the value of
// an experiment key is the JSON object kept in SettingFlags under "abtest_<key>", none when unset;
// layer events go to the log.
package com.yy.appbase.abtest;

import com.yy.base.logger.MLog;
import com.yy.base.utils.SettingFlags;

import org.json.JSONException;
import org.json.JSONObject;

public final class ABTestManager {
    private static final ABTestManager INSTANCE = new ABTestManager();

    private ABTestManager() {
    }

    public static ABTestManager getInstance() {
        return INSTANCE;
    }

    public void getABTestValueByKey(String key, IGetABTestCallback callback) {
        String value = SettingFlags.getStringValue("abtest_" + key, null);
        JSONObject json;
        try {
            json = value == null ? null : new JSONObject(value);
        } catch (JSONException e) {
            callback.onCallback(null, 1);
            return;
        }
        callback.onCallback(json, 0);
    }

    public void reportLayerEvent(String key) {
        MLog.info("ABTestManager", "layer event %s", key);
    }
}
