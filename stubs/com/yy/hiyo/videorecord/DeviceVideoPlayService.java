// Device stand-in for the host app's video edit player (com.yy.hiyo.videorecord): no video decoder
// here, so the player puts a plain view in the container, is prepared at once, keeps the music and
// merged video it is given, and "plays" (started, not finished) until paused or destroyed.
package com.yy.hiyo.videorecord;

import android.view.View;
import android.view.ViewGroup;

import com.yy.hiyo.videorecord.bean.AddBackgroundConfig;

import java.util.ArrayList;
import java.util.List;

public class DeviceVideoPlayService implements IVideoPlayService {
    @Override
    public IEditVideoPlayer getEditVideoPlayer() {
        return new IEditVideoPlayer() {
            private View view;
            private String music = "";
            private final List<String> merged = new ArrayList<>();
            private boolean playing;

            @Override
            public void create(ViewGroup container, String path, ICreateCallback callback) {
                view = new View(container.getContext());
                view.setTag(path);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                callback.onPrepared();
            }

            @Override
            public void setOnClickListener(View.OnClickListener listener) {
                view.setOnClickListener(listener);
            }

            @Override
            public void addBackgroundMusic(AddBackgroundConfig config) {
                music = config.path;
            }

            @Override
            public void combineVideo(String path, String backgroundPath, ICombineCallback callback) {
                merged.add(path + "|" + backgroundPath);
                callback.onSuccess();
            }

            @Override
            public void play(IPlayCallback callback) {
                playing = true;
                callback.onStart();
            }

            @Override
            public void pause() {
                playing = false;
            }

            @Override
            public void destroy() {
                playing = false;
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        };
    }
}
