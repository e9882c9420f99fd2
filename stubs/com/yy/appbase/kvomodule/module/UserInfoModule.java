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
    /** The cached profile of a user; for a user not cached, one with only the uid. */
    public UserInfoKS getCacheUserInfo(long uid) {
        UserInfoBean user = ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(uid, (OnProfileCallback) null);
        UserInfoKS ks = new UserInfoKS();
        ks.uid = uid;
        if (user != null) {
            ks.nick = user.getNick();
            ks.avatar = user.getAvatar();
            ks.sex = user.sex;
            ks.birthday = user.birthday;
        }
        return ks;
    }

    /** The user's info as known now (only the uid when there is no profile); the callback, if any, gets the result. */
    public UserInfoKS getUserInfo(long uid, OnProfileCallback callback) {
        UserInfoBean user = ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(uid, null);
        UserInfoKS ks = new UserInfoKS();
        ks.uid = uid;
        if (user == null) {
            if (callback != null) {
                callback.onFail(0, "no profile of " + uid, "");
            }
            return ks;
        }
        ks.nick = user.getNick();
        ks.avatar = user.getAvatar();
        if (callback != null) {
            callback.onSuccess(0, Collections.singletonList(ks));
        }
        return ks;
    }

    /** The profiles of the uids that have one, returned and (with a callback) in one answer; fails only when none has. */
    public List<UserInfoKS> getUserInfos(List<Long> uids, OnProfileCallback callback) {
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
        if (callback == null) {
            return found;
        }
        if (found.isEmpty()) {
            callback.onFail(0, "no profile of " + uids, "");
        } else {
            callback.onSuccess(0, found);
        }
        return found;
    }
}
