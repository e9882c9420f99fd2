/*
 * Routes messages between the app and a Cocos game runtime in both directions. Game-to-app traffic
 * arrives through gameCallApp, keyed by an integer event, and through handleGameTypeMessage and
 * handleGameTypeMessageSync, keyed by a string type. Each is looked up in maps that the add/remove
 * methods fill. App-to-game traffic is packed into maps carrying context, seqId, event, objectId
 * and jsonData (or jsonData, objectId and version) and handed to the GameSender, with the
 * Object-taking overloads serializing to JSON on taskExecutor first. appNotifyGame only forwards
 * events the game has registered through didRegisterEvent.
 */
package com.yy.game.forgame;

import android.widget.Toast;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IAppNotifyGameFunction;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.IQueueTaskExecutor;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ToastUtils;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.game.gamemodule.throwgame;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;
import com.yy.hiyo.game.base.GameCallAPPMsgType;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameMessageHandler;
import com.yy.hiyo.game.service.IGameMessageSyncHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class CocosProxyController extends DefaultController implements ICocosProxyService {

    /**
     * Maps a CocosProxyType event id to the app function the game may invoke; one function per
     * event, so a later add for the same event replaces the earlier one.
     */
    private final ConcurrentHashMap<Integer, IGameCallAppFunction> callAppFunctions;
    /**
     * Synchronized set written by register/unregister callbacks and read from the queue task, so
     * it is guarded like the concurrent maps.
     */
    private final Set<Integer> registeredEvents;
    /**
     * Listeners told about event registration changes; iterated in didRegisterEvent and
     * didUnRegisterEvent, and duplicates collapse because it is a set.
     */
    private final Set<IAppNotifyGameFunction> notifyFunctions;
    /**
     * Async handlers keyed by each string a handler lists in supportTypes, so one handler may sit
     * under several keys.
     */
    private final ConcurrentHashMap<String, IGameMessageHandler> gameTypeHandlers;
    /**
     * Same keying as gameTypeHandlers, for handlers whose return value goes straight back to the
     * game.
     */
    private final ConcurrentHashMap<String, IGameMessageSyncHandler> gameTypeSyncHandlers;
    /**
     * Receives the serialization and send work of the Object, type and notify paths, each
     * submitted with zero delay.
     */
    private IQueueTaskExecutor taskExecutor = YYTaskExecutor.createAQueueExcuter();
    /**
     * Outbound channel for every message to the game; send takes a message type, a payload map and
     * an int context.
     */
    private GameSender gameSender;

    public CocosProxyController(Environment env, GameSender gameSender) {
        super(env);
        callAppFunctions = new ConcurrentHashMap<>();
        registeredEvents = Collections.synchronizedSet(new HashSet<>());
        notifyFunctions = new HashSet<>();
        gameTypeHandlers = new ConcurrentHashMap<>();
        gameTypeSyncHandlers = new ConcurrentHashMap<>();
        this.gameSender = gameSender;
    }

    @Override
    public void notify(Notification notification) {
        super.notify(notification);
    }

    @Override
    public void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function) {
        if (type != null && function != null) {
            callAppFunctions.put(type.getEvent(), function);
        }
    }

    @Override
    public void removeGameCallAppFunction(CocosProxyType type) {
        if (type != null) {
            callAppFunctions.remove(type.getEvent());
        }
    }

    @Override
    public boolean isSupportFunction(int event) {
        // True only while a function is registered for the event; gameCallApp returns early for
        // any other event.
        return callAppFunctions.containsKey(event);
    }

    @Override
    public synchronized void addGameTypeMessageHandler(IGameMessageHandler handler) {
        if (handler != null) {
            String[] types = handler.supportTypes();
            if (types != null && types.length > 0) {
                for (String type : types) {
                    gameTypeHandlers.put(type, handler);
                }
            }
        }
    }

    @Override
    public void removeGameTypeMessageHandler(IGameMessageHandler handler) {
        if (handler != null) {
            String[] types = handler.supportTypes();
            if (types != null && types.length > 0) {
                for (String type : types) {
                    gameTypeHandlers.remove(type);
                }
            }
        }
    }

    @Override
    public synchronized boolean handleGameTypeMessage(String gameCallAppType, Map<String, Object> msgobj, int context) {
        MLog.debug("CocosProxyController", "gameCallApp type:%s, msgobj:%s, tag: %s", gameCallAppType,
                msgobj != null ? msgobj.toString() : "null", context);
        IGameMessageHandler handler = gameTypeHandlers.get(gameCallAppType);
        if (handler != null) {
            if (!msgobj.containsKey(GameCallAPPMsgType.Companion.getVERSION())) {
                //无版本号的兼容旧接口
                handler.onMessageHandler(gameCallAppType, msgobj, context);
                return true;
            }else {
                // Read through Number so an Integer, Long or Double version all compare as a long.
                long l = ((Number) msgobj.get(GameCallAPPMsgType.Companion.getVERSION())).longValue();
                // The && short-circuits, so the V1 handler runs only on a matching version, and it
                // always returns true.
                return l == GameCallAPPMsgType.Companion.getVERSION_NUM() && handleGameTypeV1Message(gameCallAppType, context, handler, msgobj);
            }
        }
        return false;
    }

    /**
     * Unpacks the V1 payload so the handler never gets nulls: objectId is used only when stored as
     * a Long (otherwise 0, so an Integer also yields 0), jsondata only when a String (otherwise
     * "{}"). The incoming key is lowercase jsondata, unlike the jsonData key in outgoing maps.
     */
    private boolean handleGameTypeV1Message(String gameCallAppType, int context, IGameMessageHandler handler, Map<String, Object> msgobj) {
        Long objectId = 0L;
        Object pbObjectId = msgobj.get("objectId");
        if (pbObjectId instanceof Long) {
            objectId = (Long) pbObjectId;
        }
        Object jsonData = msgobj.get("jsondata");
        if (jsonData instanceof String) {
            handler.onMessageHandlerV1(gameCallAppType, (String) jsonData, context, objectId);
        }else {
            handler.onMessageHandlerV1(gameCallAppType, "{}", context, objectId);
        }
        return true;
    }

    @Override
    @Deprecated
    public void addGameNotifyFunction(IAppNotifyGameFunction function) {
        if (function != null) notifyFunctions.add(function);
    }

    @Deprecated
    public void removeGameNotifyFunction(IAppNotifyGameFunction function) {
        if (function != null) notifyFunctions.remove(function);
    }

    @Override
    public void callGameFunction(CocosProxyType type, String reqJson) {
        // Uses AppCallGameProxy.gameTag as context and a fresh sequence from uniqueSeq.
        callGameFunction(AppCallGameProxy.gameTag, AppCallGameProxy.getInstance().uniqueSeq(), type, reqJson);
    }

    public void callGameFunction(String context, CocosProxyType type, Object reqObj) {
        callGameFunction(context, AppCallGameProxy.getInstance().uniqueSeq(), type, reqObj);
    }

    @Override
    public void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson) {
        // Overloads without an objectId pass 0.
        callGameFunction(context, seqid, type, reqJson, 0L);
    }

    @Override
    public void callGameFunction(String context, long seqid, final CocosProxyType type, Object reqObj) {
        callGameFunction(context, seqid, type, reqObj, 0L);
    }

    @Override
    public void callGameFunction(final  String context, final long seqid, final CocosProxyType type,final String reqJson, final Long objectId) {
        if (type == null) return;
        MLog.info("CocosProxyController", "callGameFunction type: %s, reqJson: %s", type.getType(), reqJson);
        String json = reqJson == null ? "" : reqJson;
        Map<String, Object> map = new HashMap<>();
        map.put("context", context);
        map.put("seqId", seqid);
        map.put("event", type.getEvent());
        map.put("objectId", objectId);
        map.put("jsonData", json);
        gameSender.send("appSentEventToGame", map, GameProxyDef.defaultGameType);
    }

    /**
     * Returns before anything is sent: reqObj is serialized with JsonParser inside a task, then
     * the String overload sends it. Serialization or send exceptions are logged, not thrown.
     */
    @Override
    public void callGameFunction(final String context, final long seqid, final CocosProxyType type,
                                 final Object reqObj,final Long objectId) {
        if (type == null) {
            return;
        }
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    CocosProxyController.this.callGameFunction(context, seqid, type, JsonParser.toJson(reqObj),objectId);
                }catch (Exception e){
                    MLog.error("CocosProxyController", e);
                }
            }
        }, 0L);
    }

    /**
     * Overload choice is by static type: a String msg binds to the String overload below, any
     * other object to the Object overload.
     */
    public void callGameWithType(String type, Object msg, int context) {
        callGameWithType(type,msg,context,0L);
    }
    /**
     * Serializes msg inside a task, then calls the String overload, which queues a second task for
     * the actual send.
     */
    @Override
    public void callGameWithType(final String type, final Object msg, final int context, final Long objectId) {
        taskExecutor.execute(() -> {
            try {
                CocosProxyController.this.callGameWithType(type, JsonParser.toJson(msg), context, objectId);
            } catch (Exception e) {
                MLog.error("CocosProxyController", e);
            }
        }, 0L);
    }

    @Override
    public void callGameWithTypeMap(final String type, final Map<String, Object> msg, final int context) {
        taskExecutor.execute(() -> {

            MLog.info("CocosProxyController", "callGameFunction type: %s, reqJson: %s", type, msg != null ? msg : "null");
            gameSender.send(type, msg, context);
        }, 0L);
    }
    public void callGameWithType(String type, String msg, int context) {
        callGameWithType(type,msg,context,0L);
    }
    /**
     * Wraps jsonMsg with objectId and version 1 and sends it under the given type; context is
     * passed through as send's int argument.
     */
    @Override
    public void callGameWithType(final String type, final String jsonMsg, final int context,final  Long objectId) {
        taskExecutor.execute(() -> {
            MLog.info("CocosProxyController", "callGameFunction type: %s, reqJson: %s， objectId： %s", type, jsonMsg, objectId);
            Map<String, Object> map  = new HashMap<>();
            map.put("jsonData",jsonMsg);
            map.put("objectId",objectId);
            map.put("version",1);
            gameSender.send(type, map, context);
        }, 0L);
    }
    /**
     * Returns "" in every case, so the caller never sees the function's outcome. With no function
     * for the event it logs, shows a toast in debuggable builds and stops; otherwise the call is
     * posted to the main thread and runs after this method returns.
     */
    @Override
    public String gameCallApp(final String context, final long seqid, final int event, final Vector<String> args) {
        final IGameCallAppFunction function = callAppFunctions.get(event);
        throwgame.ifgame("CocosProxyController", "conext =%s,seqid=%s,event=%s", context, seqid, event);

        if (function == null) {
            throwgame.dogame("CocosProxyController", "conext =%s,seqid=%s,event=%s", context, seqid, event);
            MLog.error("CocosProxyController", "conext =%s,seqid=%s,event=%s", context, seqid, event);
            if (RuntimeContext.sIsDebuggable) {
                ToastUtils.showToast(mContext, "测试提示,请稍安勿躁，请交给开发处理，游戏事件未注册 evnet = " + event, Toast.LENGTH_SHORT);
            }
            return "";
        }

        if (function != null) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    function.call(context, seqid, event, args);
                }
            });
        }
        return "";
    }

    @Override
    public void appNotifyGame(final String context,final int event, final Object reqs) {
        appNotifyGame(context, event, reqs,0L);
    }

    /**
     * The registration check runs inside the task, so it sees registeredEvents as of execution; an
     * unregistered event is dropped without logging. Each forwarded notification gets a fresh
     * sequence from uniqueSeq.
     */
    @Override
    public void appNotifyGame(String context, int event, Object req, Long objectId) {
        taskExecutor.execute(() -> {
            if (registeredEvents.contains(event)) {
                String dataJson = JsonParser.toJson(req);
                // The serialized payload is logged only when the log level is not above debug.
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("CocosProxyController", "appNotifyGame,context = %s,,event=%s,resJson=%s", context, event, dataJson);
                }
                sendRegisteredEvent(context, AppCallGameProxy.getInstance().uniqueSeq(), event, dataJson,objectId);
            }
        }, 0L);
    }

    @Override
    public void didRegisterEvent(final String context,final long seqid, final int event) {

        // Recorded before listeners are told; didUnRegisterEvent reverses this, telling listeners
        // first and removing the event last.
        registeredEvents.add(event);
        for (IAppNotifyGameFunction function : notifyFunctions) {
            function.registerNotify(context, seqid, event);
        }
    }

    @Override
    public void didUnRegisterEvent(final String context,final long seqid, final int event) {
        for (IAppNotifyGameFunction function : notifyFunctions) {
            function.unRegisterNotify(context, seqid, event);
        }
        registeredEvents.remove(event);
    }

    @Override
    public Object handleGameTypeMessageSync(String type, Map<String, Object> map, int tag) {
        IGameMessageSyncHandler iGameMessageHandler = gameTypeSyncHandlers.get(type);
        if (null != iGameMessageHandler) {
            return iGameMessageHandler.onMessageHandlerSync(type, map, tag);
        } else {
            for (Map.Entry<String, IGameMessageSyncHandler> stringIGameMessageSyncHandlerEntry : gameTypeSyncHandlers.entrySet()) {
                if (stringIGameMessageSyncHandlerEntry.getValue() != null &&
                        stringIGameMessageSyncHandlerEntry.getValue().isSuperHandler()) {
                    return stringIGameMessageSyncHandlerEntry.getValue().onMessageHandlerSync(type, map, tag);
                }
            }
        }
        return null;
    }

    @Override
    public void addGameTypeMessageSyncHandler(IGameMessageSyncHandler handler) {
        if (handler != null) {
            String[] types = handler.supportTypes();
            if (types != null && types.length > 0) {
                for (String type : types) {
                    gameTypeSyncHandlers.put(type, handler);
                }
            }
        }
    }

    @Override
    public void removeGameTypeMessageSyncHandler(IGameMessageSyncHandler handler) {
        if (handler != null) {
            String[] types = handler.supportTypes();
            if (types != null && types.length > 0) {
                for (String type : types) {
                    gameTypeSyncHandlers.remove(type);
                }
            }
        }
    }

    /**
     * Same fields as the appSentEventToGame payload, sent as appRegisteredEventCallback under
     * GameProxyDef.defaultGameType.
     */
    public void sendRegisteredEvent(String context, long seqid, int event, String dataJson,Long objectId) {
        MLog.info("CocosProxyController", "appRegisteredEventCallback event = %s dataJson = %s, objectId： %s", event, dataJson, objectId);
        Map<String, Object> map = new HashMap<>();
        map.put("context", context);
        map.put("seqId", seqid);
        map.put("event", event);
        map.put("objectId", objectId);
        map.put("jsonData", dataJson);
        gameSender.send("appRegisteredEventCallback", map, GameProxyDef.defaultGameType);
    }

    @Override
    public void appCallGameWithType(String type, Map<String, Object> msg, int context) {
        // Sends only when gameSender is set; the other send paths don't check it.
        if (gameSender != null) {
            MLog.info("CocosProxyController", "appCallGame type=%s,msg=%s", type, msg);
            gameSender.send(type, msg, context);
        }
    }
}
