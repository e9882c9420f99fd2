/*
 * Handles the game's file requests. The download and image calls fetch a URL in a task on
 * YYTaskExecutor and answer from that task. Save and load use one private SharedPreferences file
 * on the calling thread. Every answer goes through answer, which adds the context to the result
 * map and sends it with the default game type; saving sends no answer.
 */
package com.yy.game.gameproxy.trygame;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.Environment;
import com.yy.game.forgame.GameMessageSender;
import com.yy.game.forgame.dogame.GameNotifyService;
import com.yy.game.gameproxy.GameHolderController;
import com.yy.game.gameproxy.GameProxyDef;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏的文件与本地数据：存取本地数据、下载文件、取缩放后的图片数据；结果用同名消息发回游戏。
 */
@Deprecated
public class GameFileProxy extends GameHolderController implements GameNotifyService {
    private static final String TAG = "GameFileProxy";

    public GameFileProxy(Environment environment, GameMessageSender sender) {
        super(environment, sender);
    }

    /** gameDownloadFile: fetches fileUrl into localFilePath off the main thread; result 0 or -1. */
    @Override
    public void notifyGame(String context, String fileUrl, String localFilePath, int priority) {
        MLog.info(TAG, "download %s to %s, priority %d", fileUrl, localFilePath, priority);
        // The download runs off the caller's thread, so its answer is sent from the executor and
        // can arrive after later calls have returned.
        YYTaskExecutor.execute(() -> {
            int result = 0;
            File file = new File(localFilePath);
            // Creates any missing parent folders first, so FileOutputStream can open the target
            // path.
            file.getParentFile().mkdirs();
            // try-with-resources closes both streams, the output first, even when the copy throws.
            try (InputStream in = new URL(fileUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            } catch (Exception e) {
                MLog.error(TAG, e);
                // On any failure, whatever was written so far is deleted before the -1 result is
                // sent.
                file.delete();
                result = -1;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("fileUrl", fileUrl);
            map.put("localFilePath", localFilePath);
            map.put("result", result);
            answer("gameDownloadFile", context, map);
        });
    }

    /** getImageData: the picture at fileUrl scaled to the given size, as PNG bytes (null if it fails). */
    @Override
    public void notifyGame(String context, String fileUrl, int scaleWidth, int scaleHeight) {
        YYTaskExecutor.execute(() -> {
            byte[] data = null;
            try (InputStream in = new URL(fileUrl).openStream()) {
                // Scales with filtering to exactly scaleWidth by scaleHeight, ignoring the
                // source's aspect ratio: a 200x100 picture asked for at 64x64 comes back squashed
                // to 64x64.
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), scaleWidth, scaleHeight, true);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                data = out.toByteArray();
            } catch (Exception e) {
                // On any failure data stays null, and the answer below is still sent, so the game
                // gets a reply with data null.
                MLog.error(TAG, e);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("fileUrl", fileUrl);
            map.put("scaleWidth", scaleWidth);
            map.put("scaleHeight", scaleHeight);
            map.put("data", data);
            answer("getImageData", context, map);
        });
    }

    /** gameSaveDataToLocal */
    @Override
    public void notifyGame(String context, String key, String jsonData) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // later load in the same process sees the new value.
        prefs().edit().putString(key, jsonData).apply();
    }

    /** gameLoadDataFromLocal: answers with what was saved under objKey, "" if nothing. */
    @Override
    public void notifyGame(String context, String objKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("objKey", objKey);
        // A key never saved gives "", which the game cannot tell apart from a saved empty string.
        map.put("jsonData", prefs().getString(objKey, ""));
        answer("gameLoadDataFromLocal", context, map);
    }

    private SharedPreferences prefs() {
        // Keys are stored as the game gives them, with no per-game prefix, in the single file
        // named game_local_data.
        return mContext.getSharedPreferences("game_local_data", Context.MODE_PRIVATE);
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks, writing only the n bytes each read returned, until read returns
        // no more bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    private void answer(String type, String context, Map<String, Object> map) {
        // Adds context to the caller's own map, not a copy, and then sends it.
        map.put("context", context);
        getSender().send(type, map, GameProxyDef.defaultGameType);
    }
}
