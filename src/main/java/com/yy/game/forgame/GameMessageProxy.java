/*
 * Routes messages between a game runtime and app-side services. The constructor builds a
 * GameProxyController and a CocosProxyController, passing this object as their sender, and a
 * GameCallAppProxy that works with the controller. Incoming messages reach messageNotify only once
 * setMessageInterface has supplied an interface. It dispatches by type to cocosService, to life
 * and stage notifications, or by default to both gameProxy and cocosService. Outgoing sendMessage
 * calls are dropped while no interface is set. Life changes fan out to registered callbacks on the
 * main thread.
 */
package com.yy.game.forgame;

import com.yy.appbase.appsflyer.AppsFlyerEvent;
import com.yy.appbase.appsflyer.AppsFlyerHelper;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.dogame.GameServiceProvider;
import com.yy.game.gameproxy.forgame.GameCallAppHandler;
import com.yy.game.gameproxy.forgame.GameCallAppProxy;
import com.yy.hiyo.game.base.GameLifeBean;
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface;
import com.yy.hiyo.game.base.protocol.IGameLifeCallBack;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.json.JSONObject;

public class GameMessageProxy implements GameMessageSender {

    private GameServiceProvider controller;
    private GameCallAppHandler gameProxy;

    private ICocosProxyService cocosService;
    private IGameMessageInterface messageInterface;
    /**
     * A set, so adding the same callback twice registers it once. Each notification posts one
     * main-thread task per entry.
     */
    private Set<IGameLifeCallBack> lifeCallbacks = new HashSet<>();

    public GameMessageProxy(Environment environment) {
        controller = new GameProxyController(environment, this);
        gameProxy = new GameCallAppProxy(environment, controller);

        cocosService = new CocosProxyController(environment, this);
    }

    /**
     * A null bean is ignored. Otherwise the room id becomes the call context and the game id the
     * send context.
     */
    public void onGamePlayContext(GamePlayContext bean) {
        if (bean != null) {
            gameProxy.setContext(bean.getRoomId());
            gameProxy.setSendContext(bean.getGameInfo().gid);
        }
    }

    /**
     * The old interface is unregistered before the new one is registered, so the listener is never
     * attached to two interfaces. Passing null simply detaches it.
     */
    public synchronized void setMessageInterface(IGameMessageInterface messageInterface) {
        if (this.messageInterface != null) {
            this.messageInterface.unRegisterGameMessageNotify(messageNotify);
        }

        this.messageInterface = messageInterface;
        if (messageInterface != null) {
            messageInterface.registerGameMessageNotify(messageNotify);
        }
    }

