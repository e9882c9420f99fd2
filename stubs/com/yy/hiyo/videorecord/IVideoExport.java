// Stand-in for the host app's video exporter (com.yy.hiyo.videorecord): adds a merged video and
// effects to a recorded video, then writes the result.
package com.yy.hiyo.videorecord;

import com.yy.hiyo.videorecord.bean.EffectConfig;

public interface IVideoExport {
    void addCombine(String path, String backgroundPath, IVideoRecord.IAddEffectCallback callback);

    void addEffect(EffectConfig config, IVideoRecord.IAddEffectCallback callback);

    void export();

    void destroy();
}
