/*
 * Game-room layer that, once game info arrives, places four views into the shared RelativeLayout:
 * a top bar and a bottom bar from the provider's factories, and two emoji animation columns along
 * the left and right edges. Each view is created once and kept in a field; every later call
 * detaches it from any parent and adds it again, so repeated game info re-lays-out the same
 * instances. showLeftEmoji and showRightEmoji forward emojis to the columns and do nothing until
 * they exist.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.DeviceManager;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.wight.GameEmotionAnimView;
import com.yy.hiyo.game.base.bean.GameInfo;

public class EmotionGameLayer extends GameRoomLayer {
    View topView;
    View bottomView;

    private GameEmotionAnimView leftEmotionView;
    private GameEmotionAnimView rightEmotionView;

    public EmotionGameLayer(Activity activity, RelativeLayout layer) {
        super(activity, layer);
    }

    @Override
    public void onGameInfo(GameInfo gameInfo) {
        super.onGameInfo(gameInfo);
        addLayerViews(gameInfo);
    }

    @Override
    public void showLeftEmoji(EmojiBean emoji) {
        // The column is null until addLayerViews has run with non-null game info and a complete
        // provider, so emojis arriving earlier are dropped.
        if(leftEmotionView != null){
            leftEmotionView.addEmoji(emoji);
        }
    }

    @Override
    public void showRightEmoji(EmojiBean emoji) {
        if(rightEmotionView != null){
            rightEmotionView.addEmoji(emoji);
        }
    }

    public void addLayerViews(GameInfo gameInfo){
        if(gameInfo == null){
            return;
        }
        // All three of provider, intgame() and ifgame() must be non-null; otherwise nothing is
        // added, not even the emoji columns, which do not use the provider.
        if(provider != null && provider.intgame() != null && provider.ifgame() != null){
            if(topView == null){
                topView = provider.intgame().createTopBarView(gameInfo);
                if(topView != null){
                    // GameViewLayer gives its own view this same id.
                    topView.setId(R.id.gs);
                }
            }
            // A view that still has a parent cannot be added to another ViewGroup, so each view is
            // first removed from wherever it sits.
            if(topView != null && topView.getParent() instanceof  ViewGroup){
                ((ViewGroup) topView.getParent()).removeView(topView);
            }
            if(bottomView == null){
                bottomView = provider.ifgame().createBottomBar(gameInfo);
            }
            if(bottomView != null && bottomView.getParent() instanceof  ViewGroup){
                ((ViewGroup) bottomView.getParent()).removeView(bottomView);
            }
            if(leftEmotionView == null){
                leftEmotionView = new GameEmotionAnimView(getActivity());
            }
            if(leftEmotionView != null && leftEmotionView.getParent() instanceof  ViewGroup){
                ((ViewGroup) leftEmotionView.getParent()).removeView(leftEmotionView);
            }
            if(rightEmotionView == null){
                rightEmotionView = new GameEmotionAnimView(getActivity());
            }
            if(rightEmotionView != null && rightEmotionView.getParent() instanceof  ViewGroup){
                ((ViewGroup) rightEmotionView.getParent()).removeView(rightEmotionView);
            }
            // The bottom bar spans the full width at the bottom edge, raised by a dimension
            // resource.
            if (bottomView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.setMargins(0, 0, 0, ResourceUtils.getDimen(R.dimen.trygame));
                getLayer().addView(bottomView, params);
            }
            if (topView != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.setMargins(0, ResourceUtils.getDimen(R.dimen.supergame), 0, 0);
                getLayer().addView(topView, params);
            }
            // The columns have a fixed width, full height and a top margin; they are added after
            // the bars, so they draw above them where they overlap.
            if(leftEmotionView != null){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,ResourceUtils.getDimen(R.dimen.newgame) , 0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                getLayer().addView(leftEmotionView, params);
            }
            if(rightEmotionView != null){
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ResourceUtils.getDimen(R.dimen.intgame), ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0, ResourceUtils.getDimen(R.dimen.newgame) , 0, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                getLayer().addView(rightEmotionView, params);
            }
        }
    }

    @Override
    public void onScreenDirection(boolean isLandscape) {
        super.onScreenDirection(isLandscape);
        // Only a switch to landscape offsets the top bar, and only if it already exists.
        if(isLandscape && topView != null){
            DeviceManager.fullScreenOffsetView(getActivity(), topView);
        }
    }
}
