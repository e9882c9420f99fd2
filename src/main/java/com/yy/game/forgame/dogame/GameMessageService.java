/*
 * Deprecated contract for calling, dispatching, cancelling and removing typed game messages, each
 * call carrying a sequence id and string argument vector.
 */
package com.yy.game.forgame.dogame;

import java.util.Vector;

@Deprecated
public interface GameMessageService {

    void call(String type, long seqId, Vector<String> args);

    void callSync(String type, long seqId, Vector<String> args);
    void dispatch(String type, long seqId, Vector<String> args);

    void dispatchAsync(String type, long seqId, Vector<String> args);

    void cancel(String type);

    void remove(String type);
}
