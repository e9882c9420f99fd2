// Stand-in for the host app's feedback sender (BaseMsgDef.REPORT_FEEDBACK): there is no feedback
// server, so it logs the feedback it is sent and tells the sender that no server took it.
package com.yy.hiyo.wallet.base.feedback;

import android.os.Bundle;
import android.os.Message;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;

public class FeedbackStandIn extends DefaultController {
    public FeedbackStandIn(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != BaseMsgDef.REPORT_FEEDBACK) {
            return;
        }
        Bundle data = msg.getData();
        MLog.info("Feedback", "type %d from %d: %s (contact %s, image %s)", data.getInt("feedback_type"),
                data.getInt("feedback_from_type"), data.getString("feedback_content"),
                data.getString("feedback_contact"), data.getString("feedback_image_path"));
        if (msg.obj instanceof FeedbackCallBack) {
            ((FeedbackCallBack) msg.obj).onError(-1, "no feedback server");
        }
    }
}
