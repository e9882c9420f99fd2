/*
 * Checks three small game-data tasks on their own: a win-count task that counts stored results
 * matching a new result and posts a notification, a match-retry task that reaches its listeners
 * only through the main thread, and a reward-limit callback that passes an error code and message
 * on. Each test runs the task directly, then idles the Robolectric main looper so that work the
 * task posted to the main thread has run before the asserts.
 */
package com.yy.game.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.GameResultDBBean;
import com.yy.base.utils.json.JsonParser;
import com.yy.framework.core.NotificationCenter;
import com.yy.hiyo.game.base.GameNotificationDef;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.GameWinDBQueryResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeanTasksTest {

    /**
     * Builds a stored row whose users and winners are serialized to JSON, the form the win-count
     * task compares with the new result.
     */
    private static GameResultDBBean stored(List<String> users, List<String> winners) {
        return GameResultDBBean.newBuilder().gameid("g").users(JsonParser.toJson(users))
                .winners(JsonParser.toJson(winners)).build();
    }

    @Test
    public void winCountCountsTheSameUsersAndWinnersAndNotifies() {
        List<String> users = Arrays.asList("1", "2");
        GameResultBean result = GameResultBean.newBuilder().gameID("g").users(users)
                .winners(Arrays.asList("1")).build();
        // Two rows have users ["1","2"] and winners ["1"], the same as the result; the row won by
        // "2" and the plain string "other" must not count, so the expected count is 2.
        ArrayList<Object> rows = new ArrayList<>(Arrays.asList(stored(users, Arrays.asList("1")),
                stored(users, Arrays.asList("2")), stored(users, Arrays.asList("1")), "other"));
        List<GameWinDBQueryResult> heard = new ArrayList<>();
        NotificationCenter.getGlobalInstance().register(GameNotificationDef.GAME_WIN_COUNT,
                n -> heard.add((GameWinDBQueryResult) n.extObj));

        // run() is called on the test thread, but the notification is only heard after the looper
        // idles.
        new GameWinCountTask(new GameResultHolder(result), rows).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, heard.size());
        assertEquals(2, heard.get(0).getGameCount());
        assertSame(result, heard.get(0).getGameResultBean());
    }

    @Test
    public void matchRetryTellsTheListenersOnTheMainThread() {
        int[] retried = {0};
        GameDataModel.instance.mGameMatchListener.add(() -> retried[0]++);
        new GameMatchRetryTask(GameDataModel.instance).run();
        // Zero before idling shows that run() posts the listener call to the main thread instead
        // of calling it directly.
        assertEquals(0, retried[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, retried[0]);
    }

    @Test
    public void rewardLimitErrorPassesItsCodeAndReason() {
        String[] failed = new String[1];
        new MplRewardLimitCallback(GameDataModel.instance, new ICommonCallback<Object>() {
            @Override
            public void onSuccess(Object data, Object... ext) {
            }

            @Override
            public void onFail(int code, String msg, Object... ext) {
                failed[0] = code + " " + msg;
            }
        }).retryWhenError(true, "busy", 503);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("503 busy", failed[0]);
    }
}
