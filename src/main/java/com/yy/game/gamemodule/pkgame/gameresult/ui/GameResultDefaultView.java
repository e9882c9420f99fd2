package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;

/** The result page of any game the other layouts do not cover: a background and a return bar. */
public class GameResultDefaultView extends BaseResultPager {
    final GameResultPage page;
    SVGAImageView resultBgView;
    View bottomBar;
    View returnButton;

    public GameResultDefaultView(Context context, GameResultPage page) {
        super(context);
        this.page = page;
        // The layout must hold all three ids below; a missing one leaves its field null.
        inflate(context, R.layout.pkgame_result_default, this);
        resultBgView = findViewById(R.id.pk_result_bg);
        bottomBar = findViewById(R.id.pk_result_float_bar);
        returnButton = findViewById(R.id.pk_result_float_button);
    }
}
