/*
 * Runs when a MatchGameLayout's ViewStub inflates. It stores the avatar and three text views from
 * the inflated subtree on the layout and wires two of the texts as a choice: finalText reports
 * onChoose(true) and extendsText reports onChoose(false). A null callback makes both clicks
 * no-ops.
 */
package com.yy.game.module.chargame.dogame;

import android.view.View;
import android.view.ViewStub;

import com.yy.game.R;

/**
 * ViewStub 填充后绑定选择按钮
 *
 */
class ViewStubInflateListener implements ViewStub.OnInflateListener {

    final MatchGameLayout layout;

    ViewStubInflateListener(MatchGameLayout view) {
        layout = view;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        // The lookups use inflated because the stub itself is gone from the hierarchy once it has
        // been replaced.
        layout.packageAvatar = inflated.findViewById(R.id.D);
        layout.privateText = inflated.findViewById(R.id.aI);
        layout.extendsText = inflated.findViewById(R.id.dS);
        layout.finalText = inflated.findViewById(R.id.dogame);
        layout.finalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.callback != null) {
                    layout.callback.onChoose(true);
                }
            }
        });
        layout.extendsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.callback != null) {
                    layout.callback.onChoose(false);
                }
            }
        });
    }
}
