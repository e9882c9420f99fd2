/*
 * Content view for the share center dialog. It holds the streak card, a row of channel icons and a
 * share button. On construction it asks StreakWinShare for the available channels and adds one
 * icon per channel, tagged with a view id that onClick maps back to a share action. setUserInfo
 * and setStreakData pass the data to both the visible card and an off-screen StreakWinShareView,
 * the image used by image-based shares and returned from getShareImage. Every click reports a
 * share event with a channel number.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.module.streakwin.StreakWinShare;
import com.yy.hiyo.game.base.streakwin.StreakWinData;
import com.yy.hiyo.share.base.BaseShareChannel;
import com.yy.hiyo.share.base.IShareDialogViewProvider;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

public class StreakWinShareDialog extends YYFrameLayout implements View.OnClickListener, IShareDialogViewProvider {
    /**
     * Empty until setUserInfo runs. It is passed as the nick to text and link shares, so a share
     * made before user info arrives sends an empty nick.
     */
    private String userNick = "";

    private View rootView;
    private LinearLayout channelContainer;
    private View shareButton;
    private StreakWinDialogView dialogView;
    private StreakWinShareView shareView;
    private StreakWinData streakData;
    private StreakWinShare shareHandler;

    public StreakWinShareDialog(Context context, StreakWinShare handler) {
        super(context);
        shareHandler = handler;
        initView();
    }

    public void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.finallygame, this);
        channelContainer = (LinearLayout) rootView.findViewById(R.id.cI);
        shareButton = rootView.findViewById(R.id.bI);
        dialogView = (StreakWinDialogView) rootView.findViewById(R.id.fX);
        // The channel icons depend on shareHandler, so the handler must be set before initView
        // runs, as the constructor does.
        addChannelIcons(getContext());
        shareButton.setOnClickListener(this);
        // Built but never added to this layout; it serves only as the rendered image for sharing.
        shareView = new StreakWinShareView(getContext());
    }

    private void addChannelIcons(Context context) {
        List<BaseShareChannel> channels = shareHandler.getShareChannels();
        if (channels == null) {
            return;
        }
        for (BaseShareChannel channel : channels) {
            ImageView iconView = new YYImageView(context);
            // Every channel gets the same icon size and 7dp side margins.
            int size = ResourceUtils.getDimen(R.dimen.throwgame);
            LinearLayout.LayoutParams marginLp = new LinearLayout.LayoutParams(size, size);
            int margin = ResolutionUtils.dip2Px(7);
            marginLp.leftMargin = margin;
            marginLp.rightMargin = margin;
            int id = 0, icon = 0;
            // Maps a channel id to the view id that onClick checks and to its icon. For example,
            // channel 5 gets R.id.fa and is shared through shareGameLink. An id not listed leaves
            // both at 0, so the icon shows no image and its clicks match no branch, reporting
            // channel 0.
            switch (channel.getId()) {
                case 1:
                    id = R.id.fc;
                    icon = R.drawable.w;
                    break;
                case 2:
                    id = R.id.ff;
                    icon = R.drawable.z;
                    break;
                case 3:
                    id = R.id.fb;
                    icon = R.drawable.v;
                    break;
                case 5:
                    id = R.id.fa;
                    icon = R.drawable.u;
                    break;
                case 6:
                    id = R.id.fd;
                    icon = R.drawable.x;
                    break;
                case 9:
                    id = R.id.fe;
                    icon = R.drawable.y;
                    break;
                default:
                    break;
            }
            iconView.setId(id);
            iconView.setImageResource(icon);
            channelContainer.addView(iconView, marginLp);

            // The channel icons and the share button share this listener; onClick tells them apart
            // by view id.
            iconView.setOnClickListener(this);
        }
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        this.userNick = userInfoBean.getNick();
        dialogView.setUserInfo(userInfoBean);
        shareView.setUserInfo(userInfoBean);
    }

    public void setStreakData(StreakWinData streakData) {
        this.streakData = streakData;
        dialogView.setStreakData(streakData);
        shareView.setStreakData(streakData);
    }

    @Override
    public void onClick(View view) {
        // The count falls back to 0 when no streak data has been set.
        int count = 0;
        if (streakData != null) {
            count = streakData.getCount();
        }
        // shareId is the channel number sent in the report and differs from the channel id used
        // above. For example, the R.id.fa icon (channel 5) reports 1, and the share button reports
        // 8.
        int shareId = 0;
        if (view.getId() == R.id.fa) {
            shareId = 1;
            shareHandler.shareGameLink(userNick, count, false);
        } else if (view.getId() == R.id.fd) {
            shareId = 7;
            shareHandler.shareWithTitle(userNick, count, false);
        } else if (view.getId() == R.id.fb) {
            shareId = 4;
            shareHandler.shareView(shareView);
        } else if (view.getId() == R.id.ff) {
            shareId = 3;
            shareHandler.shareViewAsLink(shareView, userNick, count, false);
        } else if (view.getId() == R.id.fc) {
            shareId = 2;
            shareHandler.shareSystem(userNick, count, false);
        } else if (view.getId() == R.id.fe) {
            shareId = 6;
            shareHandler.shareDirectLink(userNick, count, false);
        } else if (view.getId() == R.id.bI) {
            shareId = 8;
            // The share button passes its own callback, so the outcome shows a success or error
            // toast.
            shareHandler.shareViewWithCallback(shareView, new StreakWinShare.ShareCallback() {
                @Override
                public void onShareSuccess() {
                    TopToastUtils.showSucceedToast(ResourceUtils.getString(R.string.ab), 0);
                }

                @Override
                public void onShareFailed() {
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.aa), 0);
                }
            });
        }

        // Reported after every click, whether or not a share branch matched.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023801")
                .put("function_id", "1")
                .put("page_id", "10")
                .put("share_channel", String.valueOf(shareId)));
    }

    @Override
    public View getContentView() {
        // The whole view is the dialog content, while getShareImage returns the off-screen share
        // view.
        return this;
    }

    @Override
    public View getShareImage() {
        return shareView;
    }
}
