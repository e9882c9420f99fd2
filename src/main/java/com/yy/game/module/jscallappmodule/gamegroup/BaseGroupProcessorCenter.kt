/*
 * Routes each group request through an ordered list of processors. Subclasses fill the list in
 * bind, which first stores the notifier and clears any earlier processors. release shuts every
 * processor down and empties the list.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.base.logger.MLog
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupProcessor

open class BaseGroupProcessorCenter(private val groupId: String) {

    private var notifier: IGroupNotifier? = null

    protected val processors = mutableListOf<IGroupProcessor>()

    open fun bind(groupId: String, notifier: IGroupNotifier) {
        this.notifier = notifier
        processors.clear()
    }

    fun dispatch(requestEntity: GroupRequest) {
        // The first processor whose handle returns true claims the request, and later processors
        // never see it.
        for (processor in processors) {
            if (processor.handle(requestEntity)) {

                return
            }
        }
        MLog.error(TAG, "no processor handle the request!!!$requestEntity")
    }

    fun release() {
        processors.forEach {
            it.release()
        }
        processors.clear()
    }

    companion object {
        private const val TAG = "GGTAG_BaseGroupProcessorCenter"
    }

}
