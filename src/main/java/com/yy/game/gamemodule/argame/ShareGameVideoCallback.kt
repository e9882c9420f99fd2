/*
 * Proto callback for the share-game-video request that only logs the response or error under the
 * GameVideoShareModel tag. Both overrides call super first, so the base class handling still runs.
 */
package com.yy.game.gamemodule.argame

import com.yy.base.logger.MLog
import com.yy.hiyo.proto.callback.SimpleProtoCallback
import net.ihago.bbs.srv.mgr.ShareGameVideoRes

class ShareGameVideoCallback internal constructor() : SimpleProtoCallback<ShareGameVideoRes>() {

    override fun onResponse(res: ShareGameVideoRes, code: Long, msg: String?) {
        super.onResponse(res, code, msg)
        MLog.info("GameVideoShareModel", "uploadMediaUrl, onResponse, code=$code, msg=$msg")
    }

    override fun onError(reason: String?, code: Int) {
        super.onError(reason, code)
        MLog.info("GameVideoShareModel", "uploadMediaUrl, onFailure, code=$code, msg=$reason")
    }


}
