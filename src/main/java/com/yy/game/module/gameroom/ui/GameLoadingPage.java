/*
 * Full-screen loading page for a game, shown in one of two modes chosen by the callback's loading
 * type: an info mode with background, icon, name, a percentage bar and rotating tips, or a plain
 * loading mode that plays an SVGA animation. In info mode a main-thread runnable ticks once a
 * second and raises the shown progress along an arctangent curve that stays below 100; a positive
 * delay from the callback later reveals the cancel button. hideLoading removes both posted
 * runnables, stops the tips and hides the page, while detaching removes only the tick. The
 * callback must be set before bindGameInfo, since the mode and resource are read then.
 */
package com.yy.game.module.gameroom.ui;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.appbase.ui.widget.image.RoundConerImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.svga.ISvgaLoadCallback;
import com.yy.game.R;
import com.yy.game.GameResources;
import com.yy.game.wight.GameTipsView;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.inner.DResource;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GameLoadingPage extends YYRelativeLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingPageType {
        /**
         * This is the only listed type; any other value returned by getLoadingType selects the
         * SVGA loading mode.
         */
        int INFO_TYPE = 2;
    }
    LoadingCallback callback;

    public interface LoadingCallback {
        @Nullable
        DResource getResource();
        @LoadingPageType int getLoadingType();
        default long getDelayMillis() {
            // The default of -1 means the cancel button is never scheduled; only a positive delay
            // posts it.
            return -1;
        }
        void onCancel();
        default List<String> getTips() {
            return new ArrayList<>();
        }
    }

    public void setCallback(LoadingCallback callback) {
        this.callback = callback;
    }

    SVGAImageView svgaProgress;
    RecycleImageView bgImage;
    YYTextView hintText;
    RoundConerImageView iconImage;
    YYTextView gameNameText;
    YYTextView progressText;

    YYRelativeLayout infoLayout;
    YYRelativeLayout loadingLayout;

    ProgressBar progressBar;
    RecycleImageView cancelButton;
    GameTipsView tipsView;

    public GameLoadingPage(Context context) {
        super(context);
        initView(context);
    }

    /** The page's views; a page of another kind (the cloud game's) lays out its own. */
    public void initView(Context context) {
        init(context);
    }

    public void bindGameInfo(GameInfo info) {
        refreshInfo(info);
    }

    public void updateProgress(long progress) {
        setProgress(progress);
    }

    public void stopLoading() {
        hideLoading();
    }

    public void resetLoading() {
    }

    public void onRecycle() {
    }

    public void init(Context context) {
        // With this view passed as the parent the layout is attached to it, so root is this page
        // itself.
        View root = inflate(context, R.layout.thisgame, this);
        root.setBackgroundColor(ResourceUtils.getColor(R.color.c));

        svgaProgress = root.findViewById(R.id.fY);
        // Forward fill mode together with clearsAfterStop(false) leaves the last frame showing
        // when playback stops.
        svgaProgress.setFillMode(SVGAImageView.FillMode.Forward);
        svgaProgress.setClearsAfterStop(false);
        MLog.info("GameLoadingPage","loading game progress bar start");

        bgImage = root.findViewById(R.id.S);
        hintText = root.findViewById(R.id.hw);
        hintText.setVisibility(GONE);

        iconImage = root.findViewById(R.id.C);
        gameNameText = root.findViewById(R.id.F);

        infoLayout = root.findViewById(R.id.cf);
        progressText = root.findViewById(R.id.gI);


        loadingLayout = root.findViewById(R.id.cc);

        progressBar = root.findViewById(R.id.H);
        cancelButton = root.findViewById(R.id.am);


        tipsView = root.findViewById(R.id.gq);

        // Clicks are forwarded to the callback and ignored while none is set.
        cancelButton.setOnClickListener(v -> {
            if(callback != null) {
                callback.onCancel();
            }
        });
        // Runs after every view has been looked up, handing the root and three views to the hook,
        // which is empty here.
        onViewsBound(root, svgaProgress, bgImage, hintText);
    }

    public void onViewsBound(View root, SVGAImageView svgaProgress, RecycleImageView bgImage, YYTextView hintText) {

    }

    public RecycleImageView getBgImage() {
        return bgImage;
    }

    public void stopSvgaAnimation() {
        svgaProgress.stopAnimation(true);
    }

    public void showTips(List<String> tips) {
        if (tipsView != null ) {
            tipsView.setTips(tips);
            tipsView.startTips();
        }
    }

    private DResource resolveResource() {
        // With no callback, or a callback returning null, the bundled default SVGA is used.
        DResource resource = callback == null ? null : callback.getResource();
        if( resource == null ){
            resource = GameResources.GAME_LOADING_SVGA;
        }
        return resource;
    }

    public void loadProgressAnimation(){
        DyResLoader.INSTANCE.loadSvga(svgaProgress, resolveResource(), new ISvgaLoadCallback() {
            @Override
            public void onFinished(SVGAVideoEntity videoItem) {
                MLog.error("GameLoadingPage","loading game progress bar success");
                if (svgaProgress != null) {
                    svgaProgress.startAnimation();
                }
            }
            @Override
            public void onFailed(Exception e) {
                MLog.error("GameLoadingPage","loading game progress bar fail!!!");
            }
        });
    }

    public void showLoadingState(){
        loadingLayout.setVisibility(VISIBLE);
        infoLayout.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        loadProgressAnimation();
    }

    public void refreshInfo(GameInfo info) {
        // Without a callback the page always falls back to the SVGA loading mode.
        if (callback != null && callback.getLoadingType() == LoadingPageType.INFO_TYPE) {
            showGameInfo(info);
        }else {
            showLoadingState();
        }
    }

    private int elapsedSeconds = 1;
    /**
     * Each run shows progress for the current second, counts up and posts itself again, so ticking
     * goes on until the runnable is removed.
     */
    private Runnable tickRunnable = () -> {
        updateProgress();
        elapsedSeconds++;
        scheduleTick();
    };

    private void scheduleTick() {
        // Removing before posting keeps only one tick pending even if showGameInfo runs twice.
        YYTaskExecutor.removeRunnableFromMainThread(tickRunnable);
        YYTaskExecutor.postToMainThread(tickRunnable, 1000);
    }

    private void updateProgress() {
        double x = elapsedSeconds / 3.5;
        // atan stays below π/2, so the value stays below 100: second 1 gives atan(0.286)/π × 200 ≈
        // 17, second 3.5 gives exactly 50, second 7 gives 70 and second 35 gives 93.
        int progress = (int)(Math.atan(x) / Math.PI * 2 * 100);
        setProgress(progress);
    }

    public void showGameInfo(GameInfo info){
        loadingLayout.setVisibility(GONE);
        infoLayout.setVisibility(VISIBLE);
        DyResLoader.INSTANCE.loadImage(bgImage, GameResources.COMMON_GAME_LOADING_BG_PNG);
        // info is dereferenced here, so info mode requires non-null game info.
        ImageLoader.loadImage(iconImage, info.getIconUrl());
        gameNameText.setText(info.getGname());

        // The count restarts at 1, so the first tick, one second later, shows 17 percent.
        elapsedSeconds = 1;
        scheduleTick();

        if (callback != null) {
            if ( !callback.getTips().isEmpty() ) {
                showTips(callback.getTips());
            }
            long delay = callback.getDelayMillis();
            if (delay > 0) {
                // This post is not preceded by a removal, so each call to showGameInfo queues
                // another reveal.
                YYTaskExecutor.postToMainThread(showCloseRunnable, delay);
            }
        }
    }

    private Runnable showCloseRunnable = () -> {
        setCloseButtonVisible(true);
    };

    void hideLoading() {
        YYTaskExecutor.removeRunnableFromMainThread(tickRunnable);
        YYTaskExecutor.removeRunnableFromMainThread(showCloseRunnable);
        if (tipsView != null ) {
            tipsView.stopTips();
        }
        setVisibility(GONE);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the tick is removed here; a pending close-button reveal stays queued.
        if (tickRunnable != null) {
            YYTaskExecutor.removeRunnableFromMainThread(tickRunnable);
        }
    }

    public void setProgress(long progress){
        // The value is cast to int for the bar and inserted as text into a string resource for the
        // label.
        progressBar.setProgress((int)progress);
        progressText.setText(String.format(ResourceUtils.getString(R.string.d), String.valueOf(progress)));
    }

    public void setCloseButtonVisible(boolean visible){
        if(visible){
            cancelButton.setVisibility(VISIBLE);
        }else {
            cancelButton.setVisibility(GONE);
        }
    }
}
