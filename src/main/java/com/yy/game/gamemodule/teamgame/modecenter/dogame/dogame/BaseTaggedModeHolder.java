/*
 * Base for game-mode card holders that can show a status tag and a guide animation; subclasses
 * call showTag and showGuide from their bind step. The constructor looks up the tag view (id dB)
 * and the guide SVGA view (id gh) once; if either is absent from the layout, the matching method
 * does nothing. Because holders are reused for other rows, both methods set the view's visibility
 * on every call rather than relying on the previous row's state.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;
import android.view.ViewGroup;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.ui.widget.NewTagSvgaPlayer;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.R;
import com.yy.game.GameResources;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.game.base.widget.GameTagView;

public abstract class BaseTaggedModeHolder<T extends com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem> extends BaseModeItemHolder<T> {

    /**
     * Shared by all instances; it is the animation played for tag type 3.
     */
    private static final DResource newTagRes = GameResources.NEW_TAG_GAME_ROW_SVGA;

    private GameTagView tagView;
    private SVGAImageView svgaView;

    protected BaseTaggedModeHolder(View view) {
        super(view);
        tagView = view.findViewById(R.id.dB);
        svgaView = view.findViewById(R.id.gh);
    }

    protected void showTag(int tagType, String tagUrl) {
        if (tagView == null) {
            return;
        }

        // Reset to the text-tag look first, because the image branch below shrinks the view to 37
        // × 21 dp and clears the padding; without this reset, a reused holder would keep those
        // values for a text tag.
        tagView.setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagView.setBackgroundResource(R.drawable.e);
        tagView.setTextSize(13f);
        tagView.setPadding(
                ResolutionUtils.dip2Px(7F),
                ResolutionUtils.dip2Px(2F),
                ResolutionUtils.dip2Px(4F),
                ResolutionUtils.dip2Px(5F)
                );
        // Only type 3 shows the new-tag animation, on the view with id V inside this row; other
        // types turn it off, so a reused holder does not keep it.
        new NewTagSvgaPlayer(itemView, R.id.V, newTagRes).updateNewTag(tagType == 3);
        // 0 hides the tag; 1, 2 and 3 show text labels, 3 with the packagegame colour and 1 and 2
        // with finallygame.
        if (tagType == 0) {
            tagView.setVisibility(View.GONE);
        } else if (tagType == 3) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(R.string.x);
            tagView.setContentBgColor(ResourceUtils.getColor(R.color.packagegame));
        } else if (tagType == 2) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setContentBgColor(ResourceUtils.getColor(R.color.finallygame));
            tagView.setText(R.string.newgame);
        } else if (tagType == 1) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(R.string.w);
            tagView.setContentBgColor(ResourceUtils.getColor(R.color.finallygame));
        } else {
            // any other type shows the image tag from the url
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(null);
            // A fixed 37 × 21 dp, converted to pixels, holds the image, with zero padding so the
            // image fills it.
            tagView.setSize(ResolutionUtils.dip2Px(37.0F), ResolutionUtils.dip2Px(21.0F));
            tagView.setBgUrl(tagUrl);
            tagView.setPadding(0, 0, 0, 0);
        }
    }

    protected void showGuide(boolean show) {
        if (svgaView == null) {
            return;
        }

        if (show) {
            svgaView.setVisibility(View.VISIBLE);
            // Loads the guide animation each time show is true and starts it once loading
            // finishes; a failed load is ignored.
            DyResLoader.INSTANCE.loadSvga(svgaView, GameResources.MATCH_GUIDE_SVGA,
                    new ISvgaLoadCallback() {
                        @Override
                        public void onFinished(SVGAVideoEntity videoItem) {
                            if (svgaView != null) {
                                svgaView.startAnimation();
                            }
                        }

                        @Override
                        public void onFailed(Exception e) {

                        }
                    });
        } else {
            // Hiding only changes visibility; no load is started.
            svgaView.setVisibility(View.GONE);
        }

    }
}
