// Stand-in for the host app's game-source service (com.yy.hiyo.game.source): the tip that game
// packages take much space. canShow: the user has not asked for no more tips and no other dialog
// is showing.
package com.yy.hiyo.game.source;

import com.yy.appbase.service.IService;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.ui.dialog.frame.DialogLinkManager;

public interface IGameSourceDialoger extends IService {
    void showDialogIfNeed();

    void hideDialogIfNeed();

    static boolean canShow(DialogLinkManager linkManager) {
        return !SettingFlags.getBoolean("key_game_source_not_tips", false) && !linkManager.isShowing();
    }
}
