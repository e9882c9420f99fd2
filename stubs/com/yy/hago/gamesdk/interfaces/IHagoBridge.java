// Stand-in for the game SDK (com.yy.hago.gamesdk.interfaces): the services the app gives the SDK.
package com.yy.hago.gamesdk.interfaces;

import android.content.Context;

import java.util.Map;

import okhttp3.OkHttpClient;

public interface IHagoBridge {
    String getCacheDir(String prefix);

    OkHttpClient getOkHttp();

    Context getContext();

    IExecutor getExecutor();

    IFileFunction getFileFunction();

    String getApiHost();

    ILog getLogger();

    IStatic getStatic();

    String getToken();

    void appCallGame(String context, int tag, Map<String, Object> msgObj);
}
