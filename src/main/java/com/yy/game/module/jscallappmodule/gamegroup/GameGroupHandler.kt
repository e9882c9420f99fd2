/*
 * Receives group requests from the game, parses them off the main thread and hands each one, on
 * the main thread, to the processor center registered for its group id. A center is created for
 * the current game's id when a game starts and is kept in a concurrent map. release shuts every
 * center down and forgets them all.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.gamegroup.base.IGameGroupFunc
import com.yy.game.module.jscallappmodule.gamegroup.module.stats.GroupModuleStats
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import java.util.concurrent.ConcurrentHashMap

/*
 * 小队请求处理，按小队ID管理处理中心
 */
class GameGroupHandler(val iGameGroupFunc: IGameGroupFunc) : BaseGroupCallAppHandler(iGameGroupFunc) {

    private val mGroupCenters = ConcurrentHashMap<String, BaseGroupProcessorCenter>()

    /**
     * One notifier is shared by every center, so all responses and pushes flow back through this
     * handler's group func.
     */
    private val notifier = GroupNotifier(this)

    fun createGroupCenter() {
        // The id is the current game's gid, or an empty string when no game is current.
        val groupId = iGameGroupFunc.getGroupId()
        val center = ChannelGroupProcessorCenter(groupId)
        center.bind(groupId, notifier)
        mGroupCenters[groupId] = center
        GroupModuleStats.report()
    }

    override fun getType(): String = "hg.sendGroupReq"

    override fun getEvent(): CocosProxyType? = CocosProxyType.groupInterface

    override fun getTypeCallback(): String = "hg.sendGroupReq.callback"

    override fun getEventCallback(): CocosProxyType? = CocosProxyType.onGroupInterfaceCallback


    override fun <E> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        // Parsing runs on a worker thread and dispatch is posted to the main thread, so processors
        // always handle requests on the main thread.
        YYTaskExecutor.execute {
            MLog.info(TAG, "callApp reqJson:$reqJson")
            val request = JsonParser.parseJsonObject(
                reqJson as? String,
                GroupRequest::class.java
            )
            YYTaskExecutor.postToMainThread(
                GroupDispatchTask(
                    request,
                    callback
                )
            )
        }
    }

    override fun release() {
        mGroupCenters.forEach {
            it.value.release()
        }
        mGroupCenters.clear()
    }

    /** Attaches the game's callback and hands the request to the center of its group. */
    private inner class GroupDispatchTask(private val request: GroupRequest?, private val callback: IComGameCallAppCallBack) : Runnable {
        override fun run() {
            if (request == null) {
                MLog.error(TAG, "parse obj error!!!")
                return
            }
            request.callBack = callback
            // A request without a groupId is looked up under the empty key, which matches only a
            // center created while no game was current.
            mGroupCenters[request.groupId ?: ""]?.dispatch(request) ?: MLog.error(TAG, "no group center for $request")
        }
    }

    companion object {
        private const val TAG = "GGTAG_GameGroupHandler"
    }

}

/**
 * Adds release so the owning module can tear its handlers down when it is destroyed.
 */
abstract class BaseGroupCallAppHandler(private val mGameGroupCallback: IGameGroupFunc) :
    IGameCallAppHandler {
    abstract fun release()
}
