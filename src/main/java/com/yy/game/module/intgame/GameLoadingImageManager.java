/*
 * Looks up the loading-page image URL for a game id from the server, keeps it in an in-memory map
 * per id, and draws that image into a RecycleImageView. preload and the uncached branch of
 * loadImage both go through requestPage, which sends the request from a background task, and then
 * handleResponse, which stores the URL under the gid named in the response. The callbacks then
 * read the map again by the gid they asked for. Once a gid is in urlMap, later loadImage calls
 * skip the network and load the stored URL at once. getInstance returns one lazily created
 * instance, so callers using it share a single cache.
 */
package com.yy.game.module.intgame;

import android.text.TextUtils;

import com.bumptech.glide.load.DecodeFormat;
import com.google.gson.annotations.SerializedName;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ScreenUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLoadingImageManager {
    private static final String MODULE = "LoadGamePageService";

    private static GameLoadingImageManager instance;
    /**
     * Maps gid to loading-page URL; handleResponse only stores non-empty keys and values, so
     * containsKey implies a usable URL.
     */
    private Map<String, String> urlMap;

    public static GameLoadingImageManager getInstance() {
        if (instance == null) {
            instance = new GameLoadingImageManager();
        }
        return instance;
    }

    public GameLoadingImageManager() {
        urlMap = new HashMap<>();
    }

    /**
     * Fills both the URL cache and the image loader's bitmap cache without a view; a failed
     * request is only logged.
     */
    public void preload(final String gid) {
        requestPage(gid, new INetRespCallback<GamePageInfo>() {
            @Override
            public void onError(Call call, Exception exception, int id) {
                MLog.error(MODULE, "preLoadGamePage e = " + exception.getMessage());
            }

            @Override
            public void onResponse(String content, BaseResponseBean<GamePageInfo> ret, int requestId) {
                handleResponse(content, ret);
                // Looks up by the requested gid, so if the response named a different gid, its URL
                // is stored under that key and nothing is preloaded here.
                String url = urlMap.get(gid);
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.preloadBitmap(url, null, -1);
                }
            }
        });
    }

    public void loadImage(final RecycleImageView view, final String gid) {
        // Uses R.color.c as the default placeholder.
        loadImage(view, gid, R.color.c);
    }

    public void loadImage(final RecycleImageView view, final String gid, final int placeholderResId) {
        // On a cache hit the image loads at once; otherwise the view keeps its placeholder until
        // the response arrives, and nothing loads if the request fails or yields no URL.
        if (urlMap.containsKey(gid)) {
            ImageLoader.Builder builder = ImageLoader.Builder.obtain(view, urlMap.get(gid), placeholderResId);
            // Phone type 3 decodes as ARGB_8888 (four bytes per pixel); every other value uses
            // RGB_565 (two bytes per pixel).
            if (RuntimeContext.getPhoneType() == 3) {
                builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
            } else {
                builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
            }
            builder.load();
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(MODULE, "Find url in menos.");
            }
        } else {
            requestPage(gid, new INetRespCallback<GamePageInfo>() {
                @Override
                public void onError(Call call, Exception exception, int id) {
                    MLog.error(MODULE, "loadGameLoadingPage e = " + exception.getMessage());
                }

                @Override
                public void onResponse(String content, BaseResponseBean<GamePageInfo> ret, int requestId) {
                    handleResponse(content, ret);
                    String url = urlMap.get(gid);
                    if (!TextUtils.isEmpty(url)) {
                        // This branch appends a thumbnail postfix sized to the screen, while the
                        // cached branch above loads the stored URL unchanged.
                        ImageLoader.Builder builder = ImageLoader.Builder.obtain(view, appendThumbnailSuffix(url), placeholderResId);
                        if (RuntimeContext.getPhoneType() == 3) {
                            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                        } else {
                            builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
                        }
                        builder.load();
                    }
                }
            });
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(MODULE, "Not find url in menos.");
            }
        }
    }

    private String appendThumbnailSuffix(String url) {
        // The postfix comes from YYImageUtils using the full screen width and height in pixels.
        int width = ScreenUtils.getInstance().getWidthPixels();
        int height = ScreenUtils.getInstance().getHeightPixels();
        return url + YYImageUtils.getThumbnailPostfixPx(width, height, false);
    }

    private void handleResponse(String content, BaseResponseBean<GamePageInfo> ret) {
        GamePageInfo data;
        // Caches only on a successful response with data and with both gid and load_page
        // non-empty; anything else leaves the map as it was.
        if (ret != null && ret.isSuccess() && ret.data != null) {
            data = ret.data;
            String gid = data.gid;
            String url = data.loadPage;
            if (!TextUtils.isEmpty(gid) && !TextUtils.isEmpty(url)) {
                urlMap.put(gid, url);
            }
        }
        // Logs the raw response body whether or not a URL was cached.
        MLog.info(MODULE, content);
    }

    private void requestPage(final String gid, final INetRespCallback callback) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Builds a body with one form field, "data", whose value is a JSON string such as
                // {"gid":"123"}.
                JSONObject param = JsonParser.obtainJSONObject();
                try {
                    param.put("gid", gid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<>();
                params.put("data", param.toString());
                HttpUtil.httpReq(UriProvider.getGameLoadingImageUrl(), params, 1, callback);
            }
        });
    }

    /**
     * Gson fills gid and loadPage from the gid and load_page fields of the response data.
     */
    private class GamePageInfo {

        @SerializedName("gid")
        String gid;

        @SerializedName("load_page")
        String loadPage;
    }
}
