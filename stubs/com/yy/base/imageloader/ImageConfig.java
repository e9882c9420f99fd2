// Stand-in for the host app's image loader (com.yy.base.imageloader): the size a picture is
// decoded to; the full config keeps the picture's own size.
package com.yy.base.imageloader;

public class ImageConfig {
    final int maxWidth;
    final int maxHeight;

    public ImageConfig(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public static ImageConfig fullImageConfig() {
        return new ImageConfig(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }
}
