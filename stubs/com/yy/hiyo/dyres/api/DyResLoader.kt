// Stand-in for the host app's dynamic-resource library (com.yy.hiyo.dyres.api): fetches a remote
// resource once with okhttp into the app's cache folder and hands out the local file's path.
package com.yy.hiyo.dyres.api

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.base.env.RuntimeContext
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.hiyo.dyres.inner.DResource
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

object DyResLoader {
    private val client = OkHttpClient()

    /** Fetches the animation file and sets it on the view. */
    fun loadSvga(view: SVGAImageView, res: DResource, callback: ISvgaLoadCallback?) {
        getResFilePath(res, object : IDRCallback {
            override fun onSucceed(path: String) {
                val item = SVGAVideoEntity(File(path))
                view.setVideoItem(item)
                callback?.onFinished(item)
            }

            override fun onFailed(reason: String) {
                callback?.onFailed(IOException(reason))
            }
        })
    }

    fun getResFilePath(res: DResource, callback: IDRCallback) {
        YYTaskExecutor.execute {
            val file = File(File(RuntimeContext.sApplicationContext.cacheDir, "dyres/" + res.md5), res.name)
            val error = if (file.isFile) null else try {
                client.newCall(Request.Builder().url(res.url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        "http " + response.code()
                    } else {
                        file.parentFile?.mkdirs()
                        file.outputStream().use { body.byteStream().copyTo(it) }
                        null
                    }
                }
            } catch (e: Exception) {
                e.toString()
            }
            YYTaskExecutor.postToMainThread {
                if (error == null) callback.onSucceed(file.absolutePath) else callback.onFailed(error)
            }
        }
    }
}
