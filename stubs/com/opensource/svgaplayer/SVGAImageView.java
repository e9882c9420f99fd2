// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, JitPack only): the SVGA renderer is not
// rebuilt, so this is a plain ImageView that keeps its loop count and shows whatever drawable it is
// given.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int loopCount;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    private boolean animating;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;

    /** What the view shows once the animation stops: its last frame, or its first. */
    public enum FillMode {
        Backward, Forward
    }

    public void setFillMode(FillMode mode) {
        fillMode = mode;
    }

    public void setClearsAfterStop(boolean clears) {
        clearsAfterStop = clears;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    private SVGAVideoEntity videoItem;
    private SVGADynamicEntity dynamicItem;

    /** The animation to play, with the images that replace some of its layers. */
    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, null);
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        // No drawable is set, unlike the library.
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    private SVGACallback callback;

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    /** Plays the loaded animation; with no renderer there is nothing to draw, only the state. */
    public void startAnimation() {
        // The callback is never told of a step or finish, unlike the library.
        animating = true;
    }

    public void stopAnimation() {
        animating = false;
    }

    /** Stops; with clear, the last frame is taken off the view too. */
    public void stopAnimation(boolean clear) {
        stopAnimation();
        if (clear) {
            setImageDrawable(null);
        }
    }

    public boolean isAnimating() {
        return animating;
    }
}
