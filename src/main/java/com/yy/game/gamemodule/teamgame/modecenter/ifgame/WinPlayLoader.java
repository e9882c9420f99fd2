/*
 * Fetches a game's multi-mode win-play data by gid over HTTP and reports either the parsed
 * GameCountInfo or an error message to a Callback. load checks the gid, sends it as the only
 * request parameter, and maps each network outcome to notifyResult or notifyError. Both helpers
 * drop the outcome when the callback is null; otherwise they post it through
 * YYTaskExecutor.postToMainThread.
 */
package com.yy.game.gamemodule.teamgame.modecenter.ifgame;

import android.text.TextUtils;

import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameCountInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Requests the multi-mode win-play data of a game by its gid and reports the result on the main thread.
 */
public class WinPlayLoader {
    public void load(String gid, final Callback callback){
        // An empty or null gid fails at once with "empty gid", and no request is sent.
        if (TextUtils.isEmpty(gid)){
            notifyError(callback,"empty gid");
            return;
        }
        Map<String,Object> param = new HashMap<>(1);
        param.put("gid",gid);
        HttpUtil.httpReq(UriProvider.getGameMultiModeWinPlayDataUrl(),param,1,new INetRespCallback<GameCountInfo>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                notifyError(callback,e.getMessage());
            }

            @Override
            public void onResponse(String response, BaseResponseBean<GameCountInfo> res, int id) {
                // A null parsed body is reported as a failure rather than passed on as a null
                // result.
                if (res == null){
                    notifyError(callback,"res is null");
                    return;
                }
                if (res.isSuccess()){
                    notifyResult(callback,res.data);
                }else{
                    notifyError(callback,res.message);
                }
            }
        });
    }

    private void notifyResult(final Callback callback,final GameCountInfo result) {
        if (callback==null){
            return;
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void notifyError(final Callback callback,final String msg) {
        if (callback==null){
            return;
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(msg);
            }
        });
    }


    public interface Callback{
        void onSuccess(GameCountInfo result);
        void onFail(String msg);
    }
}
