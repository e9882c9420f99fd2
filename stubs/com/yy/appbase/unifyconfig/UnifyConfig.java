// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig): the configs the config
// server sent, by key. The config server is not rebuilt: a config is there once one is put.
package com.yy.appbase.unifyconfig;

import com.yy.appbase.unifyconfig.config.AConfigData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum UnifyConfig {
    INSTANCE;

    private final Map<BssCode, AConfigData> configs = new ConcurrentHashMap<>();

    public AConfigData getConfigData(BssCode code) {
        return configs.get(code);
    }

    /** A config arrived from the config server. */
    public void putConfigData(BssCode code, String json, AConfigData data) {
        data.parseConfig(json);
        configs.put(code, data);
    }
}
