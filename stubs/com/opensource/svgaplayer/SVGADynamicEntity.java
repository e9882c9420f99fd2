// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only): images that replace
// named layers of an animation.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    private final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    public Bitmap getDynamicImage(String key) {
        return images.get(key);
    }
}
