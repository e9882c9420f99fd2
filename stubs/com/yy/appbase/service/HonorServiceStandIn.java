// Stand-in for the host app's honor service (com.yy.appbase.service): the honor server is not
// rebuilt, so each report is logged and counted.
package com.yy.appbase.service;

import com.yy.base.logger.MLog;

public class HonorServiceStandIn implements IHonorService {
    private int emojiReports;

    @Override
    public synchronized void reportSendEmojHonorTask() {
        emojiReports++;
        MLog.info("HonorService", "send emoji honor task reported (%d)", emojiReports);
    }

    public synchronized int getEmojiReports() {
        return emojiReports;
    }
}
