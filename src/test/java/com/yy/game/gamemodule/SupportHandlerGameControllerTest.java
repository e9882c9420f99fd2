/*
 * Checks that SupportHandlerGameController registers a game's handlers on the Cocos proxy
 * according to the game type. For game type 1 the handler's native event is supported until
 * releaseGameHandler is called. For game type 2 the native event is not registered, and the
 * handler is reached by its web type string through handleGameTypeMessage.
 */
package com.yy.game.gamemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SupportHandlerGameControllerTest {

    /** A handler of the native event "vibrator" and of the web type "hg.vibrate". */
    static class Vibrate implements IGameCallAppHandler {
        /**
         * Counts each callApp so the test can tell whether the proxy reached this handler; it has
         * no callback type or event, so both callback getters return null.
         */
        int calls;

        public String getType() { return "hg.vibrate"; }
        public String getTypeCallback() { return null; }
        public CocosProxyType getEvent() { return CocosProxyType.vibrator; }
        public CocosProxyType getEventCallback() { return null; }
        public <E> void callApp(E reqJson, IComGameCallAppCallBack callback) { calls++; }
    }

    @Test
    public void aGamesHandlersAreRegisteredByItsKindAndReleased() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        ICocosProxyService proxy = ServiceManagerProxy.getService(ICocosProxyService.class);
        Vibrate handler = new Vibrate();
        // The last argument supplies the handlers as a lambda returning an array, so the same
        // Vibrate instance serves both games below.
        SupportHandlerGameController controller = new SupportHandlerGameController(activity.getEnvironment(), proxy,
                () -> new IGameCallAppHandler[]{handler});

        controller.setGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("native").gameType(1).build());
        // After a type-1 game is set, the proxy reports the handler's native event as supported.
        assertTrue(proxy.isSupportFunction(CocosProxyType.vibrator.getEvent()));
        controller.releaseGameHandler();
        // Releasing the handlers removes that native support again.
        assertFalse(proxy.isSupportFunction(CocosProxyType.vibrator.getEvent()));

        controller.setGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("web").gameType(2).build());
        // A type-2 game does not register the native event at all.
        assertFalse(proxy.isSupportFunction(CocosProxyType.vibrator.getEvent()));
        // Dispatching by the web type string returns true, and a call count of exactly 1 shows the
        // handler ran once.
        assertTrue(proxy.handleGameTypeMessage("hg.vibrate", new HashMap<>(), 1));
        assertEquals(1, handler.calls);
    }
}
