// Stand-in for the host app's deep-link holder (BaseMsgDef.MSG_GET_GAME_INVITE_LINK): it answers the
// link the app was opened with (the launching intent's data), or "" when it was opened without one.
package com.yy.appbase.deeplink;

import android.os.Message;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;

public class InviteLinkStandIn extends DefaultController {
    private final String link;

    public InviteLinkStandIn(Environment environment, String link) {
        super(environment);
        this.link = link == null ? "" : link;
    }

    @Override
    public Object handleMessageSync(Message msg) {
        return msg.what == BaseMsgDef.MSG_GET_GAME_INVITE_LINK ? link : null;
    }
}
