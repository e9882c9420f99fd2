// Stand-in for the host app's game protocol (com.yy.hiyo.game.base.gamemode): the game engine's
// side of file fetching, told how each file the game asked for came out.
package com.yy.hiyo.game.base.gamemode;

public interface IGameDownloadInterface {
    void fileNotInManifest(int tag);

    void onGetFileFail(String filePath, int tag, int code, String msg);

    void onGetFileSuccess(String filePath, String dest, int tag, boolean isFromCache);

    void onProgress(String url, int current, int total, int tag);
}
