/*
 * Wraps another IFileFunction to time each download and report its outcome, and delegates every
 * other call unchanged. The start time is taken when downloadFile is called. The wrapped callback
 * then reports the elapsed milliseconds, with code 0 on success or the error code on failure,
 * before passing the result on.
 */
package com.yy.game.gamemodule.gamefile

import com.yy.game.gamemodule.loader.BaseGameLoader
import com.yy.game.report.GameDownloadReporter
import com.yy.hago.gamesdk.download.DownloadCallback
import com.yy.hago.gamesdk.interfaces.IFileFunction

class TimedFileFunction(val gameFileFunction: IFileFunction) : IFileFunction {
    /**
     * Read when a download finishes rather than when it starts, so setting it mid-download still
     * enables reporting; if it or its reporter is null, results pass through unreported.
     */
    var loaderCallback: BaseGameLoader.LoaderCallback? = null
    
    override fun readFileTextInPKG(pkgFullPath: String, filePathInPKG: String): ByteArray? {
        return gameFileFunction.readFileTextInPKG(pkgFullPath, filePathInPKG)
    }
    
    override fun downloadFile(filePath: String, dest: String, callback: DownloadCallback, tag: Int) {
        val time = System.currentTimeMillis()
        // If the wrapped function never calls success or error, as GameFileFunction does when a
        // task for the url already exists, no duration is reported for that call.
        gameFileFunction.downloadFile(filePath, dest, object : DownloadCallback {
            override fun success(url: String, dest: String, tag: Int) {
                if (loaderCallback != null) {
                    val reporter: GameDownloadReporter? = loaderCallback!!.downloadReporter()
                    if (reporter != null) {
                        reporter.reportDownload(url, 0, System.currentTimeMillis() - time, loaderCallback?.reportExtra())
                    }
                }
                
                callback.success(url, dest, tag)
            }
            
            override fun error(url: String, code: Int, msg: String?, tag: Int) {
                if (loaderCallback != null) {
                    val reporter: GameDownloadReporter? = loaderCallback!!.downloadReporter()
                    if (reporter != null) {
                        reporter.reportDownload(url, code, System.currentTimeMillis() - time, loaderCallback?.reportExtra())
                    }
                }
                
                callback.error(url, code, msg, tag)
            }
            
            // Progress is forwarded without any reporting.
            override fun onProgress(url: String, current: Long, total: Long, tag: Int) {
                callback.onProgress(url, current, total, tag)
            }
        }, tag)
    }
    
    override fun fileNotInManifest(tag: Int) {
        gameFileFunction.fileNotInManifest(tag)
    }
    
    override fun onGetFileFail(filePath: String, tag: Int, code: Int, msg: String?) {
        gameFileFunction.onGetFileFail(filePath, tag, code, msg)
    }
    
    override fun onGetFileSuccess(filePath: String, dest: String, tag: Int, isFromCache: Boolean) {
        gameFileFunction.onGetFileSuccess(filePath, dest, tag, isFromCache)
    }
    
    override fun onProgress(url: String, currcoent: Long, total: Long, tag: Int) {
        gameFileFunction.onProgress(url, currcoent, total, tag)
    }
}
