// Stand-in for the host app's "new" tag (com.yy.appbase.ui.widget): shows and plays the tag's
// SVGA in the item's view of the given id, or hides it.
package com.yy.appbase.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;

public class NewTagSvgaPlayer {
    private final SVGAImageView svgaView;
    private final DResource resource;

    public NewTagSvgaPlayer(View itemView, int svgaViewId, DResource resource) {
        this.svgaView = itemView.findViewById(svgaViewId);
        this.resource = resource;
    }

    public void updateNewTag(boolean show) {
        if (svgaView == null) {
            return;
        }
        if (!show) {
            svgaView.stopAnimation();
            svgaView.setVisibility(View.GONE);
            return;
        }
        svgaView.setVisibility(View.VISIBLE);
        DyResLoader.INSTANCE.loadSvga(svgaView, resource, new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity item) {
                svgaView.startAnimation();
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }
}
