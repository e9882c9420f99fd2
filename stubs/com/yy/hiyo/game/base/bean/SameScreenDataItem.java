// Stand-in for the host app's game bean (com.yy.hiyo.game.base.bean): one entry of the
// same-screen game list reply.
package com.yy.hiyo.game.base.bean;

public class SameScreenDataItem {
    public SameScreenGameBean gameBean;
}
