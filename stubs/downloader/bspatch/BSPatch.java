// Stand-in for the native bspatch wrapper (downloader.bspatch): hands on to io.sigpipe:jbsdiff.
package downloader.bspatch;

import io.sigpipe.jbsdiff.Patch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public final class BSPatch {
    private BSPatch() {
    }

    /** Writes oldFile patched with patchFile to newFile; 1 on success. ext is not used here. */
    public static int patchFast(File oldFile, File newFile, File patchFile, int ext) throws IOException {
        byte[] old = Files.readAllBytes(oldFile.toPath());
        byte[] patch = Files.readAllBytes(patchFile.toPath());
        if (newFile.getParentFile() != null) {
            newFile.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(old, patch, out);
            return 1;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
