/*
 * Shows the mode id of a ModeIdEntry as text in the DINMittelschriftAlternate font, inflated from
 * layout am; InviteRowAdapter creates it for type code 2.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.base.utils.FontUtils;
import com.yy.game.R;

public class CountHolder extends BaseTypedHolder {

    private TextView valueText;

    protected CountHolder(View view) {
        super(view);
        valueText = view.findViewById(R.id.hf);
        FontUtils.setFontType(valueText,
                FontUtils.getTypeFace(view.getContext(), FontUtils.FontType.DINMittelschriftAlternate));
    }

    protected void bind(com.yy.game.gamemodule.teamgame.modecenter.model.ModeIdEntry model) {
        // Concatenating with an empty string hands setText a CharSequence rather than the raw id
        // value, so an id of 12 shows as "12".
        valueText.setText("" + model.getModeId());
    }

    public static CountHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.am, parent, false);
        return new CountHolder(view);
    }

    @Override
    protected void onBind(Object model) {
        // A model of any other class throws ClassCastException at this cast.
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.ModeIdEntry) model);
    }
}
