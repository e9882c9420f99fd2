// Stand-in for the host app's base library (com.yy.base.utils): file copy.
package com.yy.base.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class YYFileUtils {
    private YYFileUtils() {
    }

    /** The app's cache folder for temporary files. */
    public static String getYYTempDir() {
        return com.yy.base.env.RuntimeContext.sApplicationContext.getCacheDir().getAbsolutePath();
    }

    public static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
