/*
 * Builds a share panel with a tab strip over a ViewPager, placed either as a side sheet or as a
 * bottom sheet. The panel gets its pages from a GameShareDataAdapter, shows them through
 * GameSharePagerAdapter, and then asks the data adapter to load friends and rooms after a delay.
 * The data adapter reports back through the GameShareView methods, which find the target page by
 * index and cast its view to the concrete page class. Show and hide events are passed on to the
 * data adapter.
 */
package com.yy.game.module.gameinvite.share;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.yy.appbase.ui.widget.tablayout.SlidingTabLayout;
import com.yy.appbase.ui.widget.viewpager.YYViewPager;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.framework.core.ui.BasePanel;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.module.gameinvite.share.model.FriendItem;
import com.yy.game.module.gameinvite.share.model.RoomItem;
import com.yy.game.module.gameinvite.share.model.SharePage;
import com.yy.game.module.gameinvite.share.view.BaseSharePage;
import com.yy.game.module.gameinvite.share.view.FriendListPage;
import com.yy.game.module.gameinvite.share.view.GameShareView;
import com.yy.game.module.gameinvite.share.view.OnShareListener;
import com.yy.game.module.gameinvite.share.view.RoomListPage;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;
import java.util.Set;

public class GameSharePanel extends BasePanel implements GameShareView {
    private Context context;
    private View contentView;
    private SlidingTabLayout tabLayout;
    private YYViewPager viewPager;
    private GameSharePagerAdapter pagerAdapter;
    private GameShareDataAdapter dataAdapter;
    /**
     * Chosen once in the constructor: true gives a 230dp wide, full height sheet on the end edge,
     * false gives a full width, 495dp tall sheet at the bottom.
     */
    private boolean isSide;


    public void setShareListener(OnShareListener item) {
        dataAdapter.setShareListener(item);
    }

    /**
     * The fields are assigned in a fixed order: isSide must be set and dataAdapter built before
     * initView, because setupLayout reads isSide and initView asks dataAdapter for the pages.
     */
    public GameSharePanel(Context context, boolean isSide, String gameId) {
        super(context);
        this.context = context;
        this.isSide = isSide;
        dataAdapter = new GameShareDataAdapter(this, this.context, gameId);
        initView();
    }

    public void setInviteContainer(TeamInviteServicesController.InviteFriendContainer container) {
        dataAdapter.setInviteContainer(container);
    }

    private void setupLayout() {
        // The value -1 is ViewGroup.LayoutParams.MATCH_PARENT, so a side sheet fills the height
        // and a bottom sheet fills the width.
        int width = isSide ? ResolutionUtils.dip2Px(230) : -1;
        int height = isSide ? -1 : ResolutionUtils.dip2Px(495);
        // A side sheet aligns to the right in left-to-right languages and to the left otherwise,
        // so it always sits on the trailing edge, while a bottom sheet aligns to the bottom.
        int align = isSide ? LanguageUtils.isLtr() ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT
                : RelativeLayout.ALIGN_PARENT_BOTTOM;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.addRule(align);
        contentView.setLayoutParams(params);

        Animation showAnim;
        Animation hideAnim;
        // Each animation pair matches the edge picked above, so the panel slides in from and out
        // to the edge it sits on.
        if (isSide) {
            if (LanguageUtils.isLtr()) {
                showAnim = createRightShowAnimation();
                hideAnim = createRightHideAnimation();
            } else {
                showAnim = createLeftShowAnimation();
                hideAnim = createLeftHideAnimation();
            }
        } else {
            showAnim = createBottomShowAnimation();
            hideAnim = createBottomHideAnimation();
        }
        setShowAnim(showAnim);
        setHideAnim(hideAnim);
    }

    private void initView() {
        // The view is set as content before setupLayout, because setupLayout reads contentView's
        // layout params and casts them to RelativeLayout.LayoutParams.
        contentView = View.inflate(context, R.layout.q, null);
        setContent(contentView);

        setupLayout();

        viewPager = contentView.findViewById(R.id.fi);
        tabLayout = contentView.findViewById(R.id.fh);
        List<SharePage> pages = dataAdapter.getPages();
        pagerAdapter = new GameSharePagerAdapter(pages);

        viewPager.setAdapter(pagerAdapter);
        // The tab strip is bound after the adapter is set, so the tabs take their titles from
        // getPageTitle.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only selecting the second tab, which holds the room list, sends a statistics
                // event, tagged with the current game id.
                if (position == 1) {
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20028823")
                            .put("function_id", "game_share_room_click")
                            .put("game_id", dataAdapter.getGameId()));
                }
            }
        });

        // load the page data shortly after the panel is built
        YYTaskExecutor.execute(() -> {
            // Friends are requested before rooms, and the results come back later through
            // updateFriends, updateRooms and onRoomsLoaded.
            dataAdapter.loadFriends();
            dataAdapter.loadRooms();
        }, 300);
    }

    // page 0 holds the friend list, page 1 the room list
    @Override
    public void updateFriends(List<FriendItem> list) {
        // The update is dropped when pagerAdapter is not yet assigned, or when getPages returned
        // no usable page at this index; the same guard appears in the other callbacks.
        if (pagerAdapter == null || pagerAdapter.getPage(0) == null
                || pagerAdapter.getPage(0).view == null) {
            return;
        }
        ((FriendListPage) pagerAdapter.getPage(0).view).setFriends(list);
    }

    @Override
    public void updateItem(int type, int position) {
        // Here type is used directly as the page index (0 for friends, 1 for rooms), and position
        // is the row within that page's list.
        if (pagerAdapter == null || pagerAdapter.getPage(type) == null
                || pagerAdapter.getPage(type).view == null) {
            return;
        }
        ((BaseSharePage) pagerAdapter.getPage(type).view).notifyItemChanged(position);
    }

    @Override
    public void updateRooms(List<RoomItem> list) {
        if (pagerAdapter == null || pagerAdapter.getPage(1) == null
                || pagerAdapter.getPage(1).view == null) {
            return;
        }
        ((RoomListPage) pagerAdapter.getPage(1).view).setRooms(list);
    }

    @Override
    public void onRoomsLoaded() {
        if (pagerAdapter == null || pagerAdapter.getPage(1) == null
                || pagerAdapter.getPage(1).view == null) {
            return;
        }
        ((RoomListPage) pagerAdapter.getPage(1).view).finishLoading();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The data adapter is told after the base panel has handled its own show or hide.
        dataAdapter.onPanelShow();
    }

    @Override
    protected void onHide() {
        super.onHide();
        dataAdapter.onPanelHide();
    }

    /** Row clicks of the friend page. */
    protected void setItemClickListener(com.yy.game.module.gameinvite.share.ui.ItemClickListener listener) {
        ((FriendListPage) pagerAdapter.getPage(0).view).setItemClickListener(listener);
    }

    public void updateInvitedUids(Set<Long> users) {
        // The invited ids go to the data adapter, which decides how they change the rows.
        dataAdapter.updateInvitedUids(users);
    }
}
