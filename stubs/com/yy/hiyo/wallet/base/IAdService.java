// Stand-in for the host app's ad service: loads and shows the ad of a local ad id.
package com.yy.hiyo.wallet.base;

import com.yy.appbase.service.IService;
import com.yy.socialplatformbase.callback.IAdCallback;

public interface IAdService extends IService {
    void loadAd(int localAdId, IAdCallback callback);
}
