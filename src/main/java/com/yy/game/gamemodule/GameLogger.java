/*
 * Sends log calls to MLog, and in debuggable builds can also toast and crash on errors. The error
 * overloads without flags all end in the four-argument error with both flags false, which only
 * logs. The formatted variants first fill msg with args using a US locale.
 */
package com.yy.game.gamemodule;

import android.widget.Toast;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.ToastUtils;

public class GameLogger {
    public static void error(String tag, Throwable tr) {
        MLog.error(tag, tr);
    }

    /**
     * If formatting gives an empty string, the raw msg is logged instead; an empty msg logs
     * nothing.
     */
    public static void error(String tag, String msg, boolean gt, boolean runtime, Object... args){
        if(!StringUtils.isEmpty(msg)){
            String tempMsg = StringUtils.formatWitUSLocal(msg, args);
            if(StringUtils.isEmpty(tempMsg)){
                tempMsg = msg;
            }
            error(tag, tempMsg, gt, runtime);
        }
    }

    public static void error(String tag, String msg) {
        // The empty string binds to the varargs overload, so msg is formatted with the single
        // argument "" before it is logged.
        error(tag, msg, "");
    }

    /**
     * Logs msg as is, without toasting or crashing.
     */
    public static void error(String tag, String msg, boolean debug) {
        error(tag, msg, false, false);
    }

    public static void error(String tag, String msg, Object... args) {
        error(tag, msg, false, false, args);
    }

    public static void error(String tag, String errmsg, boolean gt, boolean runtime) {
        if (StringUtils.isEmpty(errmsg)){
            return;
        }
        MLog.error(tag, errmsg);
        // Outside debuggable builds neither flag has any effect, and only the log line is written.
        if (RuntimeContext.sIsDebuggable) {
            if (runtime) {
                final String toastMsg = "即将主动抛出的崩溃，反馈给开发处理：" + errmsg;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(RuntimeContext.sApplicationContext, toastMsg, Toast.LENGTH_LONG);
                    }
                };
                if (YYTaskExecutor.isMainThread()) {
                    runnable.run();
                } else {
                    YYTaskExecutor.postToMainThread(runnable);
                }
            }
            //抛崩溃
            if(gt){
                // The exception is thrown on the main thread 2000 ms after posting, so it never
                // interrupts the caller.
                YYTaskExecutor.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        //抛崩溃
                        throw new RuntimeException(errmsg);
                    }
                },2000);
            }
        }
    }

    public static void info(String tag, String msg, Object... args) {
        MLog.info(tag, msg, args);
    }

    public static void debug(String tag, String msg, Object...args) {
        // Debug messages are passed on only when the log level is not above debug.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug(tag, msg, args);
        }
    }

    public static void warn(String tag, String msg, Object...args) {
        MLog.warn(tag, msg, args);
    }
}
