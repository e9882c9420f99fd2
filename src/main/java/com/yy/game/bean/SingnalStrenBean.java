/*
 * Observable network state: a network type and a signal strength in dbm, each set through
 * KvoSource.setValue under its kvo name constant; the class has no getters.
 */
package com.yy.game.bean;

import com.yy.base.event.kvo.KvoFieldAnnotation;
import com.yy.base.event.kvo.KvoSource;

/**
 * 网络信号强度Bean
 */
public class SingnalStrenBean extends KvoSource {

    public static final String kvo_netWorkType = "netWorkType";
    @KvoFieldAnnotation(name = kvo_netWorkType)
    private int netWorkType;

    /**
     * 信号强度
     */
    public static final String kvo_dbm = "dbm";
    @KvoFieldAnnotation(name = kvo_dbm)
    private int dbm;

    public void setNetWorkType(int netWorkType) {
        setValue(kvo_netWorkType, netWorkType);
    }

    public void setDbm(int dbm) {
        setValue(kvo_dbm, dbm);
    }

}
