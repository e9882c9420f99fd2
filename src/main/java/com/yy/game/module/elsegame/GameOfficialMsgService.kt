/*
 * Handles a game's official sub-account: following, unfollowing, reading account info and showing
 * a follow prompt, while the server work is left to SubAccountManager. showSubscribeDialog fetches
 * the user's sub-account info for the game and checks the pop mode and any existing membership. It
 * then opens a FollowDialog whose follow button calls subscribe. Each outcome reaches the caller
 * through SubscribeOfficialMsgCallback, and prompt and click events are logged through
 * OfficialMsgReport. Successful unsubscribes are broadcast to listeners kept in an in-memory list.
 */
package com.yy.game.module.elsegame

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.core.DefaultController
import com.yy.appbase.data.SubAccountDBBean
import com.yy.base.utils.StringUtils
import com.yy.framework.core.Environment
import com.yy.game.module.subaccount.follow.FollowDialog
import com.yy.game.module.subaccount.follow.SubAccountManager
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.game.service.IGameOfficialMsgService
import com.yy.hiyo.game.service.SubscribeOfficialMsgCallback
import com.yy.hiyo.game.service.callback.IGameOfficialUnsubscribeListener
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp
import net.ihago.base.api.subaccount.GetMySubAccountsResp
import net.ihago.base.api.subaccount.PopWindowMode
import net.ihago.base.api.subaccount.SubResp
import net.ihago.base.api.subaccount.UnSubResp

class GameOfficialMsgService(environment: Environment) : DefaultController(environment), IGameOfficialMsgService {

    /**
     * Filled by addUnSubscribeListener and read by notifyUnsubscribe; nothing in this class
     * removes entries.
     */
    private val unsubscribeListeners = mutableListOf<IGameOfficialUnsubscribeListener>()

    override fun subscribe(subAccountId: String, callback: SubscribeOfficialMsgCallback?) {
        // With an empty subAccountId the method returns without calling the callback at all.
        if (StringUtils.isNotEmpty(subAccountId)) {
            SubAccountManager.subscribe(subAccountId, object : ICommonCallback<SubResp> {
                override fun onSuccess(data: SubResp?, vararg extra: Any?) {
                    callback?.onSuccess()
                }

                override fun onFail(errCode: Int, msg: String?, vararg extra: Any?) {
                    callback?.onFailed(errCode, msg)
                }

            })
        }
    }

    /**
     * The game must be known to IGameInfoService, because the dialog shows its name. Otherwise the
     * callback fails with -1 and no dialog appears.
     */
    private fun showConfirmDialog(subAccountId: String, callback: SubscribeOfficialMsgCallback?, triggerType: Int, gameId: String) {
        val gameInfoService = serviceManager.getService(IGameInfoService::class.java)
        val gameInfo = gameInfoService.getGameInfoByGid(gameId)
        if (gameInfo != null) {
            val dialog = FollowDialog(mContext, gameInfo.gname)
            // Only cancelling the dialog reports this failure. The buttons call dismiss rather
            // than cancel, so they do not also trigger it.
            dialog.setOnCancelListener {
                callback?.onFailed(-1, "canceled by user")
            }
            // The callback is handed on to subscribe, so the result arrives later from the server,
            // while the dialog closes right away.
            dialog.btnFollow.setOnClickListener {
                subscribe(subAccountId, callback)
                dialog.dismiss()
                OfficialMsgReport.reportFollowClick(gameId, triggerType)
            }
            dialog.tvNotFollow.setOnClickListener {
                callback?.onFailed(-1, "no follow click")
                dialog.dismiss()
                OfficialMsgReport.reportNoFollowClick(gameId, triggerType)
            }
            dialog.show()
        } else {
            callback?.onFailed(-1, "can not get gameInfo")
        }
    }

