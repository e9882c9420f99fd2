// Stand-in for the host app's IM PK callbacks (com.yy.hiyo.game.service.callback): the PK server's
// answers and notices about a PK invite made over IM.
package com.yy.hiyo.game.service.callback;

import com.yy.hiyo.game.base.BaseGameReqBean;
import com.yy.hiyo.game.base.IMGamePkAcceptNotifyBean;
import com.yy.hiyo.game.base.IMGamePkCancelNotifyBean;
import com.yy.hiyo.game.base.IMGamePkNotifyBean;
import com.yy.hiyo.game.base.IMGameResBean;
import com.yy.hiyo.game.base.IMPKAcceptResBean;

public interface IIMPKGameListener {
    void onPkGameImPkRes(IMGameResBean resBean);

    void onPkAcceptRes(IMPKAcceptResBean acceptResBean);

    void onPKGameNotify(IMGamePkNotifyBean notifyBean);

    void onPKGameAccptNotify(IMGamePkAcceptNotifyBean notifyBean);

    void onPKGameCancelNotify(IMGamePkCancelNotifyBean cancelNotifyBean);

    void onPkCancelRes();

    void onPkFail(BaseGameReqBean baseBean);
}
