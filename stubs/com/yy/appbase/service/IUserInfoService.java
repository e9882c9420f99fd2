// Stand-in for the host app's user-info service (com.yy.appbase.service): the cached user, or
// null (then the callback hears later); a user's game history; the profile card.
package com.yy.appbase.service;

import android.content.Context;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnGameHistoryCallback;
import com.yy.appbase.service.callback.OnProfileCallback;

public interface IUserInfoService extends IService {
    UserInfoBean getUserInfo(long uid, OnProfileCallback callback);

    /** The cached user; the callback hears of the user in list form on the main thread. */
    UserInfoBean getUserInfo(long uid, com.yy.appbase.service.callback.OnProfileListCallback callback);

    /** The games a user played, with counts; the answer comes on the main thread. */
    void getGameHistory(long uid, OnGameHistoryCallback callback);

    /** Shows a user's profile card; screenDire 0 landscape, 1 portrait; extra may be null. */
    void showProfileCard(Context context, int screenDire, long uid, Object extra, boolean fromGame);
}
