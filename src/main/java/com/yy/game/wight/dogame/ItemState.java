/*
 * Pairs an item id, fixed at construction, with a mutable enabled flag.
 */
package com.yy.game.wight.dogame;

public class ItemState {
    private int id;
    private boolean enabled;

    public int getId() {
        return this.id;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A null id throws NullPointerException when it is unboxed.
     */
    public ItemState(Integer id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }
}
