// Stand-in for the host app's AB tests (com.yy.appbase.abtest): an AB test by key; the group this
// user is in comes from the AB store the server fills (here the local settings).
package com.yy.appbase.abtest;

import com.yy.base.utils.SettingFlags;

public class ABConfig<T> {
    private final String key;

    public ABConfig(String key) {
        this.key = key;
    }

    public String getTest() {
        return SettingFlags.getStringValue("ab_" + key, null);
    }
}
