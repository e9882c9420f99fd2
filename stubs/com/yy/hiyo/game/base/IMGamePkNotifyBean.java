// Stand-in for the host app's PK invite notice (com.yy.hiyo.game.base): someone invited the user.
package com.yy.hiyo.game.base;

public class IMGamePkNotifyBean {
    public String pkId;
}
