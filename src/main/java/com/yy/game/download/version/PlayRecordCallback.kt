/*
 * Copies each play record's count from the current user's database into GameVersion by game id.
 */
package com.yy.game.download.version

import com.yy.appbase.data.GamePlayRecordBean
import com.yy.appbase.data.MyBox

class PlayRecordCallback internal constructor() : MyBox.IGetItemsCallBack<GamePlayRecordBean> {
    override fun onLoaded(datas: ArrayList<GamePlayRecordBean>?) {
        // A null list means nothing was loaded and is ignored.
        datas?.let {
            for (item in it) {
                GameVersion.updatePlayCount(item.gid, item.playTimes)
            }
        }
    }
}
