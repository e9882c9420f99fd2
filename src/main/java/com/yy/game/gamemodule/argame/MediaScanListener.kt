/*
 * Scan-completion listener object that does nothing with the reported path and URI.
 */
package com.yy.game.gamemodule.argame

import android.media.MediaScannerConnection.OnScanCompletedListener
import android.net.Uri

internal object MediaScanListener : OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {

    }
}
