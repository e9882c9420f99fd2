// Stand-in for the host app's game-proxy definitions (com.yy.appbase.service.cocosproxy): an app
// function the game calls by event number.
package com.yy.appbase.service.cocosproxy;

import java.util.Vector;

public interface IGameCallAppFunction {
    String call(String context, long seqId, int event, Vector<String> args);
}
