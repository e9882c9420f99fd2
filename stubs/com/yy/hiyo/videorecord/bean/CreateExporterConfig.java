// Stand-in for the host app's video exporter (com.yy.hiyo.videorecord.bean): what to export, where to,
// with which music.
package com.yy.hiyo.videorecord.bean;

public class CreateExporterConfig {
    public final String origin;
    public final String target;
    public String bgMusic = "";

    public CreateExporterConfig(String origin, String target) {
        this.origin = origin;
        this.target = target;
    }

    public void setBgMusic(String bgMusic) {
        this.bgMusic = bgMusic;
    }
}
