/*
 * Centered overlay that lists friends who can be invited, hides those already seated on the team,
 * and shows an empty view when none remain. Two annotated KVO handlers drive it. A change to the
 * friends container rebuilds inviteItems, the full wrapped list, and displays its unseated part. A
 * change to the team's user list filters a copy of inviteItems against the new seats. Because the
 * stored list is never filtered in place, a friend who leaves a seat reappears on the next seat
 * change.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.intgame;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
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

public class InviteFriendsView extends TeamMatchOverlay {

    private YYImageView closeButton;
    private RecyclerView recyclerView;
    private YYLinearLayout emptyView;
    private com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.dogame adapter;

    /**
     * Every friend from the last friends change, seated or not, each wrapped once in trygame.
     */
    private List<InviteItem> inviteItems = new ArrayList<>();

    private TeamInfo teamInfo;

    @Override
    protected View onCreateContentView(FrameLayout parent) {
        View result = LayoutInflater.from(overlayContext).inflate(R.layout.interfacegame, parent, false);
        closeButton = result.findViewById(R.id.bo);
        emptyView = result.findViewById(R.id.cB);
        recyclerView = result.findViewById(R.id.eH);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOverlay();
            }
        });
        // Hidden until a handler has at least one item to show.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(overlayContext));
        adapter = new com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.dogame();
        recyclerView.setAdapter(adapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) result.getLayoutParams();
        // The cast holds because inflating with the FrameLayout parent produced its layout params.
        layoutParams.gravity = Gravity.CENTER;

        parent.addView(result, layoutParams);
        return result;
    }

    @KvoMethodAnnotation(name = "teamUserInfoList", sourceClass = TeamInfo.class, thread = 1)
    public void onSeatDatasChange(KvoEventIntent intent) {
        List<TeamUserInfo> newDatas = new CopyOnWriteArrayList<>((List<TeamUserInfo>) intent.newValue());
        // When the new seat list is empty or no friends have arrived yet, nothing is redrawn and
        // the current display stays.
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
            // Only trygame items are matched on their friend's uid; any other item is kept. For
            // example, stored uids 1, 2 and 3 with uid 2 seated show 1 and 3.
            if (item instanceof trygame
                    && hasInSeatFids.contains(((InviteFriendData) ((trygame) item).data).mFriends.getUid())) {
                iterator.remove();
            }
        }

        // If every stored friend is seated, the empty view is shown.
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
        // The friends list is read from the event source itself, not from the intent's new value.
        List<InviteFriendData> newDatas = new CopyOnWriteArrayList<>(((TeamInviteServicesController.InviteFriendContainer) friendsIntent.source()).friends);
        // Cleared first so the stored list holds only this event's friends.
        inviteItems.clear();

        if (newDatas.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            Set<Long> hasInSeatFids = new HashSet<>();
            // Seated uids come from teamInfo only when it and its user list are non-null;
            // otherwise every friend is displayed.
            if (teamInfo != null && teamInfo.getTeamUserInfoList() != null) {
                for (TeamUserInfo teamUserInfo : teamInfo.getTeamUserInfoList()) {
                    hasInSeatFids.add(teamUserInfo.getUid());
                }
            }
            List<InviteItem> data = new ArrayList<>();
            for (InviteFriendData item : newDatas) {
                trygame gameItem = new trygame(item);
                // The same item goes into the stored list and, when its friend is not seated, into
                // the displayed list.
                inviteItems.add(gameItem);
                if (!hasInSeatFids.contains(item.mFriends.getUid())) {
                    data.add(gameItem);
                }
            }
            // If friends exist but all are seated, the empty view shows while inviteItems still
            // keeps them.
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
