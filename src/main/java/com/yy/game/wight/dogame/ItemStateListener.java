/*
 * Callback that receives an item's new state and its position.
 */
package com.yy.game.wight.dogame;

public interface ItemStateListener {

    void onItemStateChanged(ItemState state, int position);


}
