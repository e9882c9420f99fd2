package com.yy.game.module.jscallappmodule.gamegroup

/** A group request as the pages see it: what was asked, and the request to answer. */
class GroupRequestHandler(val request: GroupRequest) {
    /**
     * Both values are read straight from the request each time, so they are null whenever the
     * request holds none.
     */
    fun getUri(): String? = request.uri

    fun getParams(): String? = request.params
}
