// Stand-in for the host app's game base library: a handler of one call from a game script, named
// by a type string (typed messages) and/or a CocosProxyType event (native events).
package com.yy.hiyo.game.base.module.jscallappmodule;

import com.yy.appbase.service.cocosproxy.CocosProxyType;

public interface IGameCallAppHandler {
    String getType();

    String getTypeCallback();

    CocosProxyType getEvent();

    CocosProxyType getEventCallback();

    <E> void callApp(E reqJson, IComGameCallAppCallBack callback);
}
