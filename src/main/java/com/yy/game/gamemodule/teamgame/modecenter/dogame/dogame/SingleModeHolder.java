/*
 * Fills a single-mode card from the GameModeInfo inside a SingleModeItem: name and description
 * text, background image, icon image, then the status tag and guide animation from
 * BaseTaggedModeHolder. ModeCardAdapter creates it for type code 2. create sets each card's flex
 * basis to just under half the line, so under the adapter's flexbox manager two cards share a
 * line.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.model.SingleModeItem;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

public class SingleModeHolder extends BaseTaggedModeHolder {
    private TextView titleText;
    private TextView descText;
    private RecycleImageView backgroundImage;
    private RecycleImageView iconImage;

    private SingleModeHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.hW);
        descText = view.findViewById(R.id.hg);
        // The background and icon are image views whose URLs are loaded in bind.
        backgroundImage = view.findViewById(R.id.bj);
        iconImage = view.findViewById(R.id.bk);

        // UI 字体
        FontUtils.setFontType(titleText, FontUtils.getTypeFace(
                FontUtils.FontType.WenYueXinQingNianTi));
        FontUtils.setFontType(descText, FontUtils.getTypeFace(
                FontUtils.FontType.DINMittelschriftAlternate));
    }

    public void bind(SingleModeItem model) {
        GameModeInfo item = model.getGameModeInfo();
        // With no GameModeInfo, nothing is bound.
        if (item == null) {
            return;
        }

        //标题，描述
        titleText.setText(item.getName());
        descText.setText(item.getDesc());
        //背景图
        backgroundImage.setAutoTransforToWebpFlag(false);
        ImageLoader.loadImage(backgroundImage, item.getBackgroundUrl());
        //图标
        String iconUrl = item.getIconUrl()
                + YYImageUtils.getThumbnailPostfixPx(iconImage.getWidth(), iconImage.getHeight(), false);
        ImageLoader.loadImage(iconImage, iconUrl);

        //tag
        showTag(model.getStatus(), item.getTagUrl());
        showGuide(model.isFlag());
    }

    public static SingleModeHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ah, parent, false);
        // The inflated view only has flexbox params when the parent RecyclerView uses a
        // FlexboxLayoutManager, as attachTo sets. A basis of 0.499 means 2 × 49.9% = 99.8%, so two
        // cards fit on one line.
        if (view.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) view.getLayoutParams()).setFlexBasisPercent(0.499F);
        }
        return new SingleModeHolder(view);
    }

    @Override
    public void onBind(Object model) {
        // A model that is not a SingleModeItem throws ClassCastException at this cast.
        bind((SingleModeItem) model);
    }
}
