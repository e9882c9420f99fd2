package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The landscape result page of a 1v1 PK game: a background animation over a fallback image that
 * shows when the animation fails to load.
 */
public class GameResultLandPager extends BaseResultPager {
    final GameResultPage page;
    final GameInfo gameInfo;
    SVGAImageView bgSvgaView;
    ImageView fallbackView;

    public GameResultLandPager(Context context, GameResultPage page, GameInfo gameInfo) {
        super(context);
        this.page = page;
        this.gameInfo = gameInfo;
        inflate(context, R.layout.pkgame_result_land, this);
        bgSvgaView = findViewById(R.id.pk_result_bg);
        fallbackView = findViewById(R.id.pk_result_fallback);
    }
}
