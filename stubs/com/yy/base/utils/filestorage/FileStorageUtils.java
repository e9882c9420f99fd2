// Stand-in for the host app's file storage (com.yy.base.utils.filestorage): text files in the app's files dir.
package com.yy.base.utils.filestorage;

import com.yy.base.env.RuntimeContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileStorageUtils {
    private static final FileStorageUtils INSTANCE = new FileStorageUtils();

    public static FileStorageUtils getInstance() {
        return INSTANCE;
    }

    private File file(boolean internal, String name) {
        File dir = internal ? RuntimeContext.sApplicationContext.getFilesDir() : RuntimeContext.sApplicationContext.getExternalFilesDir(null);
        return new File(dir, name);
    }

    public void saveToFile(boolean internal, String text, String name) {
        try {
            Files.write(file(internal, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getStrFromFile(boolean internal, String name) {
        File f = file(internal, name);
        try {
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }
}
