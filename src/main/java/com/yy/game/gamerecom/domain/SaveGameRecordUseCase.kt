/*
 * Records each time a recommended game is shown to the current user, counting shows per game id in
 * a per-user database box. The lookup is asynchronous, so save returns at once and the record is
 * written later in the callback.
 */
package com.yy.game.gamerecom.domain

import com.yy.appbase.data.MyBox
import com.yy.appbase.data.RecommendGameRecordDbBean
import com.yy.appbase.service.IDBService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog

object SaveGameRecordUseCase {

    private val dbService by lazy {
        ServiceManagerProxy.getInstance().getService(IDBService::class.java)
    }

    /**
     * exit is stored on the record as given. When it is true, the count can also grow past 3.
     */
    fun save(gid: String, exit: Boolean = false) {
        val box = dbService.boxForCurUser(RecommendGameRecordDbBean::class.java)
        if (box == null) {
            MLog.error("SaveGameRecordUseCase", "DBService is not available.")
            return
        }
        box.getItemByIndex(gid, object : MyBox.IGetItemsCallBack<Any?> {
            override fun onLoaded(list: ArrayList<Any?>?) {
                // With no record yet, counting starts at 1.
                if (list.isNullOrEmpty()) {
                    val bean = RecommendGameRecordDbBean(gid, 1, exit)
                    box.updateItem(bean, true)
                    return
                }

                val bean = list[0] as? RecommendGameRecordDbBean
                if (bean == null) {
                    val newBean = RecommendGameRecordDbBean(gid, 1, exit)
                    box.updateItem(newBean, true)
                } else {
                    // A clicked game is never updated again, so its count stays fixed.
                    if (bean.isClicked) {
                        return
                    }
                    // For example, a record with 3 shows is left unchanged unless exit is true,
                    // which raises it to 4.
                    if (bean.showTimes >= 3 && !exit) {
                        return
                    }
                    // Only the first record returned is counted from. It is replaced by a new bean
                    // rather than edited.
                    val newBean = RecommendGameRecordDbBean(bean.gid, bean.showTimes + 1, exit)
                    box.deleteItem(bean)
                    box.updateItem(newBean, true)
                }
            }
        })
    }
}
