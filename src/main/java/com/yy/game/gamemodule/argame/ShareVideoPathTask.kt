package com.yy.game.gamemodule.argame

/** On the main thread: exports the video to the temp file made for it, then shares it. */
internal class ShareVideoPathTask(private val context: GameShareContext, private val videoPath: String) : Runnable {
    override fun run() {
        // When no share is open nothing is exported, yet the share runnable still runs.
        GameVideoShareController.startExport(context.host, videoPath)
        VideoShareRunnable(context, context.host.shareText).run()
    }
}
