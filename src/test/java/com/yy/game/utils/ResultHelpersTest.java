package com.yy.game.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.utils.YYFileUtils;
import com.yy.game.bean.GameResultWebBean;
import com.yy.game.download.longgame;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultHelpersTest {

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
        GameResultBean r = GameResultHelper.buildGameResult(web("{\"result\":{\"gameid\":\"g\",\"resulttype\":\"not_draw\","
                + "\"users\":[\"3\",\"1\",\"2\"],\"winners\":[\"2\"]}}"), context());
        assertEquals(Arrays.asList("1", "2", "3"), r.getUsers());
        assertEquals(Arrays.asList("1", "3"), r.getLosers());
        assertNull(GameResultHelper.buildGameResult(web("{\"result\":{\"resulttype\":\"not_draw\",\"users\":[\"1\"]}}"), context()));
    }

    @Test
    public void notStartIsADrawOfAllPlayersAndNoResultLetsTheOpponentWin() {
        GameResultBean draw = GameResultHelper.buildGameResult(web("{\"result\":{\"gameid\":\"g\",\"resulttype\":\"notstart\","
                + "\"users\":[]}}"), context(9, 4));
        assertTrue(draw.isDraw());
        assertEquals(Arrays.asList("4", "9"), draw.getUsers());

        GameResultBean lost = GameResultHelper.buildGameResult(null, context(0, 5));
        assertEquals(Arrays.asList("5"), lost.getWinners());
        assertEquals(Arrays.asList("0"), lost.getLosers());
    }

    @Test
    public void fileCheckDeletesAPackageWithTheWrongMd5Only() throws Exception {
        GameInfo info = GameInfo.newBuilder(GameInfoSource.HOME).gid("v").modulerVer("1").build();
        File pkg = new File(longgame.dogame(info));
        pkg.getParentFile().mkdirs();
        Files.write(pkg.toPath(), new byte[]{1, 2, 3});
        info.modulerMd5 = YYFileUtils.getFileMd5(pkg);
        GameFileValidator.checkGameModule(new GamePlayContext(info));
        Thread.sleep(100);
        assertTrue(pkg.exists());
        info.modulerMd5 = "bad";
        GameFileValidator.checkGameModule(new GamePlayContext(info));
        for (int i = 0; i < 300 && pkg.exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(pkg.exists());
    }
}
