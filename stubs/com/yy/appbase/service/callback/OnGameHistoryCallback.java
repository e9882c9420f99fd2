// Stand-in for the host app's user-info service (com.yy.appbase.service.callback): the answer to a
// game-history request.
package com.yy.appbase.service.callback;

import com.yy.appbase.data.GameHistoryBean;

import java.util.List;

import okhttp3.Call;

public interface OnGameHistoryCallback {
    void onError(Call call, Exception e, int id);

    void onResponseError(int id, String message, String response);

    void onUISuccess(List<GameHistoryBean> list, int id);
}
