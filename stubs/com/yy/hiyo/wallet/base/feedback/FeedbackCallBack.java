// Stand-in for the host app's feedback API (com.yy.hiyo.wallet.base.feedback): the result of
// sending a feedback.
package com.yy.hiyo.wallet.base.feedback;

public interface FeedbackCallBack {
    void onSuccess();

    void onError(int code, String msg);
}
