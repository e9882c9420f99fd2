/*
 * Renders one game mode card with a title, a description, a full-size background image and a
 * thumbnail-sized icon, then sets a tag and a guide marker through helpers of
 * BaseTaggedModeHolder. create inflates the card and stretches it across the flex line, and onBind
 * casts the item and forwards it to bind.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

/**
 * <p>
 *     玩法样式
 * </p>
 */
public class GameModeHolder extends BaseTaggedModeHolder {

    private TextView titleView;

    private TextView descView;

    private RecycleImageView backgroundImage;

    private RecycleImageView iconImage;

    private GameModeHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.hW);
        descView = (TextView) itemView.findViewById(R.id.hg);
        backgroundImage = (RecycleImageView) itemView.findViewById(R.id.bj);
        iconImage = (RecycleImageView) itemView.findViewById(R.id.bk);
        // The title and the description use different typefaces, set once here rather than on each
        // bind.
        FontUtils.setFontType(titleView,FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        FontUtils.setFontType(descView,FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
    }

    public void bind(com.yy.game.gamemodule.teamgame.modecenter.model.MultiModeItem data) {
        final GameModeInfo modeData = data.getGameModeInfo();
        // Without mode info the bind stops before any view is touched, so the card keeps whatever
        // it showed before.
        if(modeData == null){
            return;
        }
        titleView.setText(modeData.getName());
        descView.setText(modeData.getDesc());
        backgroundImage.setAutoTransforToWebpFlag(false);//背景要显示原图
        ImageLoader.loadImage(backgroundImage,modeData.getBackgroundUrl());
        // The thumbnail suffix is computed from the icon view's width and height at bind time.
        String iconURL = modeData.getIconUrl() + YYImageUtils.getThumbnailPostfixPx(iconImage.getWidth(),iconImage.getHeight(),false);

        ImageLoader.loadImage(iconImage,iconURL);

        // Passes the item's status as the tag type along with the mode's tag URL to the
        // base-class helper; then the flag (show guide) is applied by showGuide.
        showTag(data.getStatus(),modeData.getTagUrl());

        showGuide(data.isFlag());
    }

    public static GameModeHolder create(@NonNull ViewGroup parent) {
        View addItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.ag, parent, false);
        // Uses the same 0.998 flex basis as FriendInviteHolder, so the card takes almost the whole
        // flex line.
        if(addItem.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams)addItem.getLayoutParams()).setFlexBasisPercent(0.998f);
        }
        return new GameModeHolder(addItem);
    }

    @Override
    public void onBind(Object item) {
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.MultiModeItem) item);
    }
}
