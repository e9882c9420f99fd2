// Stand-in for the host app's coin service (com.yy.hiyo.coins.base): the coin balance and the coin
// campaigns of a scene.
package com.yy.hiyo.coins.base;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.service.IService;

import java.util.List;

public interface ICoinsService extends IService {
    CoinStateData coinStateData();

    void getCoinActivities(String scene, ICommonCallback<List<CoinActivityInfo>> callback);
}
