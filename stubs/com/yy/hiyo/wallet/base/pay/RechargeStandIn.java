// Stand-in for billing/recharge (not rebuilt): every recharge request is answered unpaid.
package com.yy.hiyo.wallet.base.pay;

import android.os.Message;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.hiyo.wallet.base.pay.callback.IPayCallback;

public class RechargeStandIn extends DefaultController {
    public static final int UNPAID = -1;

    public RechargeStandIn(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AppbaseMsgDef.SHOW_RECHARGE_DIALOG && msg.obj instanceof IPayCallback) {
            ((IPayCallback<?>) msg.obj).onFailed(UNPAID, "unpaid");
        }
    }
}
