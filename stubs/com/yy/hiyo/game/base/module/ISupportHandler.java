// Stand-in for the host app's game base (com.yy.hiyo.game.base.module): gives the JS-call-app
// handlers a game controller supports.
package com.yy.hiyo.game.base.module;

import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;

public interface ISupportHandler {
    IGameCallAppHandler[] getSupportHandler();
}
