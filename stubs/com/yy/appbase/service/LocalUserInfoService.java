// Stand-in for the host app's user-info service (com.yy.appbase.service): no profile server here;
// it hands out the users put into it, and null (or an error, for a list answer) for any other uid; answers a game-history request
// on the main thread with the plays recorded for that user; keeps the login times put into it;
// logs the profile cards asked for.
package com.yy.appbase.service;

import android.content.Context;

import com.yy.appbase.data.GameHistoryBean;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.callback.OnGameHistoryCallback;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalUserInfoService implements IUserInfoService {
    private final Map<Long, UserInfoBean> users = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, Integer>> history = new ConcurrentHashMap<>();

    private final Map<Long, com.yy.appbase.data.UserExtraInfo> extraInfos = new ConcurrentHashMap<>();

    public void putUser(UserInfoBean user) {
        users.put(user.getUid(), user);
    }

    public void putUserExtraInfo(long uid, com.yy.appbase.data.UserExtraInfo info) {
        extraInfos.put(uid, info);
    }

    /** A user's login times, or null when none were put in. */
    public com.yy.appbase.data.UserExtraInfo getUserExtraInfo(long uid) {
        return extraInfos.get(uid);
    }

    @Override
    public UserInfoBean getUserInfo(long uid, OnProfileCallback callback) {
        return users.get(uid);
    }

    /** An unknown uid is an error (the server would not find the user). */
    @Override
    public UserInfoBean getUserInfo(long uid, com.yy.appbase.service.callback.OnProfileListCallback callback) {
        UserInfoBean user = users.get(uid);
        if (callback != null) {
            YYTaskExecutor.postToMainThread(() -> {
                if (user == null) {
                    callback.onError(null, new IllegalArgumentException("no user " + uid), 0);
                } else {
                    List<UserInfoBean> list = new ArrayList<>();
                    list.add(user);
                    callback.onUISuccess(list);
                }
            });
        }
        return user;
    }

    /** Records one play of a game by a user. */
    public void recordPlay(long uid, String gid) {
        history.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).merge(gid, 1, Integer::sum);
    }

    @Override
    public void getGameHistory(long uid, OnGameHistoryCallback callback) {
        List<GameHistoryBean> list = new ArrayList<>();
        Map<String, Integer> games = history.get(uid);
        if (games != null) {
            for (Map.Entry<String, Integer> e : games.entrySet()) {
                GameHistoryBean bean = new GameHistoryBean();
                bean.gameId = e.getKey();
                bean.totalCount = e.getValue();
                list.add(bean);
            }
        }
        YYTaskExecutor.postToMainThread(() -> callback.onUISuccess(list, 0));
    }

    /** The profile page is the host's: this logs the card asked for. */
    @Override
    public void showProfileCard(Context context, int screenDire, long uid, Object extra, boolean fromGame) {
        MLog.info("UserInfoService", "showProfileCard uid=%d screenDire=%d fromGame=%b", uid, screenDire, fromGame);
    }
}
