// Stand-in for the host app's user-info API (com.yy.appbase.service.callback): hears of users
// fetched later.
package com.yy.appbase.service.callback;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface OnProfileCallback {
    void onSuccess(int id, List<UserInfoKS> userInfoKSList);

    void onFail(int id, String msg, String response);

    /** The id of the request, handed back in the answers. */
    default int id() {
        return 0;
    }
}
