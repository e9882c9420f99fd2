/*
 * Binds a friend invite row: avatar, nickname, a presence icon and the status button, whose texts
 * and styles differ for online and offline friends. Full binds go from setData to bind; partial
 * binds act only on the "invite" payload by restyling the status button.
 */
package com.yy.game.module.gameinvite.share.ui.holder;

import android.view.View;

import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.ColorUtils;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.bean.InviteState;

import java.util.List;

public class FriendViewHolder extends BaseInviteViewHolder<FriendInvite> {
    // 头像
    private RoundImageView avatar;
    // 昵称
    private YYTextView nick;
    // 状态
    private View statusIcon;

    public FriendViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.bu);
        nick = itemView.findViewById(R.id.hD);
        statusIcon = itemView.findViewById(R.id.bX);
    }

    public void bind(FriendInvite data) {
        // The base setData must run before updateStatus, which reads the friend back through
        // getData().
        super.setData(data);
        if (data != null) {
            ImageLoader.loadImage(avatar, data.findFriend.getAvatar(), R.drawable.A);
            nick.setText(data.findFriend.getNick());
            updateStatus(data.state);
            // Icon precedence is in game, then matching, then online. A friend with none of these
            // gets 0, which clears the background so no icon shows.
            int resId = 0;
            if (data.findFriend.isInGame()) {
                resId = R.drawable.ae;
            } else if (data.findFriend.isMatching()) {
                resId = R.drawable.ah;
            } else if (data.findFriend.isOnline()) {
                resId = R.drawable.aq;
            }
            statusIcon.setBackgroundResource(resId);
        }
    }


    /**
     * Only the "invite" payload is acted on; other payloads get the base handling alone.
     */
    public void bindPartial(FriendInvite data, List<Object> payloads) {
        super.onPartialUpdate(data, payloads);
        if (!FP.empty(payloads)) {
            for (int i = 0; i < payloads.size(); i++) {
                Object object = payloads.get(i);
                if (object instanceof String) {
                    String msg = (String) object;
                    if (StringUtils.equal(msg, "invite")) {
                        updateStatus(data.state);
                    }
                }
            }
        }
    }

    @Override
    protected void updateStatus(InviteState state) {
        // Needs a bound item, because getData().findFriend is read directly. Online friends use
        // the base styles; offline friends get their own waiting and invite texts and drawable.
        if (getData().findFriend.isOnline()) {
            super.updateStatus(state);
        } else {
            if (state.isWaiting()) {
                statusText.setBackgroundColor(ColorUtils.parseColor("#ffffff"));
                statusText.setText(ResourceUtils.getString(R.string.bytegame));
                statusText.setTextColor(ColorUtils.parseColor("#999999"));
            } else {
                statusText.setBackgroundResource(R.drawable.ak);
                statusText.setText(ResourceUtils.getString(R.string.casegame));
                statusText.setTextColor(ColorUtils.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public void onPartialUpdate(FriendInvite data, List<Object> payloads) {
        bindPartial(data, payloads);
    }

    @Override
    public void setData(FriendInvite data) {
        // Routed to bind; bind uses super.setData, so this override is not re-entered.
        bind(data);
    }
}
