/*
 * Base for a group handler. setup stores the group, channel and notifier, fills handlerUris, then
 * runs the init and register hooks. handle takes only requests whose uri is in that set and runs
 * them at once. respond, respondError and callJs send results and events back through the
 * notifier.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequest
import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestHandler
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupNotifier
import com.yy.game.module.jscallappmodule.gamegroup.base.IGroupProcessor
import com.yy.hiyo.channel.base.service.IChannel

/**
 * A group page: takes the requests whose uri it registered, answers them and pushes events to the
 * game, on its group's channel.
 */
abstract class BaseGroupHandler : IGroupProcessor {
    var groupId: String = ""
        private set
    val gid: String
        get() = groupId
    var channel: IChannel? = null
        private set
    private var notifier: IGroupNotifier? = null
    private val handlerUris = HashSet<String>()

    fun setup(groupId: String, channel: IChannel?, notifier: IGroupNotifier) {
        this.groupId = groupId
        this.channel = channel
        this.notifier = notifier
        // The uri set must be filled here, before any handle call; with an empty set every request
        // returns false and is not taken.
        addHandlerUris(handlerUris)
        registerHandlerUris(handlerUris)
        onInit()
        onRegister()
    }

    open fun onInit() {}

    open fun onRegister() {}

    open fun onUnregister() {}

    open fun onDestroy() {}

    open fun addHandlerUris(mHandlerUris: HashSet<String>) {}

    open fun registerHandlerUris(mHandlerUris: HashSet<String>) {}

    open fun handle(action: String?, param: String?, handler: GroupRequestHandler) {}

    open fun handleRequest(command: String?, extraData: String?, groupRequestHandler: GroupRequestHandler) {
        handle(command, extraData, groupRequestHandler)
    }

    /** Params the game sent URL-encoded are decoded first. */
    override fun handle(request: GroupRequest): Boolean {
        if (request.uri !in handlerUris) {
            return false
        }
        val handler = GroupRequestHandler(request)
        if (request.urlUtf8Encode) {
            // Both tasks run synchronously on the calling thread through run(), not on an
            // executor.
            DecodeRequestTask(this, handler).run()
        } else {
            HandleRequestTask(request.params, this, handler).run()
        }
        return true
    }

    override fun release() {
        // release undoes setup in reverse order: the unregister hook first, then destroy.
        onUnregister()
        onDestroy()
    }

    fun respond(handler: GroupRequestHandler, data: Any?) {
        // The reply is the JSON of data; code and errorMsg are left as they are.
        handler.request.response = JsonParser.toJson(data)
        // Before setup the notifier is null, so the reply goes nowhere.
        notifier?.onResponse(handler.request)
    }

    fun respondError(handler: GroupRequestHandler, code: Int, msg: String) {
        handler.request.code = code
        handler.request.errorMsg = msg
        notifier?.onResponse(handler.request)
    }

    /** Pushes an event of this group to the game; a string is sent as the JSON it holds. */
    fun callJs(event: String, data: Any) {
        notifier?.onGroupNotification(GroupRequest(groupId, event).also {
            // callJs("ev", "{\"a\":1}") sends the string as it is; a map or bean is turned into
            // JSON text first.
            it.notify = data as? String ?: JsonParser.toJson(data)
        })
    }

    fun sendJsEvent(event: String, data: Any) = callJs(event, data)
}
