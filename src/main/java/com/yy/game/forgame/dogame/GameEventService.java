/*
 * Deprecated event contract: start, stop and post named events, with JSON or sequence arguments.
 */
package com.yy.game.forgame.dogame;

@Deprecated
public interface GameEventService {
    void onEvent(String event);

    void stop(String event);

    void post(String event, String argsJson);
    void post(String orientationType, int seqId, int event);
}
