// Stand-in for the game SDK's file cache (com.yy.hago.gamesdk.cache): where the SDK keeps the
// files it fetched for one game, under the app's cache folder.
package com.yy.hago.gamesdk.cache;

import android.content.Context;

import java.io.File;

public final class GameFile {
    public static String getGameFileRootDir(Context context, String gameId) {
        return new File(context.getCacheDir(), "gamesdk/" + gameId).getAbsolutePath();
    }
}
