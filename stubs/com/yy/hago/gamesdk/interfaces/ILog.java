// Stand-in for the game SDK (com.yy.hago.gamesdk.interfaces): the logger the SDK writes to.
package com.yy.hago.gamesdk.interfaces;

public interface ILog {
    void v(String tag, String log);

    void d(String tag, String log);

    void i(String tag, String log);

    void e(String tag, String log);
}
