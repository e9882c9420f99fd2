// Stand-in for the host app's framework (com.yy.framework.core): what MsgDispatcher delivers to.
package com.yy.framework.core;

import android.os.Message;

public interface IMessageHandler {
    void handleMessage(Message msg);

    Object handleMessageSync(Message msg);
}
