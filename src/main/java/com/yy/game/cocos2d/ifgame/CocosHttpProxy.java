/*
 * Forwards an HTTP request issued by the Cocos runtime through the shared Grace client. The
 * request is built from the numeric method code, a packed header string, an optional raw body and
 * millisecond timeouts, then enqueued asynchronously. The result or failure is pushed back to the
 * GameLauncher with the same tag, so the runtime can match it to its request.
 */
package com.yy.game.cocos2d.ifgame;

import android.text.TextUtils;

import com.yy.base.logger.MLog;
import com.yy.base.okhttp.GraceUtil;
import com.yy.grace.Call;
import com.yy.grace.Callback;
import com.yy.grace.MediaType;
import com.yy.grace.Request;
import com.yy.grace.RequestBody;
import com.yy.grace.Response;
import com.yy.grace.ResponseBody;
import com.yy.grace.networkinterceptor.BizScenc;
import com.yy.webgame.runtime.GameLauncher;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CocosHttpProxy {

    /**
     * Used as the body type only when data is present and no Content-Type header was supplied.
     */
    private static final MediaType FORM_MEDIA_TYPE = MediaType.get("application/x-www-form-urlencoded");

    /**
     * Method codes 0 to 4 mean GET, POST, PUT, DELETE and PATCH. All three timeouts are in
     * milliseconds.
     */
    public static void send(int method, String url, byte[] data, String headerLines, int readTimeout,
                            int writeTimeout, int connectloadTimeout, int tag, GameLauncher launcher) {
        MLog.debug("CocsGameHttpProxy", "cocosGameHttpProxy method " + method + " url " + url);
        // The empty anonymous subclass keeps the ResponseBody type argument in its generic
        // superclass at runtime.
        Request.Builder<ResponseBody> builder = new Request.Builder<ResponseBody>() {
        };
        builder.url(url).connectTimeout(connectloadTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .tag(tag);
        RequestBody body = null;
        MediaType mediaType = null;
        String contentType = null;
        // The header string is comma-separated "Key: Value" pairs. For example, "Accept:
        // text/plain,Content-Type: application/json" adds two headers. "Host: a:8080" splits into
        // three parts, so it is logged and dropped, and a value containing a comma is cut into
        // separate entries.
        if (!TextUtils.isEmpty(headerLines)) {
            String[] headers = headerLines.split(",");
            for (String header : headers) {
                String[] keyValue = header.split(":");
                if (keyValue.length == 2) {
                    String key = keyValue[0].trim();
                    String value = keyValue[1].trim();
                    builder.header(key, value);
                    // The match is case-sensitive. A "content-type" header is still sent, but it
                    // does not choose the body media type, so the form type is used.
                    if(key.equals("Content-Type")){
                        contentType = value;
                    }
                } else {
                    MLog.error("CocsGameHttpProxy", "Invalid key value pair: " + keyValue.length);
                }
            }
        }
        // With null data no body is built, and body stays null for the method switch below.
        if (data != null) {
            if (TextUtils.isEmpty(contentType)) {
                mediaType = FORM_MEDIA_TYPE;
            } else {
                mediaType = MediaType.parse(contentType);
            }
            body = RequestBody.create(mediaType, data);
        }
        switch (method) {
            case 0:
                builder.get();
                break;
            case 1:
                builder.post(body);
                break;
            case 2:
                builder.put(body);
                break;
            case 3:
                // DELETE uses the body variant only when data was supplied.
                if (body != null) {
                    builder.delete(body);
                } else {
                    builder.delete();
                }
                break;
            case 4:
                builder.patch(body);
                break;
            // An unknown code is only logged, and the request is still built and enqueued.
            default:
                MLog.error("CocsGameHttpProxy", "onHttpConnectionSend, wrong method: " + method);
                break;
        }
        builder.group(BizScenc.GAME_SERVICE);
        GraceUtil.getGrace().newCall(builder.build()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MLog.debug("CocsGameHttpProxy", "onResponse method " + method + " url " + url);
                // Stays null when the response has no body, and the launcher then receives null
                // data.
                byte[] responseData = null;
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        responseData = body.bytes();
                    }
                    if (launcher != null) {
                        // Passes the status code, the raw headers flattened to one string, and the
                        // body bytes, keyed by the caller's tag.
                        launcher.notifyHttpConnectionResponse(response.code(), response.raw().headersToString(),
                                responseData, tag);
                    }
                } catch (IOException e) {
                    MLog.error("CocsGameHttpProxy", "request error " + url, e);
                    if (launcher != null) {
                        launcher.notifyHttpConnectionFailure(e.getMessage(), tag);
                    }
                } finally {
                    // The body is closed whether reading succeeded or threw.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A null throwable is reported as "Unknown", both in the log and to the launcher.
                MLog.error("CocsGameHttpProxy", "Http Request (%s) onFailure: %s, tag: %d", url,
                        (t != null ? t.getMessage() : "Unknown"), tag);
                // Without a launcher, the outcome is only logged.
                if (launcher != null) {
                    launcher.notifyHttpConnectionFailure(t != null ? t.getMessage() : "Unknown", tag);
                }
            }
        });
    }
}
