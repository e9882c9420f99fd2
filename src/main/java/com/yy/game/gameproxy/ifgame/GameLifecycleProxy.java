/*
 * Sends lifecycle notifications to the game through the GameSender inherited from
 * GameHolderController and reports request timings to statistics. onEvent, stop and the two-string
 * post each build a map holding the context and a fresh seqId from AppCallGameProxy.uniqueSeq.
 * They send it under GameProxyDef.defaultGameType, so the AppCallGameProxy singleton must already
 * exist. The integer post skips the sender and hands the return code to HiidoStatis as a string.
 */
package com.yy.game.gameproxy.ifgame;

import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.GameSender;
import com.yy.game.forgame.dogame.GameEventService;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;
import com.yy.game.gameproxy.GameHolderController;
import com.yy.hiyo.game.base.protocol.IGameLifeCallBack;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通知游戏生命周期事件，并上报返回码
 */
@Deprecated
public class GameLifecycleProxy extends GameHolderController implements GameEventService {

    /**
     * 外部的回调接口存储
     */
    private final ConcurrentHashMap<Integer, IGameCallAppFunction> appFunctions = new ConcurrentHashMap<>();

    private Set<IGameLifeCallBack> lifeCallBacks = new HashSet<>();

    public GameLifecycleProxy(Environment environment, GameSender sender) {
        super(environment, sender);
    }

    /**
     * 触发通知游戏打开
     */
    @Override
    public void onEvent(String roomId) {
        // This method sends the command appGameReady and stop sends appGameExit. Each call draws a
        // new seqId, so two opens for the same room carry different ids.
        Map map = new HashMap();
        map.put("context", roomId);
        map.put("seqId", AppCallGameProxy.getInstance().uniqueSeq());
        getSender().send("appGameReady", map, GameProxyDef.defaultGameType);
    }

    /**
     * 触发通知游戏退出
     */
    @Override
    public void stop(String context) {
        Map map = new HashMap();
        map.put("context", context);
        map.put("seqId", AppCallGameProxy.getInstance().uniqueSeq());
        getSender().send("appGameExit", map, GameProxyDef.defaultGameType);
    }

    /**
     * 向游戏发送通知，hg.pkExit.notify 不带context和seqId
     */
    @Override
    public void post(String context, String event) {
        Map map = new HashMap();
        // For every event the event name itself is the command. Only hg.pkExit.notify goes out
        // with an empty map, and it uses no seqId.
        if (!StringUtils.equal(event, "hg.pkExit.notify")) {
            map.put("context", context);
            map.put("seqId", AppCallGameProxy.getInstance().uniqueSeq());
        }
        getSender().send(event, map, GameProxyDef.defaultGameType);
    }

    /**
     * 上报接口返回码
     */
    @Override
    public void post(String url, int time, int returnCode) {
        HiidoStatis.reportReturnCode(url, time, String.valueOf(returnCode));
    }

}
