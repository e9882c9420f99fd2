// Stand-in for the ad network (not rebuilt): it has no ads, so every request reports "no fill".
package com.yy.hiyo.wallet.base;

import android.view.ViewGroup;

import com.yy.socialplatformbase.callback.IAdCallback;

public class AdServiceStandIn implements IAdService {
    public static final int NO_FILL = 3;

    @Override
    public void loadAd(int localAdId, IAdCallback callback) {
        callback.onError(NO_FILL, "no fill");
    }

    @Override
    public void loadAd(int localAdId, ViewGroup container, IAdCallback callback) {
        callback.onError(NO_FILL, "no fill");
    }
}
