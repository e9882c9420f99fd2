// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig.config): one config,
// parsed from the JSON the config server sends.
package com.yy.appbase.unifyconfig.config;

public abstract class AConfigData {
    public abstract void parseConfig(String json);
}
