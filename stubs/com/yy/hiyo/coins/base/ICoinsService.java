// Stand-in for the host app's coins service: the coin state of the user's country, as it stands when asked.
package com.yy.hiyo.coins.base;

import com.yy.appbase.service.IService;

public interface ICoinsService extends IService {
    CoinStateData coinStateData();

    /**
     * The coin campaigns of a scene. The coin server is not rebuilt, so the request fails and the
     * callback hears so.
     */
    default void getCoinActivities(String scene, com.yy.appbase.callback.ICommonCallback<java.util.List<CoinActivityInfo>> callback) {
        callback.onFail(-1, "no coin server for " + scene);
    }
}
