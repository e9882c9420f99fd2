// Stand-in for the host app's image loader (com.yy.base.imageloader): fetches the picture with
// okhttp off the main thread (a local path is read from disk) and sets it on the view.
package com.yy.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;

import java.io.File;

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

    /** Shows the placeholder at once, then the picture once it is loaded. */
    public static void loadImage(ImageView view, String url, int placeholderRes) {
        loadImage(view, placeholderRes);
        loadImage(view, url);
    }

    public static void loadImage(final ImageView view, final String url) {
        if (view == null || url == null || url.isEmpty()) {
            return;
        }
        YYTaskExecutor.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (new File(url).isFile()) {
                    bitmap = BitmapFactory.decodeFile(url);
                } else {
                    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                        }
                    }
                }
            } catch (Exception e) {
                MLog.warn("ImageLoader", "load %s failed: %s", url, e);
            }
            final Bitmap result = bitmap;
            if (result != null) {
                YYTaskExecutor.postToMainThread(() -> view.setImageBitmap(result));
            }
        });
    }
}
