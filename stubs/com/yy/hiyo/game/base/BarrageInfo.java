// Stand-in for the host app's game bean (com.yy.hiyo.game.base): one barrage line, who sent it and
// its text.
package com.yy.hiyo.game.base;

import com.yy.appbase.data.UserInfoBean;

public class BarrageInfo {
    public long uid;
    public String avatar;
    public String content;
    /** The sender. */
    public UserInfoBean user;
    /** The line. */
    public Danmu mDanmu;

    public static class Danmu {
        public String txt;
    }
}
