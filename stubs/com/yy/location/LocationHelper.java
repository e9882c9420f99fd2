// Stand-in for the host app's location helper (the location device is not rebuilt): there is no
// fix, so no location is known.
package com.yy.location;

public final class LocationHelper {
    private LocationHelper() {
    }

    public static LocationInfo getLocationInfo(boolean useCache) {
        return null;
    }
}
