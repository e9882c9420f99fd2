// Stand-in for the host app's game service (com.yy.hiyo.game.service): the game-to-app bridge
// service: app functions the game calls, game functions and events the app calls, handlers of
// typed game messages.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IAppNotifyGameFunction;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;

import java.util.Map;
import java.util.Vector;

public interface ICocosProxyService extends IService {
    void addGameCallAppFunction(CocosProxyType type, IGameCallAppFunction function);

    void removeGameCallAppFunction(CocosProxyType type);

    boolean isSupportFunction(int event);

    void addGameTypeMessageHandler(IGameMessageHandler handler);

    void removeGameTypeMessageHandler(IGameMessageHandler handler);

    boolean handleGameTypeMessage(String type, Map<String, Object> msg, int context);

    void addGameTypeMessageSyncHandler(IGameMessageSyncHandler handler);

    void removeGameTypeMessageSyncHandler(IGameMessageSyncHandler handler);

    Object handleGameTypeMessageSync(String type, Map<String, Object> map, int tag);

    void addGameNotifyFunction(IAppNotifyGameFunction function);

    void callGameFunction(CocosProxyType type, String reqJson);

    void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson);

    void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj);

    void callGameFunction(String context, long seqid, CocosProxyType type, String reqJson, Long objectId);

    void callGameFunction(String context, long seqid, CocosProxyType type, Object reqObj, Long objectId);

    void callGameWithType(String type, Object msg, int context, Long objectId);

    void callGameWithType(String type, String jsonMsg, int context, Long objectId);

    void callGameWithTypeMap(String type, Map<String, Object> msg, int context);

    void appCallGameWithType(String type, Map<String, Object> msg, int context);

    String gameCallApp(String context, long seqid, int event, Vector<String> args);

    void appNotifyGame(String context, int event, Object req);

    void appNotifyGame(String context, int event, Object req, Long objectId);

    void didRegisterEvent(String context, long seqid, int event);

    void didUnRegisterEvent(String context, long seqid, int event);
}
