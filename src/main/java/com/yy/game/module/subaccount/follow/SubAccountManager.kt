/*
 * Singleton front end for the sub-account RPCs. Each function builds one protobuf request with its
 * builder, sends it through the shared ProtoManager instance, and hands the reply to a per-call
 * callback class. That class decides on retries and on how results reach the caller. The object
 * keeps no state, so calls are independent and may come in any order.
 */
package com.yy.game.module.subaccount.follow

import com.yy.appbase.callback.ICommonCallback
import com.yy.appbase.data.SubAccountDBBean
import com.yy.hiyo.proto.ProtoManager
import net.ihago.base.api.subaccount.BatchGetSAInfoReq
import net.ihago.base.api.subaccount.DoNotDisturbReq
import net.ihago.base.api.subaccount.GetMySubAccountInfoReq
import net.ihago.base.api.subaccount.GetMySubAccountInfoResp
import net.ihago.base.api.subaccount.GetMySubAccountsReq
import net.ihago.base.api.subaccount.GetMySubAccountsResp
import net.ihago.base.api.subaccount.SubReq
import net.ihago.base.api.subaccount.SubResp
import net.ihago.base.api.subaccount.UnSubReq
import net.ihago.base.api.subaccount.UnSubResp

object SubAccountManager {
    /**
     * The result arrives later through SubscribeCallback, which reports timeouts and errors as
     * failures.
     */
    fun subscribe(subAccountId: String, callback: ICommonCallback<SubResp>) {
        val req = SubReq.Builder()
            .sub_account_id(subAccountId)
            .build()
        ProtoManager.getInstance().sendRpc(req, SubscribeCallback(callback))
    }

    /**
     * Mirrors subscribe; UnSubscribeCallback reports every outcome.
     */
    fun unSubscribe(subAccountId: String, callback: ICommonCallback<UnSubResp>) {
        val req = UnSubReq.Builder()
            .sub_account_id(subAccountId)
            .build()
        ProtoManager.getInstance().sendRpc(req, UnSubscribeCallback(callback))
    }

    /**
     * The request is keyed by owner id, not by a sub-account id.
     */
    fun getSubAccountInfo(ownerId: String, callback: ICommonCallback<GetMySubAccountInfoResp>) {
        val req = GetMySubAccountInfoReq.Builder()
            .owner_id(ownerId)
            .build()
        ProtoManager.getInstance().sendRpc(req, GetSubAccountInfoCallback(callback))
    }

    /**
     * Passes the id list straight to the builder; the callback may be null, and it is not told
     * about timeouts or errors.
     */
    fun batchGetSubAccountInfo(ids: MutableList<String>, callback: ICommonCallback<MutableList<SubAccountDBBean>>?) {
        val req = BatchGetSAInfoReq.Builder()
            .sub_account_ids(ids)
            .build()
        ProtoManager.getInstance().sendRpc(req, BatchGetSubAccountCallback(callback))
    }

    /**
     * 设置通知，仅是否开启通知
     * @param subAccountId 子账户
     * @param notify 是否需要通知
     */
    fun setNotify(subAccountId: String, notify: Boolean) {
        // Sends the same request as doNotDisturb; only the response handler differs, and this one
        // logs at debug level.
        val req = DoNotDisturbReq.Builder()
            .sub_account_id(subAccountId)
            .notify(notify)
            .build()
        ProtoManager.getInstance().sendRpc(req, SetNotifyCallback())
    }

    /**
     * 获取我订阅的子账号列表
     */
    fun getMySubAccounts(callback: ICommonCallback<GetMySubAccountsResp>?) {
        // The request carries no fields; on a failure code the callback is never invoked.
        val req = GetMySubAccountsReq.Builder()
            .build()
        ProtoManager.getInstance().sendRpc(req, GetMySubAccountsCallback(callback))
    }

    /**
     * 免打扰(设置是否能收到通知)
     * @param subAccountId 子账户
     * @param notify 是否需要通知
     */
    fun doNotDisturb(subAccountId: String, notify: Boolean) {
        // Builds a request identical to setNotify's, but the DoNotDisturbCallback handler logs at
        // info level, including retry refusals.
        val req = DoNotDisturbReq.Builder()
            .sub_account_id(subAccountId)
            .notify(notify)
            .build()
        ProtoManager.getInstance().sendRpc(req, DoNotDisturbCallback())
    }
}
