// Stand-in for the host app's location helper (the location device is not rebuilt): the platform's
// last known location of any enabled provider, or null when there is none or no permission.
package com.yy.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.yy.base.env.RuntimeContext;

public final class LocationHelper {
    private LocationHelper() {
    }

    public static LocationInfo getLocationInfo(boolean useCache) {
        LocationManager manager = (LocationManager) RuntimeContext.sApplicationContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return new LocationInfo(location.getLatitude(), location.getLongitude());
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