    /**
     * One listener instance is used for both register and unregister, which lets
     * setMessageInterface remove exactly what it added.
     */
    private IGameMessageInterface.IGameMessageNotify messageNotify = new IGameMessageInterface.IGameMessageNotify() {
        @Override
        public void onReceiveMessage(String type, Map<String, Object> msgObj, int tag) {
            if (RuntimeContext.sIsDebuggable) {
                MLog.debug("CocosMessageProxy", "onReceiveMessage type: %s, msgObj: %s, tag: %s", type, msgObj, tag);
            }

            // A missing key, a wrong value type or bad JSON throws inside this block. The
            // exception is logged and the message is dropped.
            try {
                switch (type) {
                    // 游戏调用app
                    case "sendGameEventToApp":
                        String context = (String) msgObj.get("context");
                        // Numeric fields are read through Number, so any boxed numeric type the
                        // runtime sends is accepted.
                        long seqId = ((Number) msgObj.get("seqId")).longValue();
                        int event = ((Number) msgObj.get("event")).intValue();
                        Vector<String> args = (Vector<String>) msgObj.get("args");
                        cocosService.gameCallApp(context, seqId, event, args);
                        break;

                    case "onGameComeTo":
                        // Reuses the locals declared in the first case, since all cases of a
                        // switch share one scope.
                        context = (String) msgObj.get("context");
                        seqId = ((Number) msgObj.get("seqId")).longValue();
                        int stage = ((Number) msgObj.get("stage")).intValue();
                        args = (Vector<String>) msgObj.get("args");
                        // 通知游戏生命周期变化
                        notifyGameLifeChange(context, seqId, stage, args);
                        break;

                    // 游戏阶段变化
                    case "hg.onGameStageChange":
                        // The stage field is required and getInt throws without it. code defaults
                        // to 0 and result to "".
                        JSONObject obj = JsonParser.obtainJSONObject((String) msgObj.get("jsondata"));
                        int stageStatus = obj.getInt("stage");
                        int code = obj.has("code") ? obj.getInt("code") : 0;
                        String result = obj.has("result") ? obj.getString("result") : "";
                        notifyGameStage(stageStatus, code, result);
                        break;

                    // 游戏注册事件
                    case "didRegisterEvent":
                        context = (String) msgObj.get("context");
                        seqId = ((Number) msgObj.get("seqId")).longValue();
                        event = ((Number) msgObj.get("event")).intValue();
                        cocosService.didRegisterEvent(context, seqId, event);
                        break;

                    // 游戏反注册事件
                    case "didUnRegisterEvent":
                        context = (String) msgObj.get("context");
                        seqId = ((Number) msgObj.get("seqId")).longValue();
                        event = ((Number) msgObj.get("event")).intValue();
                        cocosService.didUnRegisterEvent(context, seqId, event);
                        break;

                    // Unrecognised types go to both handlers, gameProxy first.
                    default:
                        // 其他消息交给代理和服务处理
                        gameProxy.handleCall(type, msgObj, tag);
                        cocosService.handleGameTypeMessage(type, msgObj, tag);
                }
            } catch (Exception e) {
                MLog.error("CocosMessageProxy", e);
            }

        }

        @Override
        public Object onReceiveMessageSync(String type, Map<String, Object> param, int flag) {
            // Synchronous messages go only to cocosService, without the try/catch, and its return
            // value goes straight back to the caller.
            return cocosService.handleGameTypeMessageSync(type, param, flag);
        }
    };

    @Override
    public void sendMessage(String messageType, Map<String, Object> param, int type) {
        // With no interface set the message is discarded without error.
        if (messageInterface != null) {
            messageInterface.sendMessage(messageType, param, type);
        }
    }

    public void notifyGameLifeChange(final String context, long seqId, int stage, Vector<String> args) {
        GameLifeBean.Builder builder = GameLifeBean.newBuilder().context(context).seqId(seqId).stage(stage);
        // Only the first argument is kept: args ["win", "x"] give result "win".
        if (args != null && args.size() > 0) {
            builder.result(args.get(0));
        }
        final GameLifeBean lifeBean = builder.build();

        // Stage 7 also sends an AppsFlyer "CompleteGames" event before the callbacks run.
        if (stage == 7) {
            AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent().eventId("CompleteGames"));
        }
        // Callbacks run later on the main thread, all sharing the same lifeBean.
        for (final IGameLifeCallBack callback : lifeCallbacks) {
            YYTaskExecutor.postToMainThread(new YYTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    callback.onGameLifeChange(context, lifeBean);
                }
            });
        }
    }

    /**
     * Stage notices carry no context, so callbacks receive "", and the code argument is not placed
     * in the bean.
     */
    public void notifyGameStage(int stage, int code, String result) {
        final GameLifeBean lifeBean = GameLifeBean.newBuilder().stage(stage).result(result).build();

        if (stage == 7) {
            AppsFlyerHelper.INSTANCE.reportEvent(new AppsFlyerEvent().eventId("CompleteGames"));
        }

        for (final IGameLifeCallBack callback : lifeCallbacks) {
            YYTaskExecutor.postToMainThread(new YYTaskExecutor.RunnableEx() {
                @Override
                public void run() {
                    callback.onGameLifeChange("", lifeBean);
                }
            });
        }
    }

    /**
     * A null callback is ignored.
     */
    public void removeGameLifeCallBack(IGameLifeCallBack callBack) {
        if (callBack != null) {
            lifeCallbacks.remove(callBack);
        }
    }

    public void addGameLifeCallBack(IGameLifeCallBack callBack) {
        if (callBack != null) {
            lifeCallbacks.add(callBack);
        }
    }

    public ICocosProxyService getCocosService() {
        return cocosService;
    }

    public GameServiceProvider getController() {
        return controller;
    }

}
