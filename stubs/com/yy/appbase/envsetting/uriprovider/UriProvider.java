// Stand-in for the host app's server addresses (com.yy.appbase.envsetting.uriprovider): the data
// centre the user is served from (one here).
package com.yy.appbase.envsetting.uriprovider;

public final class UriProvider {
    private UriProvider() {
    }

    public static int getIdc() {
        return 0;
    }
}
