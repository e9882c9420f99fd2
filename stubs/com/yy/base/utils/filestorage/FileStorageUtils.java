// Stand-in for the host app's base library (com.yy.base.utils.filestorage): the app's storage
// folders, under the application's cache folder.
package com.yy.base.utils.filestorage;

import com.yy.base.env.RuntimeContext;

import java.io.File;

public final class FileStorageUtils {
    private static final FileStorageUtils INSTANCE = new FileStorageUtils();

    public static FileStorageUtils getInstance() {
        return INSTANCE;
    }

    public String getTempDir() {
        File dir = new File(RuntimeContext.sApplicationContext.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
