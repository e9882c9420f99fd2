/*
 * Shows one friend in the invite row: the avatar image plus a status background chosen from the
 * friend's game, matching and online flags. InviteRowAdapter creates it for type code 1 and for
 * any unknown code; bind reads the FindFriend from the entry's invite data and does nothing when
 * either is null.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.kvo.FindFriend;
import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.memoryrecycle.views.YYView;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;

public class FriendHolder extends BaseTypedHolder {

    private RoundImageView avatarView;
    private YYView backgroundView;

    protected FriendHolder(View view) {
        super(view);
        avatarView = view.findViewById(R.id.bb);
        backgroundView = view.findViewById(R.id.iv);
    }

    protected void bind(com.yy.game.gamemodule.teamgame.modecenter.model.InviteEntry model) {
        if (model.getInviteFriendData() == null || model.getInviteFriendData().mFriends == null) {
            return;
        }

        FindFriend friend = model.getInviteFriendData().mFriends;
        //头像
        String avatar = friend.getAvatar() + YYImageUtils.getThumbnailPostfix(75);
        int defaultAvatarId = AvatarUtils.getDefaultAvatar(friend.getSex());
        ImageLoader.loadImage(avatarView, avatar, 0, defaultAvatarId);

        //状态
        Drawable drawable = null;
        // Checks run in priority order: a friend who is both in a game and online gets the in-game
        // drawable ad.
        if (friend.isInGame()) {
            drawable = ResourceUtils.getDrawable(R.drawable.ad);
        } else if (friend.isMatching()) {
            drawable = ResourceUtils.getDrawable(R.drawable.ag);
        } else if (friend.isOnline()) {
            drawable = ResourceUtils.getDrawable(R.drawable.ap);
        }
        // With none of the three flags set, drawable stays null and clears any status background
        // left from the row this holder showed before.
        backgroundView.setBackgroundDrawable(drawable);
    }

    public static FriendHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.al, parent, false);
        return new FriendHolder(view);
    }

    @Override
    protected void onBind(Object model) {
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.InviteEntry) model);
    }
}
