// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): the common
// section, parsed with gson from the config server's JSON.
package com.yy.appbase.unifyconfig.config;

import com.google.gson.Gson;

public class CommonConfig extends AConfigData {

    public Data data = new Data();

    public static CommonConfig parse(String json) {
        CommonConfig config = new CommonConfig();
        config.data = new Gson().fromJson(json, Data.class);
        return config;
    }

    @Override
    public void parseConfig(String json) {
        data = parse(json).data;
    }

    public static class Data {
        /** How long (ms) a PK game waits for a non-forced update before it loads the old package. */
        public long nonforceUpdateWaitTime = 3000L;
    }
}
