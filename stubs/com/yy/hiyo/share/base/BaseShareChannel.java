// Stand-in for the host app's share module (com.yy.hiyo.share.base): one share target by id.
package com.yy.hiyo.share.base;

public class BaseShareChannel {
    private int id;

    public BaseShareChannel(int id) {
        this.id = id;
    }

    public BaseShareChannel() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
