// Stand-in for the host app's wallet: a completed recharge.
package com.yy.hiyo.wallet.base.pay.bean;

public class RechargeInfo {
    public long amount;
    public String currencyType;
    public long currencyAmount;
    public String orderId;

    public long getAmount() {
        return amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public long getCurrencyAmount() {
        return currencyAmount;
    }

    public String getOrderId() {
        return orderId;
    }
}
