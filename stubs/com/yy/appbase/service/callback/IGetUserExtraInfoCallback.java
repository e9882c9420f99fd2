// Stand-in for the host app's base library: the answer to a user-extra-info request.
package com.yy.appbase.service.callback;

import com.yy.appbase.data.UserExtraInfo;

public interface IGetUserExtraInfoCallback {
    void onSuccess(UserExtraInfo data);

    void onError(int code, String msg);
}
