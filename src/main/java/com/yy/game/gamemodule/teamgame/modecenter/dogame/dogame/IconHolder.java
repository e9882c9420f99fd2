/*
 * Shows a single image taken from an IconEntry's drawable resource, inflated from layout an;
 * InviteRowAdapter creates it for type code 0.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.game.R;

public class IconHolder extends BaseTypedHolder {

    private RoundImageView imageView;

    protected IconHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.bv);
    }

    protected void bind(com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry model) {
        // getIconRes is used as a resource id, so it must name an existing drawable.
        imageView.setImageResource(model.getIconRes());
    }

    public static IconHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.an, parent, false);
        return new IconHolder(view);
    }

    @Override
    protected void onBind(Object model) {
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry) model);
    }
}
