/*
 * Opens the single-game list window and keeps it filled. An open message records the asked game
 * id, builds the window, pager and adapter if none is shown, and requests the middle-page info.
 * onMiddleInfoUpdated pushes middleInfoMap's entries into the adapter and moves the pager to the
 * recorded game. Detaching the window drops all three views, so the next open builds them anew.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.os.Message;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.HttpUtil;
import com.yy.base.logger.MLog;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.list.widget.CustomViewPager;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The single-game list (MSG_OPEN_SINGLE_GAME_LIST_WINDOW, data game_id): a window with a looping
 * pager of the single games and their middle-page info (asked for through MiddlePageCallback),
 * opened on the asked game; a game's play button joins it.
 */
public class SingleGameListController extends DefaultWindowController implements SingleGameListAdapter.AdapterListener {
    /**
     * Keyed by game id; the LinkedHashMap keeps insertion order, so the pager's pages follow the
     * order entries were put in. Putting an id again replaces its entry in place instead of adding
     * a page.
     */
    final Map<String, SingleGameMiddleInfo> middleInfoMap = new LinkedHashMap<>();
    private DefaultWindow window;
    private CustomViewPager pager;
    private SingleGameListAdapter adapter;
    private String selectedGid;

    public SingleGameListController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == BaseMsgDef.MSG_OPEN_SINGLE_GAME_LIST_WINDOW) {
            // Replaced on every open message, even when the window already exists, so a second
            // open re-targets the pager once the new answer arrives.
            selectedGid = msg.getData().getString("game_id");
            // A non-null window is still shown, so it is reused and not pushed a second time.
            if (window == null) {
                window = new DefaultWindow(mContext, this, "SingleGameList");
                pager = new CustomViewPager(mContext, null);
                adapter = new SingleGameListAdapter(mContext, this);
                pager.setAdapter(adapter);
                pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        adapter.onPageSelected(position);
                    }
                });
                // The -1 values are MATCH_PARENT, so the pager fills the window's base layer.
                window.getBaseLayer().addView(pager, new ViewGroup.LayoutParams(-1, -1));
                mWindowMgr.pushWindow(window, true);
            }
            // The request is sent on every open message, not only the first, with an empty
            // parameter map.
            HttpUtil.httpReq(UriProvider.getSingleGameMiddlePageUrl(), new HashMap<String, Object>(), HttpUtil.GET, new MiddlePageCallback(this));
        }
    }

    void onMiddleInfoUpdated() {
        // An answer arriving after the window detached finds the adapter null and is dropped.
        if (adapter == null) {
            return;
        }
        // The adapter gets a copy, so later changes to the map do not reach it until the next
        // update.
        adapter.setData(new ArrayList<>(middleInfoMap.values()));
        int position = adapter.getPositionByGameId(selectedGid);
        adapter.setDefaultPosition(position);
        // Jumps without animation. ViewPager fires onPageSelected only when the item changes, so
        // the adapter is told directly; otherwise reopening on the current page would leave it
        // unnotified.
        pager.setCurrentItem(position, false);
        adapter.onPageSelected(position);
    }

    @Override
    public void onGameClick(String gameId) {
        // An unknown game id is only logged; nothing is joined.
        GameInfo info = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid(gameId);
        MLog.info("SingleGameListController", "onGameClick %s, known: %b", gameId, info != null);
        if (info != null) {
            getServiceManager().getService(IGameCenterService.class).joinGame(info, new GamePlayContext(GameContextDef.JoinFrom.FROM_DEFAULT));
        }
    }

    @Override
    public void onDailyEntranceClick(String gameId) {
        MLog.info("SingleGameListController", "onDailyEntranceClick %s", gameId);
    }

    @Override
    public void onBannerClick() {
        MLog.info("SingleGameListController", "onBannerClick");
    }

    @Override
    public void onWindowDetach(AbstractWindow abstractWindow) {
        super.onWindowDetach(abstractWindow);
        // Only this controller's own window resets the fields; other windows detaching leave them
        // alone.
        if (abstractWindow == window) {
            window = null;
            pager = null;
            adapter = null;
        }
    }
}
