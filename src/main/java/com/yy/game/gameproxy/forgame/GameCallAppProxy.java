/*
 * Turns loosely typed game commands into calls on the services of one GameServiceProvider.
 * handleCall pulls context, seqId and args out of the params map, then switches on the command
 * name. Info queries go to the message service; save, load, image and download requests go to the
 * notify service; outgoing data goes to the session service; and return-code reports go to the
 * event service. The contexts set through setContext and setSendContext are used only by
 * gameSendData. Only getUserInfo leaves the calling thread.
 */
package com.yy.game.gameproxy.forgame;

import com.yy.appbase.core.DefaultController;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.dogame.GameServiceProvider;

import java.util.Collection;
import java.util.Map;
import java.util.Vector;

/**
 * 游戏通知appService组件执行业务
 */
@Deprecated
public class GameCallAppProxy extends DefaultController implements GameCallAppHandler {


    /**
     * Supplied at construction and shared by every command; all work is delegated to its services.
     */
    GameServiceProvider gameProxy;

    String context;
    String sendContext;
    public GameCallAppProxy(Environment env, GameServiceProvider proxy) {
        super(env);
        gameProxy = proxy;
    }

    @Override
    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public void setSendContext(String sendContext) {
        this.sendContext = sendContext;
    }

    /**
     * 上报接口返回码
     *
     * @param uri        type
     * @param time       耗时
     * @param returnCode retunCode
     */
    public void reportReturnCode(String uri, int time, int returnCode) {
        gameProxy.getEventService().post(uri, time, returnCode);
    }

    /**
     * 下载文件
     *
     * @param context       游戏context
     * @param fileUrl       下载地址
     * @param localFilePath 本地存储的文件完整路径
     * @param priority      优先级
     */
    public void downloadFile(String context, String fileUrl, String localFilePath, int priority) {
        gameProxy.getNotifyService().notifyGame(context, fileUrl, localFilePath, priority);
    }

    /**
     * 获取缩放后的图片数据
     *
     * @param context      游戏context
     * @param fileUrl      图片地址
     * @param scaleWidth   缩放后的宽
     * @param scaleHeight  缩放后的高
     */
    public void getImageData(String context, String fileUrl, int scaleWidth, int scaleHeight) {
        gameProxy.getNotifyService().notifyGame(context, fileUrl, scaleWidth, scaleHeight);
    }

    /**
     * 统一处理方法
     * @param cmd
     * @param params
     * @param key
     */
    @Override
    public void handleCall(String cmd, Map<String, Object> params, int key) {
        String context = "";
        long seqId = 0;
        Object obj = new Object();
        Vector<String> argsStr = new Vector<>();
        // With null params the context stays empty, seqId stays 0 and args stays empty. seqId
        // accepts any Number type, so an Integer 5 becomes 5L.
        if(params != null) {
            context = (String)params.get("context");
            if(params.get("seqId") != null) {
                seqId = ((Number)params.get("seqId")).longValue();
            }
            obj = params.get("args");
        }
        // Only a Vector args value is copied into argsStr, element by element with no type check.
        // Any other type, or no args, leaves argsStr empty. A failed copy is logged and the
        // command still runs.
        if (obj instanceof Vector) {
            try {
                argsStr.addAll((Collection)obj);
            } catch (Exception e) {
                MLog.error("GameCallAppProxy", e);
            }
        }
        // Unmatched command names reach default and do nothing.
        switch (cmd) {
            case "getInfoFromApp":
                getInfo(context, seqId, argsStr);
                break;
            case "getUserInfoFromApp":
                getUserInfo(context, seqId, argsStr);
                break;
            case "getGameInfoFromApp":
                getGameInfo(context, seqId, argsStr);
                break;
            case "getDeviceInfoFromApp":
                getDeviceInfo(context, seqId, argsStr);
                break;
            case "gameSaveDataToLocal":
                saveData(context, (String) params.get("key"), (String) params.get("jsonData"));
                break;
            case "getImageData":
                String picPath = (String) params.get("fileUrl");
                // Width and height accept any Number and are truncated to int, so 120.7 becomes
                // 120.
                int scaleWidth = ((Number) params.get("scaleWidth")).intValue();
                int scaleHeight = ((Number) params.get("scaleHeight")).intValue();
                getImageData(context, picPath, scaleWidth, scaleHeight);
                break;
            case "gameLoadDataFromLocal":
                loadData(context, (String) params.get("objKey"));
                break;
            case "gameDownloadFile": {
                String fileUrl = (String) params.get("fileUrl");
                String localFilePath = (String) params.get("localFilePath");

                int priority = 50;//默认priority
                // Only an Integer priority is used. A Long, a Double or no value keeps 50; a
                // negative Integer such as -3 is reset to 50, while 80 passes through unchanged.
                if (params.get("priority") instanceof Integer) {
                    priority = (Integer) params.get("priority");
                    if (priority < 0) {
                        priority = 50;
                    }
                    MLog.debug("GameCallAppProxy", "GAMEDOWNLOAD_FILE priority=%s", priority);
                }
                downloadFile(context, fileUrl, localFilePath, priority);
                break;
            }
            case "gameSendData": {
                byte[] header = (byte[]) (byte[]) params.get("header");
                byte[] body = (byte[]) (byte[]) params.get("body");
                // 发送使用setContext设置的context，而不是参数里的context
                sendData(this.context != null ? this.context : "", header, body,sendContext);
                break;
            }
            case "reportMetricsReturnCodeWithUri": {
                String uri = (String) params.get("uri");
                // time and returnCode accept any Number and are truncated to int before the
                // report.
                int time = ((Number) params.get("time")).intValue();
                int returnCode = ((Number) params.get("returnCode")).intValue();
                reportReturnCode(uri, time, returnCode);
                break;
            }
            default:
                break;
        }

    }

