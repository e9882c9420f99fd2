// Stand-in for the host app's game service: the bridge between the game engine and the app. The
// engine hands game calls in (handleGameTypeMessage, gameCallApp); the app answers through the
// callGame* and appNotifyGame methods.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;

import java.util.Map;
import java.util.Vector;

public interface ICocosProxyService extends com.yy.appbase.service.IService {
    void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function);

    void removeGameCallAppFunction(CocosProxyType type);

    void addGameTypeMessageHandler(IGameMessageHandler handler);

    void removeGameTypeMessageHandler(IGameMessageHandler handler);

    boolean handleGameTypeMessage(String gameCallAppType, Map<String, Object> msgobj, int context);

    String gameCallApp(String context, long seqid, int event, Vector<String> args);

    void callGameFunction(CocosProxyType type, String reqJson);

    void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson);

    void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj);

    void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson, Long objectId);

    void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj, Long objectId);

    void callGameWithType(String type, Object msg, int context, Long objectId);

    void callGameWithType(String type, String jsonMsg, int context, Long objectId);

    void callGameWithTypeMap(String type, Map<String, Object> msg, int context);

    void appNotifyGame(String context, int event, Object req, Long objectId);
}
