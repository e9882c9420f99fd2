/*
 * Holds one scanned package's size, modification time, game directory name and version.
 */
package com.yy.game.module.gotogame.dogame;

public class GameFileInfo {
    long size;
    long lastModified;
    String groupName;
    String version;
}
