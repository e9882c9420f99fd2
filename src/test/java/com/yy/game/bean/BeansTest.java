/*
 * Checks that Gson fills GameResultWebBean from a web game result JSON, including its nested
 * result and ext objects.
 */
package com.yy.game.bean;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Test
    public void aWebGameResultParsesIntoTheBean() {
        // The timestamp is larger than an int can hold, so it needs a long-typed field. The
        // "jifen" array is expected back from getScore(). The extra ext key "other" has no
        // matching field and must not make parsing fail.
        String json = "{\"timestamp\":15453827634523,\"nonstr\":\"n\",\"sign\":\"s\",\"resultrawdata\":\"raw\","
                + "\"result\":{\"gameid\":\"19999\",\"roomid\":\"30131\",\"resulttype\":\"not_draw\","
                + "\"users\":[\"1\",\"2\"],\"winners\":[\"2\"],\"jifen\":[\"10\",\"20\"]},"
                + "\"ext\":{\"reason\":\"timeout\",\"matchMode\":2,\"other\":\"dropped\"}}";
        GameResultWebBean bean = new Gson().fromJson(json, GameResultWebBean.class);
        assertEquals(15453827634523L, bean.getTimestamp());
        assertEquals("19999", bean.getResult().getGameid());
        assertEquals(Arrays.asList("1", "2"), bean.getResult().getUsers());
        assertEquals(Arrays.asList("2"), bean.getResult().getWinners());
        assertEquals(Arrays.asList("10", "20"), bean.getResult().getScore());
        assertEquals("timeout", bean.getExt().getReason());
        assertEquals(2, bean.getExt().getMatchMode());
    }
}
