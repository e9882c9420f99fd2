// Stand-in for the host app's base library (com.yy.base.utils): unzipping a file.
package com.yy.base.utils;

import com.yy.base.logger.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class YYFileUtils {
    private YYFileUtils() {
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
                    copy(in, os, buffer);
                }
            }
        } catch (IOException e) {
            MLog.error("YYFileUtils", "unZip %s: %s", zipPath, e);
            return false;
        }
        return !isDelete || new File(zipPath).delete();
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
