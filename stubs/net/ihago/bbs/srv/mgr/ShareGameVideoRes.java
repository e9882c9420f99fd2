// Stand-in for the protocol message net.ihago.bbs.srv.mgr.ShareGameVideoRes: the answer to a posted
// game video, made from the request (the server stand-in answers each request from what it was sent).
package net.ihago.bbs.srv.mgr;

import net.ihago.bbs.srv.game.VideoData;

public class ShareGameVideoRes {
    public final VideoData data;

    public ShareGameVideoRes() {
        this.data = null;
    }

    public ShareGameVideoRes(ShareGameVideoReq req) {
        this.data = req.data;
    }
}
