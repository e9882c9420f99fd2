// Stand-in for the host app's data beans (com.yy.appbase.data): how often a user played a game.
package com.yy.appbase.data;

public class GameHistoryBean {
    public String gameId;
    public int totalCount;
}
