/*
 * Loads the user's friend list in a task on YYTaskExecutor and turns each uid into a FriendBean,
 * filling nick and avatar from the user-info service when it returns a profile and leaving them
 * empty otherwise. One shared instance serves every caller, and the callback is called from inside
 * the executed task.
 */
package com.yy.game.bean

import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.relation.base.friend.IFriendServices

/**
 * Fetches the user's friends, with their profiles where known, off the main thread.
 */
class FriendListRequester private constructor() {
    interface Callback {
        fun onSuccess(friendList: List<FriendBean>)
        fun onFail()
    }

    fun requestFriendList(callback: Callback) {
        YYTaskExecutor.execute {
            val friends = ServiceManagerProxy.getService(IFriendServices::class.java)?.friendList
            // A missing friend service and a null friend list both end in onFail, before any
            // profile is looked up.
            if (friends == null) {
                callback.onFail()
                return@execute
            }
            val users = ServiceManagerProxy.getService(IUserInfoService::class.java)
            // The uid order is kept, and a missing user-info service gives every friend an empty
            // nick and avatar.
            callback.onSuccess(friends.uidList.map { uid ->
                val user = users?.getUserInfo(uid, null)
                FriendBean(uid, user?.nick ?: "", user?.avatar ?: "")
            })
        }
    }

    companion object {
        private val instance = FriendListRequester()

        @JvmStatic
        fun getInstance() = instance
    }
}
