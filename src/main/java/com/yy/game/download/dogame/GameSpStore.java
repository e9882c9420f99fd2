/*
 * Keeps per-game values in a private SharedPreferences file named "gamesp", which is opened lazily
 * on first use. The md5 and version getters migrate a key on read. If the new store lacks the key
 * but SettingFlags has it, the value is copied over, removed from SettingFlags and returned. After
 * that, reads come from the new store. A missing value always reads as "".
 */
package com.yy.game.download.dogame;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.SharedPreferencesUtils;

@Deprecated
public class GameSpStore {
    /**
     * Null until the first getPrefs call opens the store; every method in the class reads and
     * writes through it.
     */
    private static SharedPreferences prefs;

    /**
     * Builds the same key name for both stores: gameId "g1" gives "game_flag_md5_g1". The new
     * store wins whenever it already holds the key.
     */
    public static String getMd5Flag(String gameId) {
        String kmd5 = "game_flag_md5_" + gameId;
        //新的sp 中没有,并且老的flag 包含该值
        if (!getPrefs().contains(kmd5) && SettingFlags.containKey(kmd5)) {
            //用老的key获取值
            String value = SettingFlags.getStringValue(kmd5, "");
            //移除老的sp 数据
            SettingFlags.removeKey(kmd5);
            //保存到新的sp
            getPrefs().edit().putString(kmd5, value).apply();

            return value;
        } else {
            //新的sp 中取值
            return getPrefs().getString("game_flag_md5_" + gameId, "");
        }
    }

    /**
     * Same migrate-on-read rule as getMd5Flag, under the key "game_flag_version_" + gameId.
     */
    public static String getVersionFlag(String gameId) {
        String kmd5 = "game_flag_version_" + gameId;
        //新的sp 中没有,并且老的flag 包含该值
        if (!getPrefs().contains(kmd5) && SettingFlags.containKey(kmd5)) {
            //用老的key获取值
            String value = SettingFlags.getStringValue(kmd5, "");
            //移除老的sp 数据
            SettingFlags.removeKey(kmd5);
            //保存到新的sp
            getPrefs().edit().putString(kmd5, value).apply();

            return value;
        } else {
            //新的sp 中取值
            return getPrefs().getString(kmd5, "");
        }
    }

    /**
     * The null check is repeated inside the lock, so two first callers racing here open the store
     * only once.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            synchronized (GameSpStore.class) {
                if (prefs == null) {
                    prefs = SharedPreferencesUtils.INSTANCE.getSharedPreferences(RuntimeContext.sApplicationContext, "gamesp", Context.MODE_PRIVATE);
                }
            }
        }
        return prefs;
    }

    /**
     * A game with no stored "is_gray_" flag reads as false.
     */
    public static boolean isGray(String gid){
        return getPrefs().getBoolean("is_gray_" + gid, false);
    }

    public static String getString(String key){
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value){
        getPrefs().edit().putString(key, value).apply();
    }
}
