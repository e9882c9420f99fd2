// Stand-in for the host app's server addresses (com.yy.appbase.envsetting.uriprovider): the test
// and dev hosts (placeholders, as in the module's own URLs).
package com.yy.appbase.envsetting.uriprovider;

public final class DebugTestUriProvider {
    public static final String TEST_HAGO_NET = "https://test.example";
    public static final String TEST_DEFAULT_IKXD = "https://dev.example";

    private DebugTestUriProvider() {
    }
}
