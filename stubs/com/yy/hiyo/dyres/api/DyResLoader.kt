// Stand-in for the host app's dynamic-resource loader (com.yy.hiyo.dyres.api): the SVGA renderer is
// not rebuilt, so every animation load fails, which sends callers to their fallback images; a
// resource's file is fetched once with okhttp into the app's cache folder and its path handed out.
package com.yy.hiyo.dyres.api

import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.yy.base.imageloader.ImageLoader
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.framework.core.ui.svga.ISvgaLoadCallback
import com.yy.hiyo.dyres.inner.DResource
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object DyResLoader {
    private val client = OkHttpClient()

    fun loadSvga(view: SVGAImageView?, res: DResource?, autoPlay: Boolean) {
        MLog.info("DyResLoader", "no SVGA renderer, %s not played (autoPlay %s)", res, autoPlay)
    }

    fun loadSvga(view: SVGAImageView?, res: DResource?, callback: ISvgaLoadCallback?) {
        callback?.onFailed(UnsupportedOperationException("no SVGA renderer for $res"))
    }

    /** Shows the resource's picture in the view once its file is at hand. */
    fun loadImage(view: ImageView, res: DResource) {
        getResFilePath(res, object : IDRCallback {
            override fun onSucceed(path: String) = ImageLoader.loadImage(view, path)

            override fun onFailed(reason: String) = MLog.warn("DyResLoader", "image %s not loaded: %s", res.name, reason)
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
