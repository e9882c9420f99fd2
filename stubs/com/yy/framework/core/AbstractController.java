// Stand-in for the host app's framework (com.yy.framework.core): a controller gets the messages
// and notifications it is registered for, runs in an Environment and hears of its windows and
// of the back key on them.
package com.yy.framework.core;

import android.content.Context;
import android.os.Message;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.framework.core.ui.WindowStack;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;

public abstract class AbstractController implements IMessageHandler, INotify, UICallBacks {

    protected final Environment mEnvironment;
    public final Context mContext;
    protected final WindowStack mWindowMgr;
    protected final com.yy.framework.core.ui.DeviceManager mDeviceMgr;
    protected final DialogLinkManager mDialogLinkManager;

    public AbstractController(Environment environment) {
        mEnvironment = environment;
        mContext = environment.getContext();
        mWindowMgr = environment.getWindowManager();
        mDeviceMgr = new com.yy.framework.core.ui.DeviceManager(mContext);
        mDialogLinkManager = environment.getDialogLinkManager();
    }

    public Environment getEnvironment() {
        return mEnvironment;
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public Object handleMessageSync(Message msg) {
        return null;
    }

    @Override
    public void notify(Notification notification) {
    }

    public void sendMessage(Message msg) {
        MsgDispatcher.getInstance().sendMessage(msg);
    }

    public void sendMessage(int what) {
        MsgDispatcher.getInstance().sendMessage(what);
    }

    public void sendMessage(int what, int arg1, int arg2) {
        MsgDispatcher.getInstance().sendMessage(what, arg1, arg2);
    }

    /** This controller stops receiving the messages it was registered for. */
    public void unregisterFromMsgDispatcher() {
        MsgDispatcher.getInstance().unregisterAll(this);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        MsgDispatcher.getInstance().sendMessage(what, arg1, arg2, obj);
    }

    public Object sendMessageSync(int what) {
        return MsgDispatcher.getInstance().sendMessageSync(what);
    }

    public AbstractWindow getCurrentWindow() {
        return mWindowMgr.getCurrentWindow();
    }

    @Override
    public void onWindowAttach(AbstractWindow window) {
    }

    @Override
    public void onWindowShown(AbstractWindow window) {
    }

    @Override
    public void onWindowHidden(AbstractWindow window) {
    }

    @Override
    public void onWindowDetach(AbstractWindow window) {
    }

    @Override
    public boolean onWindowBackKeyEvent(AbstractWindow window) {
        return onWindowBackKeyEvent();
    }

    /** The back key on one of this controller's windows; true when it is taken. */
    protected boolean onWindowBackKeyEvent() {
        return false;
    }
}
