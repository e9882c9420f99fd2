/*
 * Parameters of a share request, with each field bound to the JSON key named in its SerializedName
 * and left at its default when that key is absent.
 */
package com.yy.game.module.jscallappmodule.dogame

import com.google.gson.annotations.SerializedName

/**
 * 通用分享&&单机游戏分享参数
 */
class ShareParam {

    /**
     * common share : String 可空
     * singel game share : 必填
     */
    @SerializedName("gameId")
    var gameId: String = ""
    /**
     * 分享结果回调类型
     * common share参数
     */
    @SerializedName("shareType")
    var shareType: Int = 0

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("to")
    var to: Int = 0  // request: SharePlatform.PLATFORM_FB.getValue()

    @SerializedName("title")
    var title: String = ""

    @SerializedName("image")
    var image: String = ""  //兼容网络图片

    @SerializedName("imageBase64")
    var imageBase64: String = ""  //兼容base64

    @SerializedName("audioPath")
    var audioPath: String = ""

    @SerializedName("webUrl")
    var webUrl: String = ""

    @SerializedName("content")
    var content: String = ""

    /**
     * The JSON key isSystemShare maps to this field.
     */
    @SerializedName("isSystemShare")
    var systemShare: Boolean = false

    /**
     * CommonShareEvent may replace this with the path of a file written from imageBase64.
     */
    @SerializedName("imagePath")
    var imagePath: String = ""
}
