// Stand-in for the host app's video recorder and exporter (com.yy.hiyo.videorecord.bean): an effect
// to play or add, by the folder of its unzipped files.
package com.yy.hiyo.videorecord.bean;

public class EffectConfig {
    public int effectType;
    public String effectPath = "";
    public String sloganId = "";

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getEffectPath() {
        return effectPath;
    }

    public void setEffectPath(String effectPath) {
        this.effectPath = effectPath;
    }

    public String getSloganId() {
        return sloganId;
    }

    public void setSloganId(String sloganId) {
        this.sloganId = sloganId;
    }
}
