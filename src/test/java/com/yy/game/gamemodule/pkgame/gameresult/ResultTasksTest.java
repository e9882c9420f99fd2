/*
 * Robolectric tests that run result-screen tasks against a GameResultWindowController whose view
 * is a dynamic proxy. The proxy records every call it receives into the shared `shown` list. Each
 * test runs its tasks, drains the main looper, and compares the recorded calls with the expected
 * order. JUnit builds a new test instance per test method, so `shown` starts empty in each test.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yy.appbase.data.UserInfoBean;
import com.yy.game.gamemodule.simplegame.data.RoomData;
import com.yy.hiyo.game.base.BarrageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultTasksTest {
    private final List<String> shown = new ArrayList<>();

    /**
     * Builds a controller whose room supplier always returns one RoomData holding the given room
     * id and the other user's uid. Its view is a proxy that logs each call.
     */
    private GameResultWindowController controller(String roomId, long otherUid) {
        GameResultView view = (GameResultView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameResultView.class}, (proxy, method, args) -> {
                    // Logs the method name, followed by the second argument when there are at
                    // least two, so showEmoji(x, 2) is logged as "showEmoji 2". Calls with fewer
                    // arguments log only the name.
                    shown.add(method.getName() + (args == null || args.length < 2 ? "" : " " + args[1]));
                    // Returns false for boolean methods, because a proxy returning null for a
                    // primitive return type throws NullPointerException. Every other call gets
                    // null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        RoomData room = new RoomData();
        room.roomId = roomId;
        room.otherInfo = new UserInfoBean();
        room.otherInfo.uid = otherUid;
        return new GameResultWindowController(() -> room, view);
    }

    private static UserInfoBean user(long uid) {
        UserInfoBean u = new UserInfoBean();
        u.uid = uid;
        return u;
    }

    @Test
    public void anEmojiIsShownAtItsSendersSeat() {
        GameResultWindowController c = controller("r1", 2);
        c.firstUser = user(1);
        c.secondUser = user(2);
        c.thirdUser = user(3);
        new EmojiResultTask(c, "{\"id\":5}", 3).run();
        new EmojiToOtherTask(c, 2, "{\"id\":5}").run();
        new EmojiToOtherTask(c, 9, "{\"id\":5}").run();
        // Runs work the tasks posted to the main looper, so any view calls made there are logged
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Three tasks run, but only two showEmoji calls are expected, with 2 and then 1 as their
        // second argument.
        assertEquals(List.of("showEmoji 2", "showEmoji 1"), shown);
    }

    @Test
    public void aRoomBarrageFromAnotherRoomIsDropped() {
        GameResultWindowController c = controller("r1", 2);
        new BarrageDispatchTask(c, 1, "r2", new BarrageInfo()).run();
        new BarrageDispatchTask(c, 1, "r1", new BarrageInfo()).run();
        new BarrageDispatchTask(c, 0, "7", new BarrageInfo()).run();
        new AbstractRefreshTask(c).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Of the three barrage tasks only one yields showBarrage. The one tagged "r2" does not
        // match the controller's room "r1". The refresh task adds the final entry.
        assertEquals(List.of("showBarrage", "refresh"), shown);
    }
}
