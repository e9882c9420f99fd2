// Stand-in for the host app's video play service (com.yy.hiyo.videorecord): hands out an edit player.
package com.yy.hiyo.videorecord;

import com.yy.appbase.service.IService;

public interface IVideoPlayService extends IService {
    IEditVideoPlayer getEditVideoPlayer();
}
