// Stand-in for the host app's PK game resource (com.yy.hiyo.game.base): where an agreed PK game is
// played, its url and room.
package com.yy.hiyo.game.base;

public class PkGameResource {
    public String url;
    public String roomid;

    public String getUrl() {
        return url;
    }

    public String getRoomid() {
        return roomid;
    }
}
