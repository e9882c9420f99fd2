// Stand-in for the host app's image loader (com.yy.base.imageloader): loads a resource, a local
// file or an http(s) URL (through okhttp) into a view or a bitmap, on the loader's own threads.
package com.yy.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader {

    public interface BitmapLoadListener {
        void onLoadFailed(Exception e);

        void onResourceReady(Bitmap bitmap);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADERS = Executors.newCachedThreadPool();

    private ImageLoader() {
    }

    public static void loadImage(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** Shows the default image until the image has loaded (a failed load keeps it). */
    public static void loadImage(ImageView view, String url, int width, int defaultRes) {
        loadImage(view, url, defaultRes);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    public static void loadImage(final ImageView view, String url, final int placeholder) {
        if (view == null) {
            return;
        }
        if (placeholder > 0) {
            view.setImageResource(placeholder);
        }
        loadBitmap(view.getContext(), url, new BitmapLoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
                MLog.warn("ImageLoader", "load failed: %s", e);
            }

            @Override
            public void onResourceReady(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
            }
        });
    }

    public static void loadBitmap(Context context, final String url, final BitmapLoadListener listener) {
        LOADERS.execute(() -> {
            try {
                final Bitmap bitmap = decode(url);
                YYTaskExecutor.postToMainThread(() -> listener.onResourceReady(bitmap));
            } catch (final Exception e) {
                YYTaskExecutor.postToMainThread(() -> listener.onLoadFailed(e));
            }
        });
    }

    private static Bitmap decode(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            throw new IOException("no url");
        }
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("http " + response.code());
            }
            return BitmapFactory.decodeStream(response.body().byteStream());
        }
    }
}
