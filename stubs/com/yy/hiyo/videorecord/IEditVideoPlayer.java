// Stand-in for the host app's video edit player (com.yy.hiyo.videorecord): previews a recorded
// video in a container, with background music and a merged second video.
package com.yy.hiyo.videorecord;

import android.view.View;
import android.view.ViewGroup;

import com.yy.hiyo.videorecord.bean.AddBackgroundConfig;

public interface IEditVideoPlayer {
    interface ICreateCallback {
        void onPrepared();
    }

    interface ICombineCallback {
        void onSuccess();

        void onError();
    }

    interface IPlayCallback {
        void onStart();

        void onComplete();

        void onError();
    }

    void create(ViewGroup container, String path, ICreateCallback callback);

    void setOnClickListener(View.OnClickListener listener);

    void addBackgroundMusic(AddBackgroundConfig config);

    void combineVideo(String path, String backgroundPath, ICombineCallback callback);

    void play(IPlayCallback callback);

    void pause();

    void destroy();
}
