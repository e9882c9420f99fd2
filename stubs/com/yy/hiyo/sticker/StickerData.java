// Stand-in for the host app's sticker library (com.yy.hiyo.sticker): one sticker or beauty filter.
package com.yy.hiyo.sticker;

public class StickerData {
    public int id;
    public String name;
    public String thumb;
    public String expendJson;
    public Boolean isChecked;
}
