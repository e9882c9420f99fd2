/*
 * Gson-mapped record for one group request and its result, with JSON keys fixed by SerializedName.
 */
package com.yy.game.module.jscallappmodule.gamegroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

class GroupRequestEntity(
    @SerializedName("groupId") val groupId: String?,
    @SerializedName("uri") val uri: String?
) {
    @Expose(serialize = false, deserialize = false)
    var callBack: IComGameCallAppCallBack? = null

    @SerializedName("seq")
    private var seq: String? = null

    @SerializedName("params")
    var params: String? = null
        /**
         * Only this class can assign params; elsewhere it is filled by Gson through reflection.
         */
        private set

    @SerializedName("code")
    var code: Int = 0

    /**
     * Never null: it starts as an empty string.
     */
    @SerializedName("errorMsg")
    var errorMsg: String = ""

    @SerializedName("response")
    var response: String? = null

    @SerializedName("notify")
    var notify: String? = null

    @SerializedName("urlUtf8Encode")
    var urlUtf8Encode = false

    override fun toString(): String {
        return "GroupRequestEntity(groupId=$groupId, uri=$uri, seq=$seq, params=$params, code=$code, " +
            "errorMsg='$errorMsg', response=$response, notify=$notify, useUrlUtf8Encode=$urlUtf8Encode)"
    }
}
