// Stand-in for the host app's Cocos proxy: what the bridge calls for a native event from the game.
package com.yy.appbase.service.cocosproxy;

import java.util.Vector;

public interface IGameCallAppFunction {
    String call(String context, long callbackID, int type, Vector<String> reqJson);
}
