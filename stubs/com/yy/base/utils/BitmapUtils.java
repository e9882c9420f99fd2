// Stand-in for the host app's bitmap helpers (com.yy.base.utils): writes base64 image data to a
// file in the app's cache.
package com.yy.base.utils;

import android.util.Base64;

import com.yy.base.env.RuntimeContext;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The path of the file written, or "" when the data does not decode or cannot be written. */
    public static String base64ToFile(String base64, String name) {
        try {
            String data = base64.substring(base64.indexOf(',') + 1);
            File file = new File(RuntimeContext.sApplicationContext.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(data, Base64.DEFAULT));
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
