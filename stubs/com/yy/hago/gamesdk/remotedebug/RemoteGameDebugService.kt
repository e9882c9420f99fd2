// Stand-in for the game SDK's remote-debug service (com.yy.hago.gamesdk.remotedebug): remote
// debugging itself is not rebuilt; its log is kept, one line per entry, in remote_debug.log in the
// app's cache folder.
package com.yy.hago.gamesdk.remotedebug

import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import java.io.File

class RemoteGameDebugService {
    companion object {
        @JvmStatic
        fun logFile(): File = File(RuntimeContext.sApplicationContext.cacheDir, "remote_debug.log")

        /** Whether a game is being debugged from a developer's machine (setting "remote_debug_<gid>"). */
        @JvmStatic
        fun useRemoteIp(gameId: String): Boolean =
            com.yy.base.utils.SettingFlags.getBoolean("remote_debug_$gameId", false)

        @Synchronized
        fun writeLog(text: String) {
            MLog.info("RemoteGameDebug", "%s", text)
            logFile().appendText(text + "\n")
        }
    }
}
