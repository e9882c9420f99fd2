package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.UserInfoBean;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultPage;
import com.yy.game.module.gameroom.dogame.MessageBarrageView;
import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The portrait result page of a 1v1 PK game: the two players' tiles with their scores, styled as
 * winner and loser the way the gallery page does it from the page's result.
 */
public class GameResultPagerNew extends BaseResultPager {
    final GameResultPage page;
    final GameInfo gameInfo;
    View blinkView;
    SVGAImageView coinEnterSvga;
    boolean coinEnterPlayed;
    View floatBar;
    View floatButton;
    SVGAImageView nativeResultBg;
    final GameResultAvatarView selfTile;
    final GameResultAvatarView otherTile;
    final TextView scoreText;
    /** The others' barrages while the page is open. */
    final MessageBarrageView barrageView;

    public GameResultPagerNew(Context context, GameResultPage page, GameInfo gameInfo) {
        this(context, page, gameInfo, R.layout.pkgame_result_new);
    }

    /** The pages of the other modes and directions show the same, in their own layout. */
    GameResultPagerNew(Context context, GameResultPage page, GameInfo gameInfo, int layout) {
        super(context);
        this.page = page;
        this.gameInfo = gameInfo;
        inflate(context, layout, this);
        nativeResultBg = findViewById(R.id.pk_result_bg);
        blinkView = findViewById(R.id.pk_result_blink);
        coinEnterSvga = findViewById(R.id.pk_result_coin_enter);
        floatBar = findViewById(R.id.pk_result_float_bar);
        floatButton = findViewById(R.id.pk_result_float_button);
        selfTile = findViewById(R.id.pk_result_self);
        otherTile = findViewById(R.id.pk_result_other);
        scoreText = findViewById(R.id.pk_result_score);
        // Both tiles must exist in the layout, or this throws. Clicks on the tiles go to the page.
        selfTile.setCallback(page);
        otherTile.setCallback(page);
        // The barrage view is added after inflating, so as the last child it draws over the
        // layout's views.
        barrageView = new MessageBarrageView(context);
        barrageView.setButtonVisible(false);
        addView(barrageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void showPlayers(UserInfoBean leftUser, UserInfoBean rightUser) {
        // A null user leaves that tile showing what it showed before.
        if (leftUser != null) {
            selfTile.setUserInfo(leftUser);
        }
        if (rightUser != null) {
            otherTile.setUserInfo(rightUser);
        }
    }

    /** An emoji of the user (0) or of the opponent (1) plays on that player's tile. */
    @Override
    public void showEmoji(EmojiBean emojiBean, int showType) {
        (showType == 0 ? selfTile : otherTile).playEmoji(emojiBean);
    }

    /** A barrage shows with its sender's avatar, in the colour the game's barrages have. */
    @Override
    public void showBarrage(BarrageInfo barrageInfo) {
        // barrageInfo, its user and its mDanmu must all be non-null here.
        barrageView.showBarrage(barrageInfo.user.avatar, barrageInfo.mDanmu.txt, 0xFFFFC102);
    }

    /** The emoji bar sits above the page's bottom bar. */
    @Override
    public void showEmojiBar(View bar) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ABOVE, R.id.pk_result_float_bar);
        addView(bar, params);
    }

    @Override
    public void setScores(int myScore, int otherScore) {
        // The text is set before the result check, so it shows even with no result. For example, 3
        // and 5 give "3 : 5".
        scoreText.setText(myScore + " : " + otherScore);
        GameResultBean result = page.getResultBean();
        // With no result yet, both tiles keep whatever style they had.
        if (result == null) {
            return;
        }
        // It is a win only if the game is not a draw and the winners list holds the own uid as a
        // string. For example, winners ["123"] with uid 123 is a win.
        boolean win = !result.isDraw() && result.getWinners() != null
                && result.getWinners().contains(String.valueOf(AccountUtil.getUid()));
        if (win) {
            selfTile.setWinStyle(myScore, false);
            otherTile.setLoseStyle(otherScore, false);
        } else if (result.isDraw()) {
            selfTile.setLoseStyle(myScore, false);
            otherTile.setLoseStyle(otherScore, false);
        } else {
            selfTile.setLoseStyle(myScore, false);
            otherTile.setWinStyle(otherScore, false);
        }
    }
}
