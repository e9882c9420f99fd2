// Stand-in for the host app's video recorder (com.yy.hiyo.videorecord.bean): an effect to play, by
// the folder of its unzipped files.
package com.yy.hiyo.videorecord.bean;

public class EffectConfig {
    public String effectPath;
    public String sloganId;
}
