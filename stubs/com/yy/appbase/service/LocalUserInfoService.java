// Stand-in for the host app's user-info service (com.yy.appbase.service): no profile server here;
// it hands out the users put into it, and null for any other uid.
package com.yy.appbase.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnProfileCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalUserInfoService implements IUserInfoService {
    private final Map<Long, UserInfoBean> users = new ConcurrentHashMap<>();

    public void putUser(UserInfoBean user) {
        users.put(user.getUid(), user);
    }

    @Override
    public UserInfoBean getUserInfo(long uid, OnProfileCallback callback) {
        return users.get(uid);
    }
}
