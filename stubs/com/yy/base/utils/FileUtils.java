// Stand-in for the host app's base library (com.yy.base.utils): deletes a file.
package com.yy.base.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static long getFileSize(java.io.File file) {
        return file.isFile() ? file.length() : 0L;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
