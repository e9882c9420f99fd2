// Stand-in for the host app's coins service: the coin state of the user's country.
package com.yy.hiyo.coins.base;

import com.yy.appbase.service.IService;

public interface ICoinsService extends IService {
    CoinStateData coinStateData();
}
