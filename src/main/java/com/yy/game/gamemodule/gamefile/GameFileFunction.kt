/*
 * Starts resumable downloads for the game SDK through Downloader and reports results to the
 * caller's DownloadCallback. When the downloader says a task for the same url already exists, the
 * request is not failed but parked in pendingCallbacks under that url. The later onGetFileSuccess,
 * onGetFileFail and onProgress notifications go to downloadInterface for the given tag and then
 * once per parked tag. Success or failure then drops the parked list, so parked requests share the
 * original request's outcome.
 */
package com.yy.game.gamemodule.gamefile

import com.yy.appbase.dowload.DownloadBussinessGroup
import com.yy.base.logger.MLog
import com.yy.base.utils.StringUtils
import com.yy.hago.gamesdk.download.DownloadCallback
import com.yy.hago.gamesdk.interfaces.IFileFunction
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface
import downloader.Downloader
import downloader.IDownloadCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

open class GameFileFunction : IFileFunction {
    val logTag: String = "GameFileFunction"
    /**
     * Receiver of the forwarded notifications; while null, those notifications are dropped,
     * including the ones for parked tags.
     */
    open var downloadInterface: IGameDownloadInterface? = null
    /**
     * Keyed by download url; each list holds requests that arrived while a task for that url was
     * already running.
     */
    private val pendingCallbacks: ConcurrentHashMap<String, CopyOnWriteArrayList<PendingDownload>> = ConcurrentHashMap<String, CopyOnWriteArrayList<PendingDownload>>()
    
    override fun downloadFile(fileUrl: String, toFilePath: String, callback: DownloadCallback, tag: Int) {
        // Invalid input returns without calling callback, so the caller gets neither success nor
        // error for that tag.
        if (StringUtils.isEmpty(fileUrl) || StringUtils.isEmpty(toFilePath)) {
            MLog.info(logTag, "gameDownloadFile err, fileUrl:%s, toFilePath:%s", fileUrl, toFilePath)
            return
        }
        
        // Splits at the last slash and keeps it on the directory: "/data/games/a.zip" gives path
        // "/data/games/" and fileName "a.zip"; a path with no slash is rejected.
        val index = toFilePath.lastIndexOf("/")
        if (index < 0) {
            MLog.info(logTag, "toFilePath not valid,path:%s", toFilePath)
            return
        }
        
        val path = toFilePath.substring(0, index + 1)
        val fileName = toFilePath.substring(index + 1)
        val builder = Downloader.Builder(fileUrl, path, fileName)
        // Resumable transfer, counted against the shared concurrency limit of the combined-games
        // group.
        builder.setSupportContinueTransfer(true)
        builder.setTaskGroup(DownloadBussinessGroup.COMBINED_GAMES_FILE_DOWNLOAD)
        builder.setTaskMaxConcurrency(DownloadBussinessGroup.getMaxConcurrencyByGroup(DownloadBussinessGroup.COMBINED_GAMES_FILE_DOWNLOAD).toString())
        builder.setCallBack(object : IDownloadCallback {
            override fun onStart(downloader: Downloader) {
            }
            
            override fun onComplete(downloader: Downloader) {
                MLog.info(logTag, "gameDownloadFile complete, url:%s, toFilePath:%s", fileUrl, toFilePath)
                callback.success(fileUrl, toFilePath, tag)
            }
            
            override fun onError(downloader: Downloader, errorType: Int, errorInfo: String) {
                MLog.info(logTag, "gameDownloadFile, url:%s, errorType:%d, errorInfo:%s", fileUrl, errorType, errorInfo)
                // 3: a task for this url already exists, so wait for its result
                if (errorType == 3) {
                    // Parked requests get no callback here; they are answered only through the
                    // onGetFile methods below, which look up this same url.
                    var pendingList = pendingCallbacks.get(fileUrl)
                    if (pendingList == null) {
                        pendingList = CopyOnWriteArrayList<PendingDownload>()
                        pendingCallbacks.put(fileUrl, pendingList)
                    }
                    MLog.info(logTag, "gameDownloadFile onError DOWNLOAD_TASK_HAD_EXIST and add cache!!!tag,:%d", tag)
                    pendingList.add(PendingDownload(fileUrl, toFilePath, callback, tag))
                } else {
                    callback.error(fileUrl, errorType, errorInfo, tag)
                }
            }
            
            override fun onProgressChange(downloader: Downloader, totalSize: Long, curSize: Long) {
                MLog.info(logTag, "gameDownloadFile, onProgressChange: totalSize:%d, curSize:%s", totalSize, curSize)
                callback.onProgress(fileUrl, curSize, totalSize, tag)
            }
        })
        builder.build().start()
    }
    
    /**
     * Always returns null here; subclasses may override it because the class is open.
     */
    override fun readFileTextInPKG(pkgFullPath: String, filePathInPKG: String): ByteArray? {
        return null
    }
    
    override fun fileNotInManifest(tag: Int) {
        downloadInterface?.fileNotInManifest(tag)
    }
    
    override fun onGetFileFail(filePath: String, tag: Int, code: Int, msg: String?) {
        downloadInterface?.onGetFileFail(filePath, tag, code, msg)
        
        // The lookup uses filePath as the key, so parked requests are found only when it equals
        // the fileUrl they were stored under.
        val list = pendingCallbacks.get(filePath)
        if (list != null && !list.isEmpty()) {
            val iterator: MutableIterator<PendingDownload> = list.iterator()
            while (iterator.hasNext()) {
                val p: PendingDownload = iterator.next()
                downloadInterface?.onGetFileFail(filePath, p.tag, code, msg)
            }
        }
        
        // Removed after the fan-out so a later download of the same url starts with an empty list.
        pendingCallbacks.remove(filePath)
    }
    
    override fun onGetFileSuccess(filePath: String, dest: String, tag: Int, isFromCache: Boolean) {
        downloadInterface?.onGetFileSuccess(filePath, dest, tag, isFromCache)
        
        val list = pendingCallbacks.get(filePath)
        if (list != null && !list.isEmpty()) {
            val iterator: MutableIterator<PendingDownload> = list.iterator()
            while (iterator.hasNext()) {
                val p: PendingDownload = iterator.next()
                downloadInterface?.onGetFileSuccess(filePath, dest, p.tag, isFromCache)
            }
        }
        
        pendingCallbacks.remove(filePath)
    }
    
    override fun onProgress(url: String, current: Long, total: Long, tag: Int) {
        // Progress leaves the parked list in place because the download is still running; sizes
        // are narrowed from Long to Int for the interface.
        downloadInterface?.onProgress(url, current.toInt(), total.toInt(), tag)
        
        val list = pendingCallbacks.get(url)
        if (list != null && !list.isEmpty()) {
            val iterator: MutableIterator<PendingDownload> = list.iterator()
            while (iterator.hasNext()) {
                val p: PendingDownload = iterator.next()
                downloadInterface?.onProgress(url, current.toInt(), total.toInt(), p.tag)
            }
        }
    }
    
    /**
     * Only tag can be read from outside; the fan-out methods use it to reach each waiting request.
     */
    private class PendingDownload(private val downloadUrl: String, localPath: String, callback: DownloadCallback, tag: Int) {
        private val localPath: String
        private val callback: DownloadCallback
        val tag: Int
        
        init {
            this.localPath = localPath
            this.callback = callback
            this.tag = tag
        }
    }
}
