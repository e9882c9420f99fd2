/*
 * Uploads a game video and its cover image through the object storage service, then reports a
 * share of that video to the server. uploadVideo must end in onSuccess before shareGameVideo is
 * called, because the share request reads the video path and both URLs that the upload callbacks
 * store in this model's fields. Each uploadVideo call first clears those fields, so one model can
 * be reused for a new recording.
 */
package com.yy.game.gamemodule.argame

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.service.IOOSService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.oos.IUploadObjectCallBack
import com.yy.appbase.service.oos.UploadObjectRequest
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.YYFileUtils
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.videorecord.IVideoRecordService
import net.ihago.bbs.srv.game.VideoData
import net.ihago.bbs.srv.mgr.ShareGameVideoReq

class GameVideoShareModel {
    /**
     * Completion flags checked by both success callbacks; whichever upload finishes second sees
     * both true and delivers the result.
     */
    private var videoUploaded = false
    private var coverUploaded = false
    private var videoUrl = ""
    /**
     * Readable from outside so callers can use the uploaded cover; it is written only by the cover
     * upload callback and by reset.
     */
    var coverUrl = ""
        private set
    private var videoPath = ""
    fun uploadVideo(path: String, shareParam: ShareParam, callback: UploadResultCallback?) {
        MLog.info(TAG, "uploadVideo, path=$path")
        reset()
        videoPath = path
        // Storage keys are the files' names as returned by getFileName, not their full paths.
        val key = YYFileUtils.getFileName(shareParam.coverPath)
        val videoKey = YYFileUtils.getFileName(path)
        // cover and video upload in parallel; the callback fires once both have succeeded
        ServiceManagerProxy.getService(IOOSService::class.java)!!.uploadFile(key, shareParam.coverPath, object : IUploadObjectCallBack {
            override fun onSuccess(request: UploadObjectRequest?) {
                MLog.info(TAG, "uploadCover, onSuccess")
                coverUploaded = true
                coverUrl = request!!.mUrl
                if (videoUploaded && coverUploaded) {
                    YYTaskExecutor.postToMainThread(Runnable { callback?.onSuccess(videoUrl, coverUrl) })
                }
            }

            // Failures are reported directly on the storage callback's thread, while success is
            // posted to the main thread; if both uploads fail, onFailure is called twice.
            override fun onFailure(request: UploadObjectRequest?, errCode: Int, ex: Exception?) {
                if (callback != null) {
                    val msg = ex?.toString() ?: "upload cover failed"
                    callback.onFailure(errCode, msg)
                }
                MLog.info(TAG, "uploadCover, onFailure, code=$errCode, ex=$ex")
            }
        })
        ServiceManagerProxy.getService(IOOSService::class.java)!!.uploadFile(videoKey, path, object : IUploadObjectCallBack {
            override fun onSuccess(request: UploadObjectRequest?) {
                MLog.info(TAG, "uploadVideo, onSuccess")
                videoUploaded = true
                videoUrl = request!!.mUrl
                if (videoUploaded && coverUploaded) {
                    YYTaskExecutor.postToMainThread(Runnable { callback?.onSuccess(videoUrl, coverUrl) })
                }
            }

            override fun onFailure(request: UploadObjectRequest?, errCode: Int, ex: Exception?) {
                if (callback != null) {
                    val msg = ex?.toString() ?: "upload video failed"
                    callback.onFailure(errCode, msg)
                }
                MLog.info(TAG, "uploadVideo, onFailure, code=$errCode, ex=$ex")
            }
        })
    }

    /**
     * Runs on a worker thread because it reads the video's width and height from the file, and it
     * expects the path and URLs left by a successful uploadVideo.
     */
    fun shareGameVideo(shareParam: ShareParam) {
        YYTaskExecutor.execute(Runnable {
            val service = ServiceManagerProxy.getService<IVideoRecordService>(IVideoRecordService::class.java)
            val width = service!!.getVideoWidth(videoPath)
            val serviceTmp = ServiceManagerProxy.getService<IVideoRecordService>(IVideoRecordService::class.java)
            val height = serviceTmp!!.getVideoHeight(videoPath)
            val data = VideoData.Builder()
                    .gid(shareParam.gameId)
                    .snapshot(coverUrl)
                    .uid(AccountUtil.getUid())
                    .url(videoUrl)
                    .width(width)
                    .height(height)
                    .target(shareParam.otherUid)
                    .score(shareParam.score.toLong())
                    .stars(shareParam.star)
                    .jump_link(shareParam.innerJumpLink)
                    .build()
            MLog.info(TAG, "uploadMediaUrl")
            val req = ShareGameVideoReq.Builder()
                    .uid(AccountUtil.getUid())
                    .data(data)
                    .build()
            // The response goes to ShareGameVideoCallback; nothing here waits for it.
            ProtoManager.getInstance().sendHttp(req, ShareGameVideoCallback())
        })
    }

    /**
     * Clears the URLs, the path and both flags so the completion check starts with neither upload
     * done.
     */
    private fun reset() {
        videoUrl = ""
        coverUrl = ""
        videoPath = ""
        videoUploaded = false
        coverUploaded = false
    }

    companion object {
        private const val TAG = "GameVideoShareModel"
    }
}
