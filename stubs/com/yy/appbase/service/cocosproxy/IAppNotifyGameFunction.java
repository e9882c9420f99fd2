// Stand-in for the host app's game-proxy definitions (com.yy.appbase.service.cocosproxy): hears
// which app events the game registers for.
package com.yy.appbase.service.cocosproxy;

public interface IAppNotifyGameFunction {
    void registerNotify(String context, long seqId, int event);

    void unRegisterNotify(String context, long seqId, int event);
}
