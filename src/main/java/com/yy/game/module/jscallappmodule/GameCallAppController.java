package com.yy.game.module.jscallappmodule;

import android.app.ProgressDialog;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.appbase.service.cocosproxy.IGameCallAppFunction;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler;
import com.yy.hiyo.game.service.ICocosProxyService;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Vector;

/**
 * Serves the native events showAd and jumpToGame: the work runs off the main thread in
 * ShowAdRunnable / JumpToGameRunnable, which answer the game through this controller.
 */
public class GameCallAppController extends BaseGameCallAppController implements IGameCallAppFunction {
    private ProgressDialog adLoading;

    public GameCallAppController(Environment environment, ICocosProxyService cocosProxyService) {
        // No handlers are given; call serves the two events itself.
        super(environment, cocosProxyService, new IGameCallAppHandler[0]);
    }

    @Override
    protected void onInit() {
        cocosProxyService.addGameCallAppFunction(CocosProxyType.showAd, this);
        cocosProxyService.addGameCallAppFunction(CocosProxyType.jumpToGame, this);
    }

    @Override
    public void onDestroy() {
        cocosProxyService.removeGameCallAppFunction(CocosProxyType.showAd);
        cocosProxyService.removeGameCallAppFunction(CocosProxyType.jumpToGame);
        // A loading dialog still showing is dismissed, since nothing will hide it once the
        // controller is gone.
        hideAdLoading();
    }

    @Override
    public String call(String context, long callbackID, int type, Vector<String> reqJson) {
        // Only the first request string is used; an empty vector gives "".
        String params = reqJson.isEmpty() ? "" : reqJson.get(0);
        // Types other than showAd and jumpToGame are ignored.
        if (type == CocosProxyType.showAd.getEvent()) {
            YYTaskExecutor.execute(new ShowAdRunnable(this, params, context, callbackID));
        } else if (type == CocosProxyType.jumpToGame.getEvent()) {
            // Only ShowAdRunnable gets context and callbackID, so jumpToGame sends no answer to a
            // game callback.
            YYTaskExecutor.execute(new JumpToGameRunnable(this, params));
        }
        // Any answer goes through the runnables, so the direct result is always empty.
        return "";
    }

    /** The game's params as JSON, or null when they don't parse. */
    JSONObject parseParams(String params) {
        try {
            // Empty params "" fail to parse too and give null.
            return new JSONObject(params);
        } catch (JSONException e) {
            MLog.error("GameCallAppController", "parse params: %s", params);
            return null;
        }
    }

    /** A JSON object of the given key, value, key, value... */
    String generCocosCbParamObj(Object... keyValue) {
        JSONObject json = new JSONObject();
        try {
            // With an odd count the last key is dropped: ("a", 1, "b") gives {"a":1}.
            for (int i = 0; i + 1 < keyValue.length; i += 2) {
                json.put(String.valueOf(keyValue[i]), keyValue[i + 1]);
            }
        } catch (JSONException e) {
            // On failure, the pairs already put are still returned.
            MLog.error("GameCallAppController", "generCocosCbParamObj", e);
        }
        return json.toString();
    }

    /** The ad has not answered within the check delay: show that it is loading. */
    void onShowAdTimeout() {
        // A second timeout while the dialog shows does not open another.
        if (adLoading == null) {
            adLoading = ProgressDialog.show(mContext, null, null, true);
        }
    }

    void hideAdLoading() {
        if (adLoading != null) {
            adLoading.dismiss();
            // Cleared so that a later timeout can show a new dialog.
            adLoading = null;
        }
    }

    /** The left game is gone: open the target game with the jump params as its extend values. */
    void changeGameAndReturnResult(GameInfo leftGame, GamePlayContext leftCtx, GameInfo target, Map params) {
        // leftGame may be null, but target must not be, since its gid is read.
        MLog.info("GameCallAppController", "jump from %s to %s", leftGame == null ? "" : leftGame.getGid(), target.getGid());
        GamePlayContext context = new GamePlayContext(target);
        for (Object key : params.keySet()) {
            // Keys become strings through String.valueOf, so a null key becomes "null".
            context.addExtendValue(String.valueOf(key), params.get(key));
        }
        getServiceManager().getService(IGameCenterService.class).joinGame(target, context);
    }
}
