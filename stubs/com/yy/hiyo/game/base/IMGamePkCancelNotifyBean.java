// Stand-in for the host app's PK cancel notice (com.yy.hiyo.game.base): an invite was withdrawn.
package com.yy.hiyo.game.base;

public class IMGamePkCancelNotifyBean {
    public String pkId;
}
