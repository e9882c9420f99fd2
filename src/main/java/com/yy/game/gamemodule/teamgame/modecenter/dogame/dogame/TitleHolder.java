/*
 * Shows a single section title in its own row: create inflates the view with a flex basis of the
 * parent's whole width, and bind copies the entry's text into the one TextView.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yy.base.utils.FontUtils;
import com.yy.game.R;

/**
 * <p>
 *     组队页面Title
 * </p>
 */
public class TitleHolder extends BaseModeItemHolder {

    private TextView titleView;

    private TitleHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.hW);
        FontUtils.setFontType(titleView,FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
    }

    public void bind(com.yy.game.gamemodule.teamgame.modecenter.model.TextEntry data) {
        titleView.setText(data.getText());
    }

    public static TitleHolder create(@NonNull ViewGroup parent) {
        View add = LayoutInflater.from(parent.getContext()).inflate(R.layout.ai, parent, false);
        // Unlike the 0.998 cards, the title uses 1.0 and so takes the full flex line.
        if(add.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams)add.getLayoutParams()).setFlexBasisPercent(1.0f);
        }
        return new TitleHolder(add);
    }

    @Override
    public void onBind(Object item) {
        // An item of any type other than TextEntry fails the cast here.
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.TextEntry) item);
    }
}
