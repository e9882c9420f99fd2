// Stand-in for the host app's DB bean (com.yy.appbase.data): how often the user played a game.
package com.yy.appbase.data;

public class GamePlayRecordBean {
    public String gid;
    public int playTimes;
}
