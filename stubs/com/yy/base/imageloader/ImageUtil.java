// Stand-in for the host app's image loader (com.yy.base.imageloader): decodes a picture file,
// sampled down by powers of two until it fits the config's size.
package com.yy.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtil {
    private ImageUtil() {
    }

    public static Bitmap decodeSampledBitmapFile(String path, ImageConfig config, boolean rgb565) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > config.maxWidth || options.outHeight / sample > config.maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = rgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(path, options);
    }
}
