/*
 * Vibrates the device for a game. On a background task, callApp reads "duration" from the String
 * payload, defaulting to 500 when the field is missing. It fires a one-shot vibration through the
 * vibrator obtained from mCallback's context. No reply is sent to the game.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import android.os.Build
import android.os.VibrationEffect
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SystemServiceUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.gamemodule.GameHandlerCallback
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import org.json.JSONException

class VibratorHandler(val  mCallback: GameHandlerCallback) : IGameCallAppHandler {

    override fun getTypeCallback(): String? =""

    override fun getEventCallback(): CocosProxyType? = null

    override fun getType() = "hg.vibrator"

    override fun getEvent(): CocosProxyType? = CocosProxyType.vibrator

    override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
        if (reqJson is String) {
            YYTaskExecutor.execute(Runnable{
                try {
                    val vib = SystemServiceUtils.getVibrator(mCallback.context)
                    val jsonObject =JsonParser.obtainJSONObject(reqJson)
                    // The duration is in milliseconds, as both vibrate calls below expect.
                    val time = jsonObject.optLong("duration", 500L)
                    // A missing vibrator or a duration of zero or less skips vibration; for
                    // example, a duration of -1 leaves the device still.
                    if (vib != null && time > 0) {
                        // VibrationEffect exists only from Android O onward, so older releases use
                        // the plain duration overload.
                        if( Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
                            vib.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE))
                        } else {
                            vib.vibrate(time)
                        }
                    }
                } catch (e: JSONException) {
                    MLog.error( "VibratorHandler", e)
                }
            })
        }
    }

}
