// Stand-in for the host app's wallet (com.yy.hiyo.wallet.base): pays for an item inside a game.
package com.yy.hiyo.wallet.base;

import android.app.Activity;

import com.yy.appbase.service.IService;
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeParam;
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeResult;
import com.yy.hiyo.wallet.base.revenue.consume.IConsumeCallback;

public interface IConsumeService extends IService {
    void rechargeDirect(Activity activity, ConsumeParam param, IConsumeCallback<ConsumeResult> callback);
}
