/*
 * Estimates current server time as the last synced server time plus the device time elapsed since
 * that sync.
 */
package com.yy.game.utils;

import android.os.SystemClock;

import com.yy.hiyo.proto.ProtoManager;

/**
 * 时间工具类.
 * 
 */
public class ServerTimeUtils {

    /**
     * 获取当前服务器时间
     * @return 服务器时间 时间戳
     */
    public static long getServerTime() {
        long tempTimeMS = SystemClock.elapsedRealtime(); // 获取开机到现在的毫秒数
        //mClientRealTime 请求时客户端当前时间
        long tempTimeRequest = tempTimeMS - ProtoManager.getInstance().getClientRealTime();

        // Example: server time 1,000,000, client mark 5,000 and now 8,000 give 1,003,000.
        return ProtoManager.getInstance().getServiceTime() + tempTimeRequest;
    }
}
