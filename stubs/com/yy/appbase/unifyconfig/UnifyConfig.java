// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig): the configs the config
// server sent, by section; null for a section not received.
package com.yy.appbase.unifyconfig;

import com.yy.appbase.unifyconfig.config.AConfigData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UnifyConfig {
    private static final Map<BssCode, AConfigData> CONFIGS = new ConcurrentHashMap<>();

    /** The config, for callers that reach it through the instance. */
    public static final UnifyConfig INSTANCE = new UnifyConfig();

    private UnifyConfig() {
    }

    public static AConfigData getConfigData(BssCode code) {
        return CONFIGS.get(code);
    }

    /** Config-server stand-in: a section received. */
    public static void setConfigData(BssCode code, AConfigData config) {
        CONFIGS.put(code, config);
    }
}
