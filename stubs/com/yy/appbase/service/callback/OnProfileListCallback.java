// Stand-in for the host app's user-info API (com.yy.appbase.service.callback): hears of the users
// fetched for a request, or of its error; its answers come in list form, so the single-user forms
// of OnProfileCallback are not used on it.
package com.yy.appbase.service.callback;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

import okhttp3.Call;

public interface OnProfileListCallback extends OnProfileCallback {
    void onUISuccess(List<UserInfoBean> userInfo);

    void onResponseError(int id, String message, String response);

    void onError(Call call, Exception e, int id);

    @Override
    default void onSuccess(int id, List<UserInfoKS> userInfoKSList) {
    }

    @Override
    default void onFail(int id, String msg, String response) {
        onResponseError(id, msg, response);
    }
}
