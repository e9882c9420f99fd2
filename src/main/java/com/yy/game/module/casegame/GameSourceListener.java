/*
 * Callbacks that carry the game-source dialog's outcomes to the code that reacts to them.
 */
package com.yy.game.module.casegame;

public interface GameSourceListener {
   void onDismiss(boolean notTipsCheckBoxSelected);

   void onOpenPage();
}
