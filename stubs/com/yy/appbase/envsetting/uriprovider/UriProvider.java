// Stand-in for the host app's server addresses (com.yy.appbase.envsetting.uriprovider). The
// servers are not rebuilt: the base address is the "api_base" setting of the "env" preferences.
package com.yy.appbase.envsetting.uriprovider;

import android.content.Context;

import com.yy.base.env.RuntimeContext;

public final class UriProvider {
    /** The play and win counts of a game (its host is the default base address). */
    public static final String GAME_GET_GAME_WIN_DATA = "http://localhost/game/getGameWinData";

    private UriProvider() {
    }

    private static String base() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("env", Context.MODE_PRIVATE)
                .getString("api_base", "http://localhost");
    }

    /** The rank of a pair's cooperation score in a game. */
    public static String getCooperationRank() {
        return base() + "/game/getCooperationRank";
    }

    /** An address of the game list API, e.g. /gameMeta/go/getListByMode. */
    public static String generateGameListApiUrl(String path) {
        return base() + path;
    }

    /** The single games' middle-page info: the games with the user's best score and rank. */
    public static String getSingleGameMiddlePageUrl() {
        return base() + "/game/singleGameMiddlePage";
    }

    /** The host of the game API (the base address). */
    public static String getApiHost() {
        return base();
    }

    /** The app's main server (reports such as "/inform_against/submit" go under it). */
    public static String getIkxdSvrHost() {
        return base();
    }

    public static String getGameMultiModeWinPlayDataUrl() {
        return base() + "/game/multiModeWinPlayData";
    }

    /** The page that explains game shortcuts on the desktop. */
    public static String getShortCutLearnMoreUrl() {
        return base() + "/a/shortcut/learnMore";
    }

    /** Answers a game's loading-page image ("load_page") for the posted gid. */
    public static String getGameLoadingImageUrl() {
        return base() + "/game/getLoadingPage";
    }

    /** The data centre the user is served from (one here). */
    public static int getIdc() {
        return 0;
    }
}
