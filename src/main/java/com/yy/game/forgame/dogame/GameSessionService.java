/*
 * Deprecated session contract: send byte data to a route, optionally with a proto URL, send
 * response events, close, and take a ConnectionMonitor.
 */
package com.yy.game.forgame.dogame;

import com.yy.game.cocos2d.ConnectionMonitor;

@Deprecated
public interface GameSessionService {
    void sendData(String route, byte[] data, byte[] eventResponse);

    void sendData(String route, byte[] data, byte[] eventResponse, String protoUrl);

    void sendEvent(String context, long seqId, int responseEventId);

    void close();
    void handle(ConnectionMonitor monitor);
}
