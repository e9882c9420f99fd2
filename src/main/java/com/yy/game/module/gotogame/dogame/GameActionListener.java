package com.yy.game.module.gotogame.dogame;

/**
 * Row actions raised by GameListAdapter; paths may be empty and implementations check for that.
 */
public interface GameActionListener {
    /**
     * 删除游戏目录并重启应用
     * @param dir 游戏所属项目目录
     */
    void onDeleteAndRestart(String dir);

    /**
     * 安装游戏
     * @param filePath 游戏目录路径
     */
    void onInstallGame(String filePath);
}
