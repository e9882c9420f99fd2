/*
 * Decides when to show the game-source dialog and acts on how it closes. showDialogIfNeed is
 * called repeatedly. From the third call on, it shows the dialog once per presenter, provided the
 * link manager allows it and downloaded game data exceeds a size limit. As the dialog's listener,
 * the presenter stores the don't-remind choice, reports events and sends OPEN_GAME_SOURCE_PAGE
 * when the user asked for the page; onOpenPage and onDismiss share openPageRequested for this.
 */
package com.yy.game.module.casegame;

import com.yy.appbase.AppbaseMsgDef;
import com.yy.base.logger.MLog;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.source.IGameSourceDialoger;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class GameSourcePresenter implements GameSourceListener, IGameSourceDialoger {
   private DialogLinkManager linkManager;
   private GameSourceDialog dialog;
   /**
    * Counts showDialogIfNeed calls and is never reset, so each call after the second re-checks
    * canShowDialog.
    */
   private int showCount = 0;
   private boolean openPageRequested = false;
   /**
    * Set on the first show and never cleared, which limits the dialog to at most one appearance
    * per presenter.
    */
   private boolean dialogShown = false;

   public GameSourcePresenter(DialogLinkManager linkManager) {
      this.linkManager = linkManager;
   }

   public void showDialogIfNeed() {
      ++this.showCount;
      if (this.showCount > 2 && this.canShowDialog()) {
         this.showDialog();
      }

   }

   /**
    * Clearing the flag after closing drops any pending page-open request.
    */
   public void hideDialogIfNeed() {
      this.closeDialog();
      this.openPageRequested = false;
   }

   private boolean canShowDialog() {
      if (this.dialogShown) {
         return false;
      } else if (!IGameSourceDialoger.canShow(this.linkManager)) {
         return false;
      } else {
         // Total size in MB compared against the configured limit
         long totalSize = GameVersion.INSTANCE.getTotalSize() / 1048576L;
         // Integer division truncates: 200.9 MB counts as 200, which with the default limit of 200
         // does not show the dialog, while 201 MB does.
         if (totalSize <= SettingFlags.getIntValue("game_source_limit_size", 200)) {
            MLog.info("GameSourceDialogPresenter", "canShow total size", new Object[0]);
            return false;
         } else {
            return true;
         }
      }
   }

   private void showDialog() {
      // The null check prevents a second dialog while one is held. The show time is saved under
      // key_game_source_tips_last_time.
      if (this.dialog == null) {
         this.dialog = new GameSourceDialog(this);
         this.linkManager.showDialog(this.dialog);
         this.dialogShown = true;
         SettingFlags.setLongValue("key_game_source_tips_last_time", System.currentTimeMillis());
         HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "storage_pop_show"));
      }

   }

   private void closeDialog() {
      if (this.dialog != null) {
         this.dialog.dismiss();
         this.dialog = null;
      }

   }

   @Override
   public void onDismiss(boolean selectNotNotify) {
      this.closeDialog();
      MLog.info("GameSourceDialogPresenter", "onDismiss selectNotNotify: %b", selectNotNotify);
      // The choice is written on every dismissal, so an unchecked box overwrites an earlier true
      // with false.
      SettingFlags.setBoolean("key_game_source_not_tips", selectNotNotify);
      if (selectNotNotify) {
         HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "storage_pop_never").put("sort_size", "" + GameVersion.INSTANCE.getTotalSize() / 1048576L));
      }

      // Only onOpenPage sets this flag, so closing by the other button or by the back key does not
      // open the page.
      if (this.openPageRequested) {
         MsgDispatcher.getInstance().sendMessage(AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE);
         HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023771").put("function_id", "storage_pop_enter").put("sort_size", "" + GameVersion.INSTANCE.getTotalSize() / 1048576L));
      }

      // Reset so that a later dismissal cannot open the page again.
      this.openPageRequested = false;
   }

   @Override
   public void onOpenPage() {
      this.closeDialog();
      this.openPageRequested = true;
   }
}
