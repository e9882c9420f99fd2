// Device stand-in for the host app's video recorder (com.yy.hiyo.videorecord): there is no camera,
// so the recorder keeps the effect values it is given and numbers the LUTs added; the sticker
// panel is an empty panel on the window; the face-engine check fails.
package com.yy.hiyo.videorecord;

import android.media.MediaMetadataRetriever;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.YYFileUtils;
import com.yy.hiyo.videorecord.bean.CreateExporterConfig;
import com.yy.hiyo.videorecord.bean.EffectConfig;

import java.io.File;
import java.io.IOException;

import android.content.Context;

import com.yy.framework.core.ui.BasePanel;
import com.yy.framework.core.ui.DefaultWindow;

import java.util.HashMap;
import java.util.Map;

public class DeviceVideoRecordService implements IVideoRecordService {

    public static class Recorder implements IVideoRecord {
        public boolean frontCamera = true;
        private float beauty;
        private float thinFace;
        public final Map<Integer, String> luts = new HashMap<>();
        private int nextLut = 1;

        @Override
        public void switchCamera() {
            frontCamera = !frontCamera;
        }

        @Override
        public void changeBeauty(float value) {
            beauty = value;
        }

        @Override
        public void changeThinFace(float value) {
            thinFace = value;
        }

        @Override
        public float getCurBeauty() {
            return beauty;
        }

        @Override
        public float getCurThinFace() {
            return thinFace;
        }

        @Override
        public void addLuts(String path, IAddEffectCallback callback) {
            int id = nextLut++;
            luts.put(id, path);
            callback.onSuccess(id);
        }

        @Override
        public void removeLuts(int effectTagId) {
            luts.remove(effectTagId);
        }

        /** No encoder: the export writes the recorded video unchanged to the target. */
        @Override
        public IVideoExport createExporterNew(CreateExporterConfig config, IExportRecordCallback callback) {
            callback.onCreate();
            return new IVideoExport() {
                private int nextId = 1;

                @Override
                public void addCombine(String path, String backgroundPath, IAddEffectCallback cb) {
                    cb.onSuccess(nextId++);
                }

                @Override
                public void addEffect(EffectConfig effect, IAddEffectCallback cb) {
                    cb.onSuccess(nextId++);
                }

                @Override
                public void export() {
                    YYTaskExecutor.execute(() -> {
                        try {
                            YYFileUtils.copy(new File(config.origin), new File(config.target));
                            callback.onEnd(config.target);
                        } catch (IOException e) {
                            callback.onExportError(1, e.toString());
                        }
                    });
                }

                @Override
                public void destroy() {
                }
            };
        }

        /** Effects are numbered with the LUTs; the recorder keeps the folder played. */
        @Override
        public void playEffect(com.yy.hiyo.videorecord.bean.EffectConfig config, IAddEffectCallback callback) {
            int id = nextLut++;
            luts.put(id, config.effectPath);
            callback.onSuccess(id);
        }
    }

    @Override
    public IStickerPanel getStickerView(IVideoRecord record, final Context context) {
        return new IStickerPanel() {
            private final BasePanel panel = new BasePanel(context);

            @Override
            public void showPanel(DefaultWindow window) {
                window.getPanelLayer().showPanel(panel, true);
            }

            @Override
            public void hidePanel(DefaultWindow window) {
                window.getPanelLayer().hidePanel(panel, true);
            }

            @Override
            public void resetState() {
            }
        };
    }

    @Override
    public IVideoRecord getVideoRecord() {
        return new Recorder();
    }

    @Override
    public int getVideoWidth(String path) {
        return videoSize(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    @Override
    public int getVideoHeight(String path) {
        return videoSize(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    private static int videoSize(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String size = retriever.extractMetadata(key);
            return size == null ? 0 : Integer.parseInt(size);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public float getMaxBeauty() {
        return 100f;
    }

    @Override
    public float getMaxThinFace() {
        return 100f;
    }

    /** There is no face engine on this device: the check fails. */
    @Override
    public void checkVenusInit(com.yy.appbase.callback.ICommonCallback<Boolean> callback) {
        callback.onFail(-1, "no face engine");
    }
}
