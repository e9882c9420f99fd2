// Stand-in for the host app's view snapshot helper (com.yy.base.imageloader): draws a view into a
// bitmap and writes bitmaps to files.
package com.yy.base.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.yy.base.logger.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ViewImage {
    private ViewImage() {
    }

    /** Lays out a view that is not on screen at 720 pixels wide; null when it has no size. */
    public static Bitmap getViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Returns the saved file's path, or "" when it could not be written. */
    public static String saveImgToLocal(Bitmap bitmap, String fileName, String dir, Bitmap.CompressFormat format) {
        File file = new File(dir, fileName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            MLog.warn("ViewImage", "save %s failed: %s", file, e);
            return "";
        }
    }

    /** The album is the device's pictures folder under the app's files; falls back to dir. */
    public static String saveImgToAlbum(Bitmap bitmap, String fileName, String dir, Bitmap.CompressFormat format, boolean notify) {
        File album = com.yy.base.env.RuntimeContext.sApplicationContext
                .getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        return saveImgToLocal(bitmap, fileName, album != null ? album.getAbsolutePath() : dir, format);
    }
}
