/*
 * Opens user cards from a game and reads back the cards recorded by the test support. A card for
 * the signed-in user's own uid is not recorded. For other users, each record pairs the uid with a
 * value set by the game's screen direction: 2 gives 0, and 1 gives 1.
 */
package com.yy.game.gamemodule.dogame;

import static org.junit.Assert.assertEquals;


import com.yy.appbase.account.AccountUtil;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class UserProfileControllerTest {

    @Test
    public void anotherUsersCardOpensTurnedWithTheGameNotOnesOwn() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        UserProfileController controller = new UserProfileController(activity.getEnvironment());
        // The signed-in user's own uid, so no card is recorded.
        controller.showUserCard(AccountUtil.getUid(), GameInfo.newBuilder(GameInfoSource.HOME).screenDire(2).build());
        controller.showUserCard(42, GameInfo.newBuilder(GameInfoSource.HOME).screenDire(2).build());
        controller.showUserCard(43, GameInfo.newBuilder(GameInfoSource.HOME).screenDire(1).build());
        assertEquals("[42:0, 43:1]", com.yy.game.TestSupport.profileCards().toString());
    }
}
