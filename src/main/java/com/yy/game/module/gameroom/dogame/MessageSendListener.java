/*
 * Callback through which the barrage input dialog hands over text to send.
 */
package com.yy.game.module.gameroom.dogame;

public interface MessageSendListener {

    /**
     * 发送弹幕回调
     */
    void sendMessage(String msg);
}
