/*
 * Mode-list entry of icon type that maps an int mode number to a drawable resource id.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.game.R;

public class IconEntry extends ModeEntry {

    private int mode;

    public IconEntry(int mode) {
        this.mode = mode;
    }

    @Override
    public int getType() {
        return TYPE_ICON;
    }

    /**
     * Mode numbers 1 to 5 each map to their own drawable, whatever the case order; any other
     * number, such as 0 or 6, leaves iconRes at 0, so callers get 0 when no icon matches.
     */
    public int getIconRes() {
        int iconRes = 0;
        // 按模式编号选择对应图标
        switch (mode){
            case 1:
                iconRes = R.drawable.m;
                break;
            case 2:
                iconRes = R.drawable.n;
                break;
            case 4:
                iconRes = R.drawable.o;
                break;
            case 5:
                iconRes = R.drawable.p;
                break;
            case 3:
                iconRes = R.drawable.q;
                break;
            default:
                break;
        }
        return iconRes;
    }
}
