// Stand-in for the host app's environment settings (com.yy.appbase.envsetting): which servers.
package com.yy.appbase.envsetting;

public enum EnvSettingType {
    Dev, Test, Product
}
