// Stand-in for the host app's image loader (com.yy.base.imageloader): sets a resource at once, and
// fetches a URL with okhttp (or reads a local path) on a worker thread, decoding it into the view
// on the main thread (the placeholder, if any, shows meanwhile and stays on failure).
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

    /** Shows the default image until the image has loaded (a failed load keeps it). */
    public static void loadImage(ImageView view, String url, int width, int defaultRes) {
        loadImage(view, url, defaultRes);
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
        if (url == null || url.isEmpty()) {
            return;
        }
        YYTaskExecutor.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (bitmap != null) {
                YYTaskExecutor.postToMainThread(() -> view.setImageBitmap(bitmap));
            }
        });
    }

    /** One load into a view: a URL, a placeholder drawable and a decode format. */
    public static final class Builder {
        private final ImageView view;
        private final String url;
        private android.graphics.drawable.Drawable placeholder;

        private Builder(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }

        public static Builder obtain(ImageView view, String url) {
            return new Builder(view, url);
        }

        public static Builder obtain(ImageView view, String url, int placeholderResId) {
            Builder builder = new Builder(view, url);
            builder.placeholder = placeholderResId == 0 ? null : view.getResources().getDrawable(placeholderResId);
            return builder;
        }

        public Builder placeholder(android.graphics.drawable.Drawable drawable) {
            placeholder = drawable;
            return this;
        }

        /** Decoding is done by BitmapFactory here, always as ARGB_8888. */
        public Builder setDecodeFormat(com.bumptech.glide.load.DecodeFormat format) {
            return this;
        }

        public void load() {
            if (placeholder != null) {
                view.setImageDrawable(placeholder);
            }
            loadImage(view, url, 0);
        }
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

    /** Fetches the image into the memory cache ahead of use; the listener, if any, gets the result. */
    public static void preloadBitmap(final String url, final BitmapLoadListener listener, int size) {
        YYTaskExecutor.execute(() -> {
            Bitmap bitmap = fetch(url);
            if (listener != null) {
                YYTaskExecutor.postToMainThread(() -> {
                    if (bitmap != null) {
                        listener.onResourceReady(bitmap);
                    } else {
                        listener.onLoadFailed(new java.io.IOException("cannot load " + url));
                    }
                });
            }
        });
    }

    private static final android.util.LruCache<String, Bitmap> CACHE = new android.util.LruCache<>(16);

    private static Bitmap fetch(String url) {
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap = decode(url);
        if (bitmap != null) {
            CACHE.put(url, bitmap);
        }
        return bitmap;
    }

    private static Bitmap decode(String url) {
        if (new java.io.File(url).isFile()) {
            return BitmapFactory.decodeFile(url);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : BitmapFactory.decodeStream(response.body().byteStream());
        } catch (Exception e) {
            MLog.error("ImageLoader", "load %s failed: %s", url, e);
            return null;
        }
    }
}
