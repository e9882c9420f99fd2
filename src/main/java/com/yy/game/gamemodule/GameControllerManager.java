/*
 * Creates and caches one game module controller per module number, plus a cache keyed by
 * GamePlayContext. Each new controller is wired to the three lifecycle listeners supplied through
 * LifecycleCallbacks. getController checks the cache first and builds a controller only on a miss.
 * Numbers with no branch, and module 8, leave the controller null, which throws in debuggable
 * builds and returns null otherwise. The two list getters copy the current cache contents into new
 * lists.
 */
package com.yy.game.gamemodule;

import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.Environment;
// The component-game (module 8) and open-game controllers, commented out below, stay out of the
// build (their room handlers have no source, see README); the others are named by their readable twins.
import com.yy.game.gamemodule.simplegame.dogame.IndieGameController;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;
import com.yy.hiyo.game.service.protocol.IMatchGameLifecycle;
import com.yy.hiyo.game.service.protocol.ITeamMatchLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GameControllerManager {
    /**
     * Cache keyed by module number; each lookup and insert in getController locks on this map.
     */
    private final HashMap<Integer, com.yy.game.gamemodule.base.GameModuleController> controllers;
    /**
     * Cache keyed by play context; it is written only when a controller is built for a context,
     * and removeContextController deletes an entry.
     */
    private final HashMap<GamePlayContext, com.yy.game.gamemodule.base.GameModuleController> contextControllers;

    /**
     * Supplies the listeners attached to every controller this manager creates.
     */
    private LifecycleCallbacks callbacks;

    public GameControllerManager(LifecycleCallbacks callbacks) {
        controllers = new HashMap<>();
        contextControllers = new HashMap<>();
        this.callbacks = callbacks;
    }

    /**
     * Example: two calls with module 1 return the same PkGameManager, because the first call
     * stores it and the second finds it in the map. Modules 1, 5 and 7 all build a PkGameManager,
     * but each number gets its own instance under its own key.
     */
    public com.yy.game.gamemodule.base.GameModuleController getController(int gameModule, Environment environment) {
        com.yy.game.gamemodule.base.GameModuleController controller = null;

        // 用同步块保护
        synchronized (controllers) {
            controller = controllers.get(gameModule);
        }
        if (controller != null) {
            return controller;
        }

        if (gameModule == 1 ||
                gameModule == 5 ||
                gameModule == 7) {
            controller = new com.yy.game.gamemodule.pkgame.PkGameManager(environment, gameModule);
        } else if (gameModule == 4) {
            controller = new com.yy.game.gamemodule.teamgame.TeamGameManager(environment, gameModule);
        } else if (gameModule == 3) {
            controller = new com.yy.game.gamemodule.simplegame.single.SingleGameController(environment, gameModule);
        } else if (gameModule == 2) {
            controller = new com.yy.game.gamemodule.simplegame.samescreen.SameScreenGameController(environment, gameModule);
        } else if (gameModule == 6) {
            controller = new IndieGameController(environment, gameModule);
        } else if (gameModule == 8) {
            // controller = new com.yy.game.gamemodule.ifgame.ComponentGameWindowController(environment, gameModule);
        } else if (gameModule == 9) {
            controller = new com.yy.game.gamemodule.webgame.WebGameFactory(environment, gameModule);
        } else if (gameModule == 11) {
            controller = new com.yy.game.gamemodule.cloudgame.CloudGameModule(environment, gameModule);
        }
        // Listeners are attached before the controller goes into the cache, so every cached
        // controller has them.
        if (controller != null) {
            controller.attachLifecycle(callbacks.getGameLifecycle());
            controller.attachMatchLifecycle(callbacks.getMatchGameLifecycle());
            controller.attachTeamMatchLifecycle(callbacks.getTeamMatchLifecycle());
            synchronized (controllers) {
                controllers.put(gameModule, controller);
            }

        } else if (RuntimeContext.sIsDebuggable) {
            throw new RuntimeException(StringUtils.formatWitUSLocal("no match game controller with game module:%d", gameModule));
        }
        return controller;
    }

    /**
     * The context itself is the map key, so lookup depends on GamePlayContext's equals and
     * hashCode.
     */
    public com.yy.game.gamemodule.base.GameModuleController getController(GamePlayContext context, Environment environment) {
        com.yy.game.gamemodule.base.GameModuleController controller = null;

        // 用同步块保护
        synchronized (contextControllers) {
            controller = contextControllers.get(context);
        }
        if (controller != null) {
            return controller;
        }

        // controller = new com.yy.game.gamemodule.intgame.OpenGameWindowController(environment, context.getGameInfo().getGameMode());
        // With the line above out of the build, controller is still null here, so a debug build
        // throws below.
        if (controller != null) {
            controller.attachLifecycle(callbacks.getGameLifecycle());
            controller.attachMatchLifecycle(callbacks.getMatchGameLifecycle());
            controller.attachTeamMatchLifecycle(callbacks.getTeamMatchLifecycle());
            synchronized (contextControllers) {
                contextControllers.put(context, controller);
            }

        } else if (RuntimeContext.sIsDebuggable) {
            throw new RuntimeException(StringUtils.formatWitUSLocal("no match game controller with game gameinfo:%s", context.getGameInfo()));
        }
        return controller;
    }

    /**
     * Returns a new list on each call, so callers can change it without touching the cache; an
     * empty cache gives an empty list. Entries with a null value are skipped. This method locks on
     * the manager itself, not on the map.
     */
    public synchronized ArrayList<com.yy.game.gamemodule.base.GameModuleController> getControllers() {
        if (controllers.size() <= 0) {
            return new ArrayList<>(0);
        }

        ArrayList<com.yy.game.gamemodule.base.GameModuleController> list = new ArrayList<>();

        Set<Integer> keys = controllers.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Object objKey = it.next();
            if (objKey != null) {
                com.yy.game.gamemodule.base.GameModuleController ctrl = controllers.get((Integer) objKey);
                if (ctrl != null) {
                    list.add(ctrl);
                }
            }
        }

        return list;
    }

    /**
     * Same snapshot as getControllers, taken from the per-context cache.
     */
    public synchronized ArrayList<com.yy.game.gamemodule.base.GameModuleController> getContextControllers() {
        if (contextControllers.size() <= 0) {
            return new ArrayList<>(0);
        }

        ArrayList<com.yy.game.gamemodule.base.GameModuleController> list = new ArrayList<>();

        Set<GamePlayContext> keys = contextControllers.keySet();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Object objKey = it.next();
            if (objKey != null) {
                com.yy.game.gamemodule.base.GameModuleController ctrl = contextControllers.get((GamePlayContext) objKey);
                if (ctrl != null) {
                    list.add(ctrl);
                }
            }
        }

        return list;
    }

    /**
     * Removing a context that has no entry does nothing.
     */
    public void removeContextController(GamePlayContext context) {
        contextControllers.remove(context);
    }

    /**
     * The three listeners are fetched again for each controller the manager builds and attached to
     * it.
     */
    public interface LifecycleCallbacks {
        IGameLifecycle getGameLifecycle();

        IMatchGameLifecycle getMatchGameLifecycle();

        ITeamMatchLifecycle getTeamMatchLifecycle();
    }
}
