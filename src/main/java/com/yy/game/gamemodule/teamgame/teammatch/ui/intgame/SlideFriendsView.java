/*
 * Side-panel overlay that lists invitable friends, anchored to the end edge for the current layout
 * direction and sliding in and out horizontally. When the friends container changes, the handler
 * rebuilds inviteItems and displays the friends who are not seated. When the team user list
 * changes, the handler filters a copy of inviteItems by the new seat uids. Both handlers switch to
 * an empty view when nothing is left to display.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.intgame;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.LanguageUtils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.trygame;
import com.yy.game.wight.TeamMatchOverlay;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlideFriendsView extends TeamMatchOverlay {

    private RecyclerView recyclerView;
    private YYLinearLayout emptyView;
    private com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.dogame adapter;

    /**
     * All friends from the latest friends event, seated ones included. Seat changes filter copies
     * of it, never the list itself, so a friend who stands up returns to the display.
     */
    private List<InviteItem> inviteItems = new ArrayList<>();

    private TeamInfo teamInfo;

    @Override
    protected View onCreateContentView(FrameLayout parent) {
        View result = LayoutInflater.from(overlayContext).inflate(R.layout.volatilegame, parent, false);
        emptyView = result.findViewById(R.id.cB);
        recyclerView = result.findViewById(R.id.eH);
        // Stays hidden until a handler finds at least one friend to show.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(overlayContext));
        adapter = new com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.dogame();
        recyclerView.setAdapter(adapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) result.getLayoutParams();
        // Right in left-to-right languages and left in right-to-left ones, so the panel sits on
        // the end side; the slide directions below use the same test.
        if (LanguageUtils.isLtr()) {
            layoutParams.gravity = Gravity.RIGHT;
        } else {
            layoutParams.gravity = Gravity.LEFT;
        }
        parent.addView(result, layoutParams);
        return result;
    }

    @Override
    public void showOnWindow(AbstractWindow parentWindow) {
        super.showOnWindow(parentWindow);
        if (overlayContentView != null) {
            // X starts one width of itself off the anchored edge (+1 for LTR, -1 for RTL) and
            // eases to 0 in 250 ms, while Y does not move; a 300 px wide panel in LTR starts 300
            // px to the right.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, LanguageUtils.isLtr() ? 1 : -1, Animation.RELATIVE_TO_SELF
                    , 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setDuration(250);
            animation.setInterpolator(new DecelerateInterpolator());
            overlayContentView.startAnimation(animation);
        }
    }

    @Override
    public void dismissOverlay() {
        // Without a content view, neither the slide nor the parent's dismissal runs.
        if (overlayContentView != null) {
            // Slides back out to the same edge it came from, in 200 ms.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                    , LanguageUtils.isLtr() ? 1 : -1, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The parent's dismissal runs only once the slide has ended; the qualified
                    // super call avoids re-entering this override.
                    SlideFriendsView.super.dismissOverlay();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            overlayContentView.startAnimation(animation);
        }
    }

    @KvoMethodAnnotation(name = "teamUserInfoList", sourceClass = TeamInfo.class, thread = 1)
    public void onSeatDatasChange(KvoEventIntent intent) {
        List<TeamUserInfo> newDatas = new CopyOnWriteArrayList<>((List<TeamUserInfo>) intent.newValue());
        // An empty seat list, or no friends received yet, leaves the display unchanged.
        if (newDatas == null || newDatas.isEmpty() || inviteItems.isEmpty()) {
            return;
        }

        Set<Long> hasInSeatFids = new HashSet<>();
        for (TeamUserInfo teamUserInfo : newDatas) {
            hasInSeatFids.add(teamUserInfo.getUid());
        }

        // 移除已经在座位上的好友
        List<InviteItem> oldItems = new ArrayList<>(this.inviteItems);
        Iterator<InviteItem> iterator = oldItems.iterator();
        while (iterator.hasNext()) {
            InviteItem item = iterator.next();
            // Only trygame items are checked against the seated uids, and others stay. For
            // example, stored uids 7 and 8 with seats 8 and 9 leave only 7 shown.
            if (item instanceof trygame
                    && hasInSeatFids.contains(((InviteFriendData) ((trygame) item).data).mFriends.getUid())) {
                iterator.remove();
            }
        }

        // If every stored friend is seated, the panel switches to the empty view.
        if (oldItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.dogame(oldItems);
        }

    }

    @KvoMethodAnnotation(name = "friends", sourceClass = TeamInviteServicesController.InviteFriendContainer.class, thread = 1)
    public void onInviteFriendsChange(KvoEventIntent friendsIntent) {
        // The friends list is taken from the container that fired the event.
        List<InviteFriendData> newDatas = new CopyOnWriteArrayList<>(((TeamInviteServicesController.InviteFriendContainer) friendsIntent.source()).friends);
        // Reset before rebuilding, so friends missing from this event drop out.
        inviteItems.clear();

        if (newDatas.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Set<Long> hasInSeatFids = new HashSet<>();
            // A null teamInfo or user list means no one counts as seated, so every friend is
            // listed.
            if (teamInfo != null && teamInfo.getTeamUserInfoList() != null) {
                for (TeamUserInfo teamUserInfo : teamInfo.getTeamUserInfoList()) {
                    hasInSeatFids.add(teamUserInfo.getUid());
                }
            }
            List<InviteItem> data = new ArrayList<>();
            for (InviteFriendData item : newDatas) {
                trygame gameItem = new trygame(item);
                inviteItems.add(gameItem);
                // For example, friends 1, 2 and 3 with 3 seated store all three but display only 1
                // and 2.
                if (!hasInSeatFids.contains(item.mFriends.getUid())) {
                    data.add(gameItem);
                }
            }
            // If friends are present but all are seated, the empty view still shows.
            if (data.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.dogame(data);
            }
        }
    }
}
