/*
 * Contract for running a game command from parameters and a key, with contexts.
 */
package com.yy.game.gameproxy.forgame;

import java.util.Map;

@Deprecated
public interface GameCallAppHandler {

    void handleCall(String cmd, Map<String,Object> params, int key);

    void setContext(String context);

    void setSendContext(String context);
}
