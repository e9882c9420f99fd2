/*
 * Deprecated contract for pushing data to a game context by file URL and path, object key, key
 * with JSON, or scaled dimensions.
 */
package com.yy.game.forgame.dogame;

@Deprecated
public interface GameNotifyService {

    void notifyGame(String context, String fileUrl, String localFilePath, int priority);
    void notifyGame(String context, String objKey);
    void notifyGame(String context, String key, String jsonData);

    void notifyGame(String context, String fileUrl, int scaleWidth, int scaleHeight);

}
