// Device stand-in for the game's camera recorder with AR effects (com.yy.game.module.longgame.dogame):
// there is no camera, so a recording fails to start (error NO_CAMERA) and a snapshot fails (result
// 1, no path); switching camera, beauty and LUT effects run on the video-record stand-in's
// recorder (an effect package is unpacked by the sticker service first); the effect view's place
// and the mask and filter switches are kept.
package com.yy.game.module.longgame.dogame;

import com.yy.base.logger.MLog;
import com.yy.hiyo.videorecord.DeviceVideoRecordService;
import com.yy.hiyo.videorecord.IRecordCallbackV2;
import com.yy.hiyo.videorecord.IVideoRecord;

public class VideoRecorder {
    public static final int NO_CAMERA = -1;
    public final DeviceVideoRecordService.Recorder recorder = new DeviceVideoRecordService.Recorder();
    public boolean effectViewShown;
    public int effectStartMargin;
    public int effectTopMargin;
    public boolean mask;
    public boolean filter;

    /** Starts a recording of at most maxSeconds (-1: no limit). */
    public void startRecord(IRecordCallbackV2 callback, int maxSeconds) {
        MLog.info("VideoRecorder", "start recording, max %d s: no camera", maxSeconds);
        callback.onRecordStart(false);
        callback.onRecordError(NO_CAMERA);
    }

    /** Pauses the recording. */
    public void pauseRecord() {
        MLog.info("VideoRecorder", "pause: not recording");
    }

    /** Resumes the recording. */
    public void resumeRecord() {
        MLog.info("VideoRecorder", "resume: not recording");
    }

    /** Finishes the recording. */
    public void finishRecord() {
        MLog.info("VideoRecorder", "finish: not recording");
    }

    /** Switches between the front and back cameras. */
    public void switchCamera() {
        recorder.switchCamera();
    }

    public void takeSnapshot(IVideoRecord.ISnapShotCallback callback) {
        callback.onScreenSnapshot(1, "");
    }

    /** Adds a play effect (a package the sticker service unpacks). */
    public void addPlayEffect(String path, IVideoRecord.IAddEffectCallback callback) {
        com.yy.appbase.service.ServiceManagerProxy.getService(com.yy.hiyo.sticker.IStickerService.class).getPathByZip(path,
                new com.yy.game.module.video.effect.EffectStickerUnzipListener(new com.yy.game.module.video.effect.EffectCallbackSource(
                        new com.yy.game.module.video.effect.VideoRecordController(recorder), callback)));
    }

    /** Removes a play effect. */
    public void removePlayEffect(int effectId) {
        recorder.removeLuts(effectId);
    }

    /** Shows the effect view at the given margins. */
    public void showEffectView(int startMargin, int topMargin) {
        effectViewShown = true;
        effectStartMargin = startMargin;
        effectTopMargin = topMargin;
    }

    /** Hides the effect view. */
    public void hideEffectView() {
        effectViewShown = false;
    }

    /** Beauty on (full) or off. */
    public void setBeauty(boolean on) {
        recorder.changeBeauty(on ? 1f : 0f);
    }

    public void setMask(boolean on) {
        mask = on;
    }

    public void setFilter(boolean on) {
        filter = on;
    }
}
