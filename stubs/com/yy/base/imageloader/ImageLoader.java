// Stand-in for the host app's image loader (com.yy.base.imageloader): fetches the image over HTTP
// (okhttp) in the background and shows it in the view on the main thread.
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

    /** Shows the default image until the image has loaded (a failed load keeps it). */
    public static void loadImage(ImageView view, String url, int width, int defaultRes) {
        view.setImageResource(defaultRes);
        loadImage(view, url);
    }

    public static void loadImage(final ImageView view, final String url) {
        view.setTag(url);
        YYTaskExecutor.execute(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                YYTaskExecutor.postToMainThread(() -> {
                    if (bitmap != null && url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                MLog.error("ImageLoader", "load %s failed: %s", url, e);
            }
        });
    }
}
