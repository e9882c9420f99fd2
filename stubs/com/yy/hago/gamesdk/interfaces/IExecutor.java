// Stand-in for the game SDK (com.yy.hago.gamesdk.interfaces): the threads the SDK runs its work on.
package com.yy.hago.gamesdk.interfaces;

public interface IExecutor {
    void postToMain(Runnable runnable);

    void remove(Runnable runnable);

    void post(Runnable runnable);

    void postDelayed(long time, Runnable runnable);
}
