/*
 * Tests what TeamGameProvider returns for a landscape game once the team-game config holds an
 * entry for it. IGameInfoService is replaced so that only g1 resolves, with screen direction 2.
 * The config JSON is parsed and registered under TEAM_GAME_CONFIG before the provider is built.
 */
package com.yy.game.gamemodule.teamgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.TeamGameConfigData;
import com.yy.game.GameActivity;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamGameProvider;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.callback.OnGameInfoChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Team-page settings of a team game from the unified config. */
@RunWith(RobolectricTestRunner.class)
public class TeamGameProviderTest {

    @Test
    public void aLandscapeGameGetsItsLandscapeBackgroundAndItsShareInfo() {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        GameInfo landscape = GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").screenDire(2).build();
        // Replaces the registered service: g1 resolves to the landscape game, and any other gid
        // gives null.
        ServiceManagerProxy.getServiceManager().setService(IGameInfoService.class, new IGameInfoService() {
            @Override
            public void addGameInfoListener(OnGameInfoChangedListener listener, boolean notifyNow) {
            }

            @Override
            public GameInfo getGameInfoByGid(String gid) {
                return "g1".equals(gid) ? landscape : null;
            }
        });
        TeamGameConfigData config = new TeamGameConfigData();
        // One game entry with both backgrounds. The share content keeps its ##link## placeholder,
        // and getContent must return it unchanged.
        config.parseConfig("{\"games\":[{\"gid\":\"g1\",\"bgUrl\":\"p.png\","
                + "\"bgUrlLandscape\":\"l.png\",\"shareUrl\":\"http://s\",\"shareContent\":\"join ##link##\"}]}");
        UnifyConfig.setConfigData(BssCode.TEAM_GAME_CONFIG, config);
        // The config is registered before this provider is built.
        TeamGameProvider provider = new TeamGameProvider(activity.getEnvironment(), "g1");

        // Screen direction 2 selects bgUrlLandscape, giving l.png rather than p.png.
        assertEquals("l.png", provider.getBgUrl("g1"));
        // A gid with no config entry gets an empty string, not null.
        assertEquals("", provider.getBgUrl("g2"));
        assertTrue(provider.isGameBackShow("g1"));
        assertFalse(provider.isGuideSwitchOn("g1"));
        ShareInfo share = provider.getShareInfo();
        assertEquals("http://s", share.getUrl());
        assertEquals("join ##link##", share.getContent());
        // The background drawable is a plain colour, whatever game was passed.
        assertEquals(0xFF041022, ((android.graphics.drawable.ColorDrawable) provider.getBgDrawable()).getColor());
        // Only checks that two calls agree, whatever the count is.
        assertTrue(provider.getGamePlayCount("g1") == provider.getGamePlayCount("g1"));
    }
}
