// Stand-in for the host app's channel service (com.yy.hiyo.channel.base).
package com.yy.hiyo.channel.base;

import com.yy.appbase.service.IService;

public interface IRoomService extends IService {
    void enterRoom(EnterParam param);
}
