/*
 * Outcome of the paired video and cover upload: both URLs, or a code and message.
 */
package com.yy.game.gamemodule.argame

interface UploadResultCallback {
    fun onSuccess(videoUrl: String, coverUrl: String)
    fun onFailure(code: Int, ex: String?)
}
