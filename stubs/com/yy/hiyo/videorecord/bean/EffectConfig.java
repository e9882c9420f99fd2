// Stand-in for the host app's video exporter (com.yy.hiyo.videorecord.bean): one effect to add.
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
