// Stand-in for the host app's honor (achievement) service (com.yy.appbase.service): tasks the user
// completes are reported to it.
package com.yy.appbase.service;

public interface IHonorService extends IService {
    /** The user sent an emoji in a game. */
    void reportSendEmojHonorTask();
}
