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

    /** The app's external files folder, or its files folder when there is no external storage. */
    public String getExternalFileRootDir() {
        File dir = RuntimeContext.sApplicationContext.getExternalFilesDir(null);
        return (dir != null ? dir : RuntimeContext.sApplicationContext.getFilesDir()).getAbsolutePath();
    }

    /** The app's external cache folder, or its cache folder when there is no external storage. */
    public String getExternalCacheRootDir() {
        File dir = RuntimeContext.sApplicationContext.getExternalCacheDir();
        return (dir != null ? dir : RuntimeContext.sApplicationContext.getCacheDir()).getAbsolutePath();
    }

    /** A folder of the given name in the app's external files folder, made when missing. */
    public File getExternalFileDir(String name) {
        File dir = new File(getExternalFileRootDir(), name);
        dir.mkdirs();
        return dir;
    }

    public String getTempDir() {
        File dir = new File(RuntimeContext.sApplicationContext.getCacheDir(), "temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private java.io.File file(boolean internal, String name) {
        java.io.File dir = internal ? RuntimeContext.sApplicationContext.getFilesDir() : RuntimeContext.sApplicationContext.getExternalFilesDir(null);
        return new java.io.File(dir, name);
    }

    /** Writes a text file in the app's files folder (internal) or its external files folder. */
    public void saveToFile(boolean internal, String text, String name) {
        try {
            java.nio.file.Files.write(file(internal, name).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getStrFromFile(boolean internal, String name) {
        java.io.File f = file(internal, name);
        try {
            return f.exists() ? new String(java.nio.file.Files.readAllBytes(f.toPath()), java.nio.charset.StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
