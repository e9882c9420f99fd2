/*
 * Builds the game-source prompt on a supplied Dialog and reports the user's choices to a
 * GameSourceListener. init must run first: it sets the layout, wires the click handlers and
 * registers a dismiss listener. That listener passes the selected state of notTipsCheckBox to
 * onDismiss, so every way of closing reports the state.
 */
package com.yy.game.module.casegame;

import android.app.Dialog;
import android.view.View;

import com.yy.framework.core.ui.dialog.frame.BaseDialog;
import com.yy.framework.core.ui.dialog.frame.DialogId;
import com.yy.game.R;

public class GameSourceDialog implements BaseDialog {
   private GameSourceListener listener;
   private Dialog dialog;
   private View notTipsCheckBox;

   public GameSourceDialog(GameSourceListener listener) {
      this.listener = listener;
   }

   public void init(Dialog dialog) {
      this.dialog = dialog;
      dialog.setContentView(R.layout.newgame);
      // The back key can cancel the dialog but outside touches cannot; cancelling also ends in the
      // dismiss listener.
      dialog.setCancelable(true);
      dialog.setCanceledOnTouchOutside(false);
      this.notTipsCheckBox = dialog.findViewById(R.id.eU);
      dialog.findViewById(R.id.constgame).setOnClickListener((view) -> {
         dialog.dismiss();
      });
      // This button only notifies the listener and leaves closing the dialog to it.
      dialog.findViewById(R.id.supergame).setOnClickListener((view) -> {
         if (this.listener != null) {
            this.listener.onOpenPage();
         }

      });
      dialog.findViewById(R.id.eT).setOnClickListener((view) -> {
         // The choice lives in the view's selected state, which flips on each click.
         this.notTipsCheckBox.setSelected(!this.notTipsCheckBox.isSelected());
      });
      dialog.setOnDismissListener((dialog1) -> {
         if (this.listener != null) {
            this.listener.onDismiss(this.notTipsCheckBox.isSelected());
         }

      });
   }

   public int getId() {
      return DialogId.GameSource;
   }

   /**
    * Does nothing before init has run or when the dialog is not showing.
    */
   public void dismiss() {
      if (this.dialog != null && this.dialog.isShowing()) {
         this.dialog.dismiss();
      }

   }
}
