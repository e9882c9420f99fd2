package com.yy.game.gamemodule.dogame;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserProfileControllerTest {

    @Test
    public void anotherUsersCardOpensTurnedWithTheGameNotOnesOwn() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        List<String> cards = new ArrayList<>();
        ServiceManagerProxy.getServiceManager().setService(IUserInfoService.class, new LocalUserInfoService() {
            @Override
            public void showProfileCard(Context context, int screenDire, long uid, Object extra, boolean fromGame) {
                cards.add(uid + ":" + screenDire);
            }
        });
        UserProfileController controller = new UserProfileController(activity.getEnvironment());
        controller.showUserCard(AccountUtil.getUid(), GameInfo.newBuilder(GameInfoSource.HOME).screenDire(2).build());
        controller.showUserCard(42, GameInfo.newBuilder(GameInfoSource.HOME).screenDire(2).build());
        controller.showUserCard(43, GameInfo.newBuilder(GameInfoSource.HOME).screenDire(1).build());
        assertEquals("[42:0, 43:1]", cards.toString());
    }
}
