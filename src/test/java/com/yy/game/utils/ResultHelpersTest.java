/*
 * Checks GameResultHelper.buildGameResult, which turns a result parsed by Gson, together with the
 * play context, into a GameResultBean. The context helper registers users by uid, and those users
 * supply the players when the parsed result lists none or is absent.
 */
package com.yy.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.game.bean.GameResultWebBean;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultHelpersTest {

    /**
     * Builds a context for game g whose user list holds one UserInfoKS per uid given; with no uids
     * the list is empty.
     */
    private static GamePlayContext context(long... uids) {
        GamePlayContext context = new GamePlayContext(GameInfo.newBuilder(GameInfoSource.HOME).gid("g").build());
        for (long uid : uids) {
            UserInfoKS user = new UserInfoKS();
            user.uid = uid;
            context.getAllUsers().add(user);
        }
        return context;
    }

    private static GameResultWebBean web(String json) {
        return new Gson().fromJson(json, GameResultWebBean.class);
    }

    @Test
    public void notDrawSortsUsersAndLosersAreTheOthers() {
        // Users come back sorted, so 3, 1, 2 becomes 1, 2, 3, and the losers are the users not
        // among the winners, here 1 and 3.
        GameResultBean r = GameResultHelper.buildGameResult(web("{\"result\":{\"gameid\":\"g\",\"resulttype\":\"not_draw\","
                + "\"users\":[\"3\",\"1\",\"2\"],\"winners\":[\"2\"]}}"), context());
        assertEquals(Arrays.asList("1", "2", "3"), r.getUsers());
        assertEquals(Arrays.asList("1", "3"), r.getLosers());
        // With neither gameid nor winners, the helper returns null.
        assertNull(GameResultHelper.buildGameResult(web("{\"result\":{\"resulttype\":\"not_draw\",\"users\":[\"1\"]}}"), context()));
    }

    @Test
    public void notStartIsADrawOfAllPlayersAndNoResultLetsTheOpponentWin() {
        // notstart with an empty users list takes the players from the context: uids 9 and 4
        // become the sorted strings 4 and 9, and the result is a draw.
        GameResultBean draw = GameResultHelper.buildGameResult(web("{\"result\":{\"gameid\":\"g\",\"resulttype\":\"notstart\","
                + "\"users\":[]}}"), context(9, 4));
        assertTrue(draw.isDraw());
        assertEquals(Arrays.asList("4", "9"), draw.getUsers());

        // With no parsed result at all and context users 0 and 5, user 5 is the winner and user 0
        // the loser.
        GameResultBean lost = GameResultHelper.buildGameResult(null, context(0, 5));
        assertEquals(Arrays.asList("5"), lost.getWinners());
        assertEquals(Arrays.asList("0"), lost.getLosers());
    }
}
