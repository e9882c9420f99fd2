/*
 * Moves game network data in both directions. The four-argument sendData passes outgoing bytes and
 * proxy data to the GameProxyModel singleton. The three-argument sendData and sendEvent wrap
 * incoming payloads and channel states in maps and send them to the game as appReceiveData and
 * appChannelStateChanged through the inherited GameSender. close and handle act only on
 * GameProxyModel.instance.
 */
package com.yy.game.gameproxy.intgame;

import com.yy.framework.core.Environment;
import com.yy.game.cocos2d.GameProxyModel;
import com.yy.game.cocos2d.ConnectionMonitor;
import com.yy.game.forgame.GameSender;
import com.yy.game.forgame.dogame.GameSessionService;
import com.yy.game.gameproxy.GameHolderController;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏数据收发处理类
 */
@Deprecated
public class GameSendProxy extends GameHolderController implements GameSessionService {


    public GameSendProxy(Environment environment, GameSender sender) {
        super(environment, sender);
    }

    /**
     * 通过GameProxyModel发送数据
     * @param roomId
     * @param header
     * @param payload
     * @param proxyData
     */
    @Override
    public void sendData(String roomId, byte[] header, byte[] payload,
                           String proxyData) {
        GameProxyModel.instance.proxySend(roomId, header, payload,proxyData);
    }

    /**
     * 接收远端返回的数据
     */
    @Override
    public void sendData(String roomId, byte[] header, byte[] payload) {
        // The header and payload arrays go into the map as the caller passed them.
        Map map = new HashMap();
        map.put("context", roomId);
        map.put("header",header);
        map.put("body",payload);
        // Received data and state changes are forwarded with key 0, not GameProxyDef.defaultGameType as the
        // lifecycle events use.
        getSender().send("appReceiveData", map, 0);
    }

    /**
     * 管道状态改变
     */
    @Override
    public void sendEvent(String roomId, long seqId, int state) {

        Map map = new HashMap();
        map.put("context", roomId);
        // seqId is passed through from the caller rather than drawn from uniqueSeq.
        map.put("seqId", seqId);
        map.put("state", state);
        getSender().send("appChannelStateChanged", map, 0);

    }

    @Override
    public void close() {
        GameProxyModel.instance.registerGameProxyNotify();
    }

    @Override
    public void handle(ConnectionMonitor monitor) {
        GameProxyModel.instance.setNetMetricsMonitor(monitor);
    }

}
