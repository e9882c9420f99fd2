// Stand-in for the host app's voice rooms (not part of this module): the user is in no voice room
// and has visited none.
package com.yy.hiyo.channel.base;

import java.util.ArrayList;
import java.util.List;

public class ChannelCenterServiceStandIn implements IChannelCenterService {
    @Override
    public void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack) {
        callBack.onResult(new ArrayList<>());
    }
}
