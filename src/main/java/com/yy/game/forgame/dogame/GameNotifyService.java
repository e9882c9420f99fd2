package com.yy.game.forgame.dogame;

@Deprecated
public interface GameNotifyService {

    void notifyGame(String type, String payload, String param3, int param2);
    void notifyGame(String type, String value);
    void notifyGame(String type, String payload, String gamePath);

    void notifyGame(String requestID, String requestData, int gameID, int ver);

}
