// Stand-in for the host app's image loader (com.yy.base.imageloader): sets a resource at once, and
// fetches a URL with okhttp on a worker thread, decoding it into the view on the main thread (the
// placeholder, if any, shows meanwhile and stays on failure).
package com.yy.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    public static void loadImage(final ImageView view, final String url, int placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || !url.startsWith("http")) {
            return;
        }
        view.setTag(url);
        YYTaskExecutor.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                YYTaskExecutor.postToMainThread(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public interface BitmapLoadListener {
        void onResourceReady(Bitmap bitmap);

        void onLoadFailed(Exception e);
    }

    public static void loadBitmap(ImageView view, String url, int placeholder) {
        loadImage(view, url, placeholder);
    }

    public static void loadBitmap(android.content.Context context, final String url, final BitmapLoadListener listener) {
        YYTaskExecutor.execute(() -> {
            Bitmap bitmap = url == null ? null : fetch(url);
            YYTaskExecutor.postToMainThread(() -> {
                if (bitmap != null) {
                    listener.onResourceReady(bitmap);
                } else {
                    listener.onLoadFailed(new java.io.IOException("cannot load " + url));
                }
            });
        });
    }

    private static Bitmap fetch(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            MLog.error("ImageLoader", "load %s failed: %s", url, e);
            return null;
        }
    }
}
