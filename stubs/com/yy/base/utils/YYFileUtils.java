// Stand-in for the host app's file helpers (com.yy.base.utils): copy, delete, size, md5 check, unzip.
package com.yy.base.utils;

import com.yy.base.logger.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class YYFileUtils {
    private YYFileUtils() {
    }

    /** The app's cache folder for temporary files. */
    public static String getYYTempDir() {
        return com.yy.base.env.RuntimeContext.sApplicationContext.getCacheDir().getAbsolutePath();
    }

    public static boolean isFileExisted(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes an empty file, and its folders; null when it cannot. */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            ensureFileDirExists(path);
            file.createNewFile();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static void copy(File from, File to) throws IOException {
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Deletes a file or a folder with everything in it. */
    /** Makes the folder a path ending in a separator names (or the parent of a file path). */
    public static void ensureFileDirExists(String path) {
        File f = new File(path);
        (path.endsWith(File.separator) ? f : f.getParentFile()).mkdirs();
    }

    /** A byte count in megabytes, two decimals, e.g. "1.50M". */
    public static String getFileSizeInMBytes(long bytes) {
        return String.format(java.util.Locale.US, "%.2fM", bytes / 1048576.0);
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        removeDirFiles(file.getPath());
        return file.delete();
    }

    /** Empties a folder, keeping the folder itself. */
    public static void removeDirFiles(String dir) {
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }

    /** True when the file exists and its md5 equals md5 (case ignored); flags are not used here. */
    public static boolean checkFileMd5(File file, String md5, int flags) {
        return file != null && file.isFile() && md5 != null && md5.equalsIgnoreCase(getFileMd5(file));
    }

    /** Unpacks zipPath into dstPath (entries may not leave it); deletes the zip after if asked. */
    public static boolean unZip(String zipPath, String dstPath, boolean isDelete) {
        File dst = new File(dstPath);
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String root = dst.getCanonicalPath() + File.separator;
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(dst, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            MLog.error("YYFileUtils", "unZip %s: %s", zipPath, e);
            return false;
        }
        return !isDelete || new File(zipPath).delete();
    }

    /** The last part of a path, after its last '/'. */
    public static String getFileName(String path) {
        return path == null ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
