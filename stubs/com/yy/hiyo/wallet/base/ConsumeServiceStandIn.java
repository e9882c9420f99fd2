// Stand-in for billing (not rebuilt): every in-game payment is answered unpaid.
package com.yy.hiyo.wallet.base;

import android.app.Activity;

import com.yy.base.logger.MLog;
import com.yy.hiyo.wallet.base.pay.RechargeStandIn;
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeParam;
import com.yy.hiyo.wallet.base.revenue.consume.ConsumeResult;
import com.yy.hiyo.wallet.base.revenue.consume.IConsumeCallback;

public class ConsumeServiceStandIn implements IConsumeService {
    @Override
    public void rechargeDirect(Activity activity, ConsumeParam param, IConsumeCallback<ConsumeResult> callback) {
        MLog.info("ConsumeServiceStandIn", "payment %s not made", param);
        callback.onFailed(RechargeStandIn.UNPAID, "unpaid");
    }
}
