// Stand-in for the host app's game-view geometry (com.yy.hiyo.game.base): location and size.
package com.yy.hiyo.game.base;

public class CocoViewBean {
    private int[] location;
    private int width;
    private int height;

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
