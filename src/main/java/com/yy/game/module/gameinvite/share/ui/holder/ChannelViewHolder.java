/*
 * Binds a channel invite row: avatar, name, a game tag naming the channel's plugin game, and the
 * status button. Full binds go from setData to bind; partial ones go from onPartialUpdate to
 * bindPartial, which reacts to the "invite", "header" and "channel_type" payloads. Only plugin
 * type 1 channels get the waiting or invite styles by state; other channels always show the invite
 * style.
 */
package com.yy.game.module.gameinvite.share.ui.holder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import biz.PluginInfo;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.ColorUtils;
import com.yy.base.utils.FP;
import com.yy.base.utils.LanguageUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.bean.InviteState;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;

import java.util.List;

public class ChannelViewHolder extends BaseInviteViewHolder<ChannelInvite> {
    private RoundImageView avatar;
    private YYImageView iconView;
    private YYTextView name;
    private YYTextView gameName;
    private View extraView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        avatar = itemView.findViewById(R.id.bu);
        iconView = itemView.findViewById(R.id.bM);
        name = itemView.findViewById(R.id.gX);
        gameName = itemView.findViewById(R.id.gY);
        extraView = itemView.findViewById(R.id.ih);
    }

    public void bind(ChannelInvite data) {
        // Stores the item through the base setData first, because updateStatus and updateGameTag
        // read it back via getData(). Calling super avoids re-entering this class's setData
        // override.
        super.setData(data);
        // A null item updates no view, so the row keeps whatever it showed before recycling.
        if (data != null) {
            updateStatus(data.state);
            ImageLoader.loadImage(avatar, data.channel.avatar, R.drawable.A);
            name.setText(data.channel.name);
            updateGameTag();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
            // Icon offset is 44dp normally and -3dp in right-to-left layouts, converted to pixels.
            int defaultEndMargin = ResolutionUtils.dip2Px(44);
            if (LanguageUtils.isRtl()) {
                defaultEndMargin = -ResolutionUtils.dip2Px(3);
            }
            marginLayoutParams.leftMargin = defaultEndMargin;
            // marginStart exists only from API 17, so older devices get just leftMargin; newer
            // ones get both set to the same value.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                marginLayoutParams.setMarginStart(defaultEndMargin);
            }
            iconView.setLayoutParams(marginLayoutParams);
        }
    }


    public void bindPartial(ChannelInvite data, List<Object> payloads) {
        // Base handling runs first. Each String payload is then matched, non-string or unknown
        // payloads are skipped, and several payloads in one update are all applied in order.
        super.onPartialUpdate(data, payloads);
        if (!FP.empty(payloads)) {
            for (int i = 0; i < payloads.size(); i++) {
                Object object = payloads.get(i);
                if (object instanceof String) {
                    String msg = (String) object;
                    if (StringUtils.equal(msg, "invite")) {
                        updateStatus(data.state);
                    } else if (StringUtils.equal(msg, "header")) {
                        ImageLoader.loadImage(avatar, data.channel.avatar, R.drawable.A);
                    } else if (StringUtils.equal(msg, "channel_type")) {
                        updateGameTag();
                    }
                }
            }
        }
    }

    /**
     * Hides the tag when the item, channel or plugin is missing, or when the plugin type is 1.
     * Otherwise it looks the game up by plugin pid and shows the formatted game name.
     */
    private void updateGameTag() {
        if (getData() == null) {
            gameName.setVisibility(View.GONE);
        } else {
            if (getData().channel == null) {
                gameName.setVisibility(View.GONE);
            } else {
                if (getData().channel.plugin == null) {
                    gameName.setVisibility(View.GONE);
                } else {
                    PluginInfo plugin = getData().channel.plugin;
                    if (plugin.type == 1) {
                        gameName.setVisibility(View.GONE);
                    } else {
                        IGameInfoService service =
                            ServiceManagerProxy.getServiceManager().getService(IGameInfoService.class);
                        GameInfo gameInfo = service.getGameInfoByGid(plugin.pid);
                        // If no game is found the text is not updated but the tag is still made
                        // visible, so it keeps its earlier text.
                        if (gameInfo != null) {
                            gameName.setText(StringUtils.formatWitUSLocal(
                                ResourceUtils.getString(R.string.bW), gameInfo.getGname()));
                        }
                        gameName.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void updateStatus(InviteState state) {
        // Default type means plugin type 1, per ChannelInvite.isDefaultType. A null item also gets
        // the fixed invite style.
        if (getData() != null && getData().isDefaultType()) {
            super.updateStatus(state);
        } else {
            // 非默认类型的频道始终显示邀请样式
            statusText.setBackgroundResource(R.drawable.trygame);
            statusText.setText(ResourceUtils.getString(R.string.C));
            statusText.setTextColor(ColorUtils.parseColor("#ffffff"));
        }
    }


    @Override
    public void onPartialUpdate(ChannelInvite data, List<Object> payloads) {
        // Delegates to bindPartial, which calls the base onPartialUpdate explicitly, so no
        // recursion occurs.
        bindPartial(data, payloads);
    }

    @Override
    public void setData(ChannelInvite data) {
        // Routed to bind so the adapter's full bind also fills the views. bind calls
        // super.setData, not this override.
        bind(data);
    }

}
