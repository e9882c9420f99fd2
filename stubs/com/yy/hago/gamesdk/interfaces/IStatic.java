// Stand-in for the game SDK (com.yy.hago.gamesdk.interfaces): where the SDK reports its events.
package com.yy.hago.gamesdk.interfaces;

import java.util.Map;

public interface IStatic {
    void reportEvent(String uri, long time, String returnCode, Map<String, Object> ext);
}
