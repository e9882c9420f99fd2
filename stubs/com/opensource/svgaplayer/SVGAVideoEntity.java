// Stand-in for the SVGA player (com.opensource.svgaplayer): the renderer is not rebuilt; an
// animation is known by its file.
package com.opensource.svgaplayer;

import java.io.File;

public class SVGAVideoEntity {
    private final File file;

    public SVGAVideoEntity(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
