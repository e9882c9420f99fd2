package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The landscape result page of a 1v1 PK game: the players and the score as the portrait page shows
 * them, over a background animation with a fallback image that shows when the animation fails to
 * load.
 */
public class GameResultLandPager extends GameResultPagerNew {
    SVGAImageView bgSvgaView;
    ImageView fallbackView;

    public GameResultLandPager(Context context, GameResultPage page, GameInfo gameInfo) {
        // This layout must also hold the ids the parent constructor looks up. The self and other
        // tiles get a callback at once, so a missing tile throws there.
        super(context, page, gameInfo, R.layout.pkgame_result_land);
        bgSvgaView = findViewById(R.id.pk_result_bg);
        // The fallback image is looked up here, after the parent has built the page.
        fallbackView = findViewById(R.id.pk_result_fallback);
    }
}