    /**
     * 统一处理发数据函数逻辑
     * @param roomId
     * @param header
     * @param body
     * @param sendContext
     */
    public void sendData(String roomId, byte[] header, byte[] body, String sendContext) {
        // The header is converted to a String, using the platform default charset, only when debug
        // logging is on, so normal sends skip that conversion.
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("GameCallAppProxy", "[gameSendData] context=%s || header=%s", roomId,
                    new String(header));
        }
        gameProxy.getSessionService().sendData(roomId, header, body, sendContext);
    }

    /**
     * 获取信息
     * @param roomId
     * @param seqId
     * @param argsStr
     */
    public void getInfo(String roomId, long seqId, Vector<String> argsStr) {
        // getInfo, getGameInfo and getDeviceInfo run on the caller's thread and pass the same
        // context, seqId and args to call, dispatch and dispatchAsync respectively.
        gameProxy.getMessageService().call(roomId, seqId, argsStr);
    }

    /**
     * 获取用户信息
     * @param context
     * @param seqId
     * @param argsStr
     */
    public void getUserInfo(final String context, final long seqId, final Vector<String> argsStr) {
        // Unlike the other queries, callSync runs in a YYTaskExecutor task, so this method returns
        // before the call finishes; the parameters are final so the anonymous Runnable can capture
        // them.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                gameProxy.getMessageService().callSync(context, seqId, argsStr);
            }
        });
    }

    /**
     * 获取游戏信息
     * @param roomId
     * @param seqId
     * @param argsStr
     */
    public void getGameInfo(String roomId, long seqId, Vector<String> argsStr) {
        gameProxy.getMessageService().dispatch(roomId, seqId, argsStr);
    }

    /**
     * 获取设备信息
     * @param roomId
     * @param seqId
     * @param argsStr
     */
    public void getDeviceInfo(String roomId, long seqId, Vector<String> argsStr) {
        gameProxy.getMessageService().dispatchAsync(roomId, seqId, argsStr);
    }

    /**
     * 存储数据
     * @param roomId
     * @param key
     * @param jsonData
     */
    public void saveData(String roomId, String key, String jsonData) {
        // Saving passes the key and JSON text, while loading passes only the key. Each uses a
        // different notifyGame overload, and downloadFile and getImageData use two more overloads,
        // chosen by argument types.
        gameProxy.getNotifyService().notifyGame(roomId, key, jsonData);
    }

    /**
     * 加载数据
     * @param roomId
     * @param objKey
     */
    public void loadData(String roomId, String objKey) {
        gameProxy.getNotifyService().notifyGame(roomId, objKey);
    }
}
