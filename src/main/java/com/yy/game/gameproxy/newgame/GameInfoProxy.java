/*
 * Answers four info requests from the game. Each entry point builds fresh maps and hands them to
 * answer, which sends them through the holder's sender with the default game type. None of the
 * four reads its args vector, and the two remaining service methods do nothing.
 */
package com.yy.game.gameproxy.newgame;

import android.os.Build;
import android.util.DisplayMetrics;

import com.yy.appbase.account.AccountUtil;
import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.GameMessageSender;
import com.yy.game.forgame.dogame.GameMessageService;
import com.yy.game.gameproxy.GameHolderController;
import com.yy.game.gameproxy.GameProxyDef;
import com.yy.game.gameproxy.dogame.AppCallGameProxy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * 回答游戏的 getInfoFromApp / getUserInfoFromApp / getGameInfoFromApp / getDeviceInfoFromApp：
 * 答复用同名消息发回游戏，带 context、seqId 和 jsonData；getInfoFromApp 答复三者的全部。
 */
@Deprecated
public class GameInfoProxy extends GameHolderController implements GameMessageService {

    public GameInfoProxy(Environment environment, GameMessageSender sender) {
        super(environment, sender);
    }

    @Override
    public void call(String context, long seqId, Vector<String> args) {
        // Starts from the user map and adds the game map, then the device map; their keys do not
        // overlap, so no value is overwritten.
        Map<String, Object> info = userInfo();
        info.putAll(gameInfo(context));
        info.putAll(deviceInfo());
        answer("getInfoFromApp", context, seqId, info);
    }

    @Override
    public void callSync(String context, long seqId, Vector<String> args) {
        answer("getUserInfoFromApp", context, seqId, userInfo());
    }

    @Override
    public void dispatch(String context, long seqId, Vector<String> args) {
        answer("getGameInfoFromApp", context, seqId, gameInfo(context));
    }

    @Override
    public void dispatchAsync(String context, long seqId, Vector<String> args) {
        answer("getDeviceInfoFromApp", context, seqId, deviceInfo());
    }

    /** No game call reaches these two. */
    @Override
    public void cancel(String type) {
    }

    @Override
    public void remove(String type) {
    }

    /**
     * lang is the default locale's language code, for example "en" under an English locale.
     */
    private Map<String, Object> userInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", AccountUtil.getUid());
        map.put("lang", Locale.getDefault().getLanguage());
        return map;
    }

    private Map<String, Object> gameInfo(String context) {
        Map<String, Object> map = new HashMap<>();
        // gid is read from AppCallGameProxy's static currentGame, not from the request; the
        // request's context string is sent back as roomId.
        map.put("gid", AppCallGameProxy.currentGame);
        map.put("roomId", context);
        return map;
    }

    private Map<String, Object> deviceInfo() {
        // Screen sizes are in pixels, read from the holder context's resources at the moment of
        // the call.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        Map<String, Object> map = new HashMap<>();
        map.put("os", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("model", Build.MODEL);
        map.put("screenWidth", metrics.widthPixels);
        map.put("screenHeight", metrics.heightPixels);
        map.put("debug", RuntimeContext.sIsDebuggable);
        return map;
    }

    /**
     * The info map is turned into one JSON string under jsonData, so the game has to parse it
     * again; seqId lets the game match the answer to its request.
     */
    private void answer(String type, String context, long seqId, Map<String, Object> info) {
        Map<String, Object> map = new HashMap<>();
        map.put("context", context);
        map.put("seqId", seqId);
        map.put("jsonData", JsonParser.toJson(info));
        getSender().send(type, map, GameProxyDef.defaultGameType);
    }
}
