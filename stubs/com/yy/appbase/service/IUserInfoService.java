// Stand-in for the host app's user-info service (com.yy.appbase.service): the cached user, or
// null (then the callback hears later).
package com.yy.appbase.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnProfileCallback;

public interface IUserInfoService extends IService {
    UserInfoBean getUserInfo(long uid, OnProfileCallback callback);
}
