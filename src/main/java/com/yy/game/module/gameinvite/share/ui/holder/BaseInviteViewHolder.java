/*
 * Row holder base that finds the status button and styles it from an invite state; subclasses
 * override updateStatus to pick other styles.
 */
package com.yy.game.module.gameinvite.share.ui.holder;

import android.view.View;

import com.yy.appbase.ui.adapter.BaseItemBinder;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.ColorUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.InviteState;

public abstract class BaseInviteViewHolder<T> extends BaseItemBinder.ViewHolder<T> {

    public YYTextView statusText;

    public BaseInviteViewHolder(View itemView) {
        super(itemView);
        // Every layout used with this holder needs this id, otherwise statusText is null and
        // updateStatus would throw.
        statusText = itemView.findViewById(R.id.hr);

    }

    /**
     * 更新邀请状态
     */
    protected void updateStatus(InviteState state) {
        // Only the waiting status gets the waiting text and colours. Initial and invited both fall
        // to the same invite style, so invited is not drawn differently here.
        if (state.isWaiting()) {
            statusText.setBackgroundColor(ColorUtils.parseColor("#ffffff"));
            statusText.setText(ResourceUtils.getString(R.string.D));
            statusText.setTextColor(ColorUtils.parseColor("#999999"));
        } else {
            statusText.setBackgroundResource(R.drawable.Z);
            statusText.setText(ResourceUtils.getString(R.string.C));
            statusText.setTextColor(ColorUtils.parseColor("#ffffff"));
        }
    }
}
