/*
 * Gson-mapped description of one in-game user report: the reported user, the reporter, screenshot
 * URLs, report texts, device details, the game id and a reserved memo. Fields marked with
 * @SerializedName read snake_case JSON keys, while type, mac, ip and memo use their Kotlin names
 * as keys.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.google.gson.annotations.SerializedName
import com.yy.base.utils.DontProguardClass

@DontProguardClass
class GameReportParam {
    /**
     * Stays 0 when the JSON has no "type" key, because the initializer runs before Gson fills
     * fields.
     */
    var type = 0
    /**
     * 被举报人的uId
     */
    @SerializedName("reported_uid")
    var reportedUid: Long = 0
    /**
     * Nullable, so an absent key leaves null rather than an empty string.
     */
    @SerializedName("reported_user_name")
    var reportedUserName: String? = null
    @SerializedName("reported_avatar_url")
    var reportedAvatarUrl: String? = null
    /**
     * 举报人的用户名
     */
    @SerializedName("report_user_name")
    var reportUserName: String? = null
    /**
     * 截图url array
     */
    @SerializedName("report_pictures")
    var reportPictures: List<String>? = null
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("report_texts")
    var reportTexts: List<String>? = null
    /**
     * 举报人手机的mac 地址
     */
    var mac: String? = null
    /**
     * 举报人的ip
     */
    var ip: String? = null
    @SerializedName("game_id")
    var gameId: String? = null
    /**
     * 预留字段
     */
    var memo: String? = null
}
