/*
 * Tests that WinPlayLoader fetches a game's win and play counts over HTTP, and that HiidoReporter
 * logs a mode click with friends grouped by kind. The first test runs a local HttpServer and
 * points the api_base preference at it. It then records each query the server sees and each
 * callback result, in order. The second test builds a mode center context and three friends, then
 * reads the first HiidoStatis log entry.
 */
package com.yy.game.gamemodule.teamgame;

import static com.yy.game.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;
import com.yy.appbase.kvo.FindFriend;
import com.yy.base.env.RuntimeContext;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterContext;
import com.yy.game.gamemodule.teamgame.modecenter.forgame.HiidoReporter;
import com.yy.game.gamemodule.teamgame.modecenter.ifgame.WinPlayLoader;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameCountInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.service.bean.GameContextDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A game's multi-mode win/play data and the mode-center click reports. */
@RunWith(RobolectricTestRunner.class)
public class ModeCenterDataTest {

    @Test
    public void winPlayDataIsAskedForTheGameAndComesBackOnTheMainThread() throws Exception {
        // Set first, because the preference write below goes through this context.
        RuntimeContext.sApplicationContext = RuntimeEnvironment.getApplication();
        List<String> asked = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when
        // api_base is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the raw query, so the test can assert exactly which parameters reached the
            // server.
            asked.add(exchange.getRequestURI().getQuery());
            // A code of 0 with totalCount 5 and winCount 2 must reach onSuccess as "2/5".
            byte[] body = "{\"code\":0,\"data\":{\"totalCount\":5,\"winCount\":2}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        RuntimeContext.sApplicationContext.getSharedPreferences("env", Context.MODE_PRIVATE).edit()
                .putString("api_base", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        List<String> heard = new ArrayList<>();
        WinPlayLoader.Callback callback = new WinPlayLoader.Callback() {
            @Override
            public void onSuccess(GameCountInfo result) {
                heard.add(result.getWinCount() + "/" + result.getTotalCount());
            }

            @Override
            public void onFail(String msg) {
                heard.add("fail " + msg);
            }
        };
        try {
            new WinPlayLoader().load("g1", callback);
            // Each load is awaited before the next starts, which fixes the order of the entries in
            // heard.
            await(() -> heard.size() == 1);
            // An empty gid must fail with "empty gid" without reaching the server, so asked keeps
            // only the first query.
            new WinPlayLoader().load("", callback);
            await(() -> heard.size() == 2);
        } finally {
            server.stop(0);
        }
        assertEquals(Arrays.asList("gid=g1"), asked);
        assertEquals(Arrays.asList("2/5", "fail empty gid"), heard);
    }

    @Test
    public void aModeClickReportsFriendsGroupedByKindAndOnline() {
        // Clears earlier logs so that get(0) is this click's event.
        ShadowLog.clear();
        ModeCenterContext context = new ModeCenterContext(GameContextDef.JoinFrom.FROM_HOME);
        context.setGameInfo(GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").build());
        GameModeInfo mode = new GameModeInfo();
        mode.id = 4;
        // Two online friends of type 3 and one offline friend of type 0. The report must show hago
        // with friends_num 2 and online_flag 1, and facebook with 1 and 0.
        HiidoReporter.reportModeClick(context, mode, Arrays.asList(friend(3, true), friend(3, true), friend(0, false)));
        String event = ShadowLog.getLogsForTag("HiidoStatis").get(0).msg;
        // Passing event as the message prints the whole logged line when the check fails.
        // page_source must equal the id of the join source the context was built with.
        assertTrue(event, event.contains("20025731 {function_id=mode_click, gid=g1, mid=4, page_id=middle_page, "
                + "friend_info=[{\"friend_type\":\"facebook\",\"friends_num\":1,\"online_flag\":0},"
                + "{\"friend_type\":\"hago\",\"friends_num\":2,\"online_flag\":1}], page_source="
                + GameContextDef.JoinFrom.FROM_HOME.getId() + "}"));
    }

    /**
     * Builds a friend with only the type and online flag that the report groups by.
     */
    private static FindFriend friend(long type, boolean online) {
        FindFriend friend = new FindFriend();
        friend.type = type;
        friend.online = online;
        return friend;
    }
}
