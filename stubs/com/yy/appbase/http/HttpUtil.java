// Stand-in for the host app's HTTP helper (com.yy.appbase.http): sends the parameters with okhttp
// (method 1 GET with a query, otherwise a POST form) and parses the JSON answer with Gson; the
// callback is called on the main thread.
package com.yy.appbase.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpUtil {
    public static final int GET = 1;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpUtil() {
    }

    public static <T> void httpReq(String url, Map<String, ?> params, int method, final INetRespCallback<T> callback) {
        Request.Builder request = new Request.Builder();
        if (method == GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(query.build());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(url).post(form.build());
        }
        Type dataType = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        final Type beanType = TypeToken.getParameterized(BaseResponseBean.class, dataType).getType();
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                com.yy.base.taskexecutor.YYTaskExecutor.postToMainThread(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                BaseResponseBean<T> bean;
                try {
                    bean = new Gson().fromJson(body, beanType);
                } catch (RuntimeException e) {
                    int code = response.code();
                    com.yy.base.taskexecutor.YYTaskExecutor.postToMainThread(() -> callback.onError(call, e, code));
                    return;
                }
                int code = response.code();
                BaseResponseBean<T> answer = bean;
                com.yy.base.taskexecutor.YYTaskExecutor.postToMainThread(() -> callback.onResponse(body, answer, code));
            }
        });
    }

    /** POSTs a string (JSON) body with the given headers (may be null). */
    public static <T> void httpReqPostString(String url, String body, Map<String, String> headers, final INetRespCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), body));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                BaseResponseBean<T> bean;
                try {
                    bean = new Gson().fromJson(text, new TypeToken<BaseResponseBean<T>>() { }.getType());
                } catch (RuntimeException e) {
                    bean = null;
                }
                callback.onResponse(text, bean, response.code());
            }
        });
    }
}
