/*
 * Shows a mixed list of invite items in tiles built in code, each an image above a label; bind
 * checks the item's class to fill the tile and to choose what a tap calls on the callback. The
 * list is a copy replaced whole by setDatas, and the callback is read at tap time, so it may be
 * set after the data. The vertical flag changes only the tile width: full width for a column, wrap
 * content for a row.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteEntranceItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.InviteFriendItem;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite list: a friend's avatar (tap: invite the friend), the in-app friends entrance with its
 * label (tap: onHagoClick) and share-platform icons (tap: share to that platform), in a row or,
 * when vertical, a column.
 */
public class InviteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction; the no-argument constructor gives false, the row layout.
     */
    private final boolean vertical;
    private final List<InviteItem> items = new ArrayList<>();
    private IInviteCallback callback;

    public InviteListAdapter() {
        this(false);
    }

    public InviteListAdapter(boolean vertical) {
        this.vertical = vertical;
    }

    public void setCallback(IInviteCallback callback) {
        this.callback = callback;
    }

    /**
     * Null clears the list.
     */
    public void setDatas(List<InviteItem> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(parent.getContext());
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        // Every tile gets a square image of 48 dp converted to pixels.
        int size = ResolutionUtils.dip2Px(48);
        tile.setLayoutParams(new RecyclerView.LayoutParams(vertical ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Child order is relied on by bind: the image must stay child 0 and the label child 1, or
        // the casts in onBindViewHolder fail.
        tile.addView(new RoundImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        tile.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewGroup tile = (ViewGroup) holder.itemView;
        RoundImageView image = (RoundImageView) tile.getChildAt(0);
        TextView label = (TextView) tile.getChildAt(1);
        InviteItem item = items.get(position);
        // An item of any other class leaves the tile as it was last bound, text and click listener
        // included, because a recycled tile is not reset.
        if (item instanceof InviteFriendItem) {
            final InviteFriendData data = ((InviteFriendItem) item).data;
            label.setText(data.mFriends.nick);
            // The avatar URL gets the thumbnail postfix for 75 from YYImageUtils, and the default
            // avatar for the friend's sex is passed along with it.
            ImageLoader.loadImage(image, data.mFriends.avatar + YYImageUtils.getThumbnailPostfix(75), 0,
                    AvatarUtils.getDefaultAvatar(data.mFriends.sex));
            tile.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onInviteClick(data);
                }
            });
        } else if (item instanceof InviteEntranceItem) {
            // The type is captured when the tile is bound so the click uses that value; it also
            // picks the icon through IconEntry.
            final int type = ((InviteEntranceItem) item).entrance.type;
            label.setText(((InviteEntranceItem) item).entrance.label);
            image.setImageResource(new IconEntry(type).getIconRes());
            tile.setOnClickListener(v -> {
                if (callback == null) {
                    return;
                }
                // Type 0 goes to onHagoClick; any other type is passed through as a share
                // platform, so type 3 calls onSharePlatformClick(3).
                if (type == 0) {
                    callback.onHagoClick();
                } else {
                    callback.onSharePlatformClick(type);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