    override fun unSubscribe(subAccountId: String, gameId: String, callback: SubscribeOfficialMsgCallback?) {
        // As in subscribe, an empty id returns with no callback.
        if (StringUtils.isNotEmpty(subAccountId)) {
            SubAccountManager.unSubscribe(subAccountId, object : ICommonCallback<UnSubResp> {
                override fun onSuccess(data: UnSubResp?, vararg extra: Any?) {
                    callback?.onSuccess()
                    // Listeners are told only on success, and only after the caller's callback has
                    // run.
                    notifyUnsubscribe(subAccountId, gameId)
                }

                override fun onFail(errCode: Int, msg: String?, vararg extra: Any?) {
                    callback?.onFailed(errCode, msg)
                }
            })
        }
    }

    override fun getSubAccountInfo(gameId: String, callback: ICommonCallback<GetMySubAccountInfoResp?>) {
        if (StringUtils.isNotEmpty(gameId)) {
            // The cast only changes the callback's nullable type argument so that it fits
            // SubAccountManager's signature.
            SubAccountManager.getSubAccountInfo(gameId, callback as ICommonCallback<GetMySubAccountInfoResp>)
        } else {
            // An empty gameId fails at once with -1 and no request is made.
            callback.onFail(-1, "gameId is null")
        }
    }

    override fun batchGetSubAccountInfo(ids: List<String>, callback: ICommonCallback<List<SubAccountDBBean>>?) {
        // The ids are copied into a mutable list, and the callback is cast so that the manager's
        // MutableList result reaches the caller as a List.
        SubAccountManager.batchGetSubAccountInfo(ids.toMutableList(), callback as ICommonCallback<MutableList<SubAccountDBBean>>?)
    }

    override fun setNotify(subAccountId: String, needNotify: Boolean) {
        SubAccountManager.setNotify(subAccountId, needNotify)
    }

    override fun getMySubAccounts(callback: ICommonCallback<GetMySubAccountsResp?>?) {
        SubAccountManager.getMySubAccounts(callback as ICommonCallback<GetMySubAccountsResp>?)
    }

    override fun doNotDisturb(subAccountId: String, notify: Boolean) {
        SubAccountManager.doNotDisturb(subAccountId, notify)
    }

    override fun showSubscribeDialog(gameId: String, callback: SubscribeOfficialMsgCallback?, triggerType: Int) {
        getSubAccountInfo(gameId, object : ICommonCallback<GetMySubAccountInfoResp?> {
            override fun onSuccess(resp: GetMySubAccountInfoResp?, vararg extra: Any?) {
                if (resp != null) {
                    // The checks run in order. Pop mode NOTHING fails with -1, an existing
                    // membership fails with 1003, and otherwise resp.info is needed to open the
                    // dialog.
                    if (resp.pop_mode.value == PopWindowMode.NOTHING.value) {
                        callback?.onFailed(-1, "has not ab permission")
                    } else if (!resp.member.__isDefaultInstance()) {
                        callback?.onFailed(1003, "has subscribed")
                    } else {
                        val info = resp.info
                        if (info != null) {
                            //显示弹窗
                            val subAccountId = info.sub_account_id
                            showConfirmDialog(subAccountId, callback, triggerType, gameId)
                            // The pop-show event is reported after showConfirmDialog returns,
                            // whether or not that call found the game info.
                            OfficialMsgReport.reportPopShow(gameId, triggerType)
                        } else {
                            callback?.onFailed(-1, "can not get account info")
                        }
                    }
                } else {
                    callback?.onFailed(-1, "can not get account info")
                }
            }

            override fun onFail(errCode: Int, msg: String?, vararg extra: Any?) {
                callback?.onFailed(errCode, msg)
            }
        })
    }

    override fun addUnSubscribeListener(listener: IGameOfficialUnsubscribeListener?) {
        // A null listener is ignored. Adding the same listener twice stores it twice, so it is
        // notified twice.
        listener?.let {
            unsubscribeListeners.add(it)
        }
    }

    fun notifyUnsubscribe(subAccountId: String, gameId: String?) {
        // Called from unSubscribe's success path with the gameId that unSubscribe was given.
        unsubscribeListeners.forEach { it.onUnsubscribe(subAccountId, gameId) }
    }
}
