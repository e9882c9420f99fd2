// Stand-in for the game engine's side of the bridge (the Cocos / web-game runtime is not rebuilt):
// game calls come in through handleGameTypeMessage and gameCallApp and reach the handlers and
// functions the app registered; what the app sends back to the game is logged and kept in order.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.logger.MLog;
import com.yy.base.utils.json.JsonParser;
import com.yy.hiyo.game.base.GameCallAPPMsgType;

import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CocosProxyStandIn implements ICocosProxyService {
    private final Map<Integer, IGameCallAppFunction> functions = new ConcurrentHashMap<>();
    private final Map<String, IGameMessageHandler> typeHandlers = new ConcurrentHashMap<>();
    /** What reached the game: "name payload", name being the reply type or event. */
    public final List<String> sent = new CopyOnWriteArrayList<>();

    @Override
    public void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function) {
        functions.put(type.getEvent(), function);
    }

    @Override
    public void removeGameCallAppFunction(CocosProxyType type) {
        functions.remove(type.getEvent());
    }

    @Override
    public void addGameTypeMessageHandler(IGameMessageHandler handler) {
        for (String type : handler.supportTypes()) {
            typeHandlers.put(type, handler);
        }
    }

    @Override
    public void removeGameTypeMessageHandler(IGameMessageHandler handler) {
        for (String type : handler.supportTypes()) {
            typeHandlers.remove(type, handler);
        }
    }

    @Override
    public boolean handleGameTypeMessage(String type, Map<String, Object> msgobj, int context) {
        IGameMessageHandler handler = typeHandlers.get(type);
        if (handler == null) {
            return false;
        }
        Object version = msgobj.get(GameCallAPPMsgType.Companion.getVERSION());
        if (version == null) {
            handler.onMessageHandler(type, msgobj, context);
        } else if (version.equals(GameCallAPPMsgType.Companion.getVERSION_NUM())) {
            Object objectId = msgobj.get("objectId");
            Object json = msgobj.get("jsondata");
            handler.onMessageHandlerV1(type, json instanceof String ? (String) json : "{}", context,
                    objectId instanceof Long ? (Long) objectId : 0L);
        }
        return true;
    }

    @Override
    public String gameCallApp(String context, long seqid, int event, Vector<String> args) {
        IGameCallAppFunction function = functions.get(event);
        if (function == null) {
            MLog.error("CocosProxyStandIn", "event not registered: %s", event);
            return "";
        }
        return function.call(context, seqid, event, args);
    }

    private void send(String name, Object payload) {
        String json = payload instanceof String ? (String) payload : JsonParser.toJson(payload);
        MLog.info("CocosProxyStandIn", "to game %s: %s", name, json);
        sent.add(name + " " + json);
    }

    @Override
    public void callGameFunction(CocosProxyType type, String reqJson) {
        send(type.getType(), reqJson);
    }

    @Override
    public void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson) {
        send(type.getType(), reqJson);
    }

    @Override
    public void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj) {
        send(type.getType(), reqObj);
    }

    @Override
    public void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson, Long objectId) {
        send(type.getType(), reqJson);
    }

    @Override
    public void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj, Long objectId) {
        send(type.getType(), reqObj);
    }

    @Override
    public void callGameWithType(String type, Object msg, int context, Long objectId) {
        send(type, msg);
    }

    @Override
    public void callGameWithType(String type, String jsonMsg, int context, Long objectId) {
        send(type, jsonMsg);
    }

    @Override
    public void callGameWithTypeMap(String type, Map<String, Object> msg, int context) {
        send(type, msg);
    }

    @Override
    public void appNotifyGame(String context, int event, Object req, Long objectId) {
        send(String.valueOf(event), req);
    }
}
