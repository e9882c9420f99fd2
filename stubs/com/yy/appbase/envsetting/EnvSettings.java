// Stand-in for the host app's environment settings (com.yy.appbase.envsetting): the server
// environment, Product unless set.
package com.yy.appbase.envsetting;

public final class EnvSettings {
    private static final EnvSettings INSTANCE = new EnvSettings();
    private volatile EnvSettingType uriSetting = EnvSettingType.Product;

    public static EnvSettings instance() {
        return INSTANCE;
    }

    public EnvSettingType getUriSettingValue() {
        return uriSetting;
    }
}
