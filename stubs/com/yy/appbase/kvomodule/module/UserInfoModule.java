// Stand-in for the host app's user-info KVO module (com.yy.appbase.kvomodule.module): profiles by
// uid, taken from the user-info service (no profile server here).
package com.yy.appbase.kvomodule.module;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.callback.OnProfileCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoModule {
    public void getUserInfo(long uid, OnProfileCallback callback) {
        UserInfoBean user = ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(uid, null);
        if (user == null) {
            callback.onFail(0, "no profile of " + uid, "");
            return;
        }
        UserInfoKS ks = new UserInfoKS();
        ks.uid = user.getUid();
        ks.nick = user.getNick();
        ks.avatar = user.getAvatar();
        callback.onSuccess(0, Collections.singletonList(ks));
    }

    /** The profiles of the uids that have one, in one answer; fails only when none has. */
    public void getUserInfos(List<Long> uids, OnProfileCallback callback) {
        List<UserInfoKS> found = new ArrayList<>();
        for (Long uid : uids) {
            UserInfoBean user = ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(uid, null);
            if (user != null) {
                UserInfoKS ks = new UserInfoKS();
                ks.uid = user.getUid();
                ks.nick = user.getNick();
                ks.avatar = user.getAvatar();
                found.add(ks);
            }
        }
        if (found.isEmpty()) {
            callback.onFail(0, "no profile of " + uids, "");
        } else {
            callback.onSuccess(0, found);
        }
    }
}
