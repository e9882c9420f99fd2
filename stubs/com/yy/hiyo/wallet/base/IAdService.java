// Stand-in for the host app's ad service: loads and shows the ad of a local ad id.
package com.yy.hiyo.wallet.base;

import android.view.ViewGroup;

import com.yy.appbase.service.IService;
import com.yy.socialplatformbase.callback.IAdCallback;

public interface IAdService extends IService {
    void loadAd(int localAdId, IAdCallback callback);

    /** A banner ad shown in the given container. */
    void loadAd(int localAdId, ViewGroup container, IAdCallback callback);
}
