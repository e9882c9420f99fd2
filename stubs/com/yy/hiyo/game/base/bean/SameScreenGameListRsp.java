// Stand-in for the host app's game bean (com.yy.hiyo.game.base.bean): the same-screen game list
// reply (JSON data of /gameMeta/go/getListByMode).
package com.yy.hiyo.game.base.bean;

import java.util.List;

public class SameScreenGameListRsp {
    public List<SameScreenDataItem> list;
}
