// Stand-in for the host app's SVGA view (com.yy.framework.core.ui.svga): the SVGA view of the
// framework; the renderer is not rebuilt, so it keeps what it is given to play.
package com.yy.framework.core.ui.svga;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class YYSvgaImageView extends SVGAImageView {
    public YYSvgaImageView(Context context) {
        super(context);
    }

    public YYSvgaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
