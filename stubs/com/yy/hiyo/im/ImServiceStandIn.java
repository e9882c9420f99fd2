// Stand-in for the host app's IM (no IM server here): a message sent is stored in the current
// user's message box of the DB service, and logged.
package com.yy.hiyo.im;

import com.yy.appbase.service.IDBService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.logger.MLog;

public class ImServiceStandIn implements ImService, ImService.ISendService {
    @Override
    public ISendService getSendService() {
        return this;
    }

    @Override
    public void sendOldIMToDbMsg(ImMessageDBBean msg, ChatSessionDBBean session, Runnable onSaved) {
        MLog.info("ImServiceStandIn", "send %s", msg);
        ServiceManagerProxy.getService(IDBService.class).boxForCurUser(ImMessageDBBean.class).updateItem(msg, true);
        if (onSaved != null) {
            onSaved.run();
        }
    }

    @Override
    public void sendOldIMToDbMsg(ImMessageDBBean msg, ChatSessionDBBean session) {
        sendOldIMToDbMsg(msg, session, null);
    }

    private final java.util.List<com.yy.hiyo.im.base.ImMsgReqParam> httpSent = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** No IM server: the request is logged and kept. */
    @Override
    public void sendOldIMHttpMsg(com.yy.hiyo.im.base.ImMsgReqParam param, Object callback) {
        MLog.info("ImServiceStandIn", "send to %d: %s", param.toUid, param.content);
        httpSent.add(param);
    }

    public java.util.List<com.yy.hiyo.im.base.ImMsgReqParam> getHttpSent() {
        return httpSent;
    }
}
