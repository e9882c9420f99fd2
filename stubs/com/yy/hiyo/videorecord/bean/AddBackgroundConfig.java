// Stand-in for the host app's video edit player (com.yy.hiyo.videorecord.bean): the background music.
package com.yy.hiyo.videorecord.bean;

public class AddBackgroundConfig {
    public String path = "";

    public void setPath(String path) {
        this.path = path;
    }
}
