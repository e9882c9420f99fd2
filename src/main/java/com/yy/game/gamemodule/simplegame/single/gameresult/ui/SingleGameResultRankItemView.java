/*
 * Shows one entry of a single-player game's result ranking: rank, avatar, name and score, filled
 * in by bind. When the entry belongs to the signed-in account, bind also does more: it plays a
 * one-shot SVGA effect and shows a change badge. It animates the rank counting toward its current
 * value through a ViewFlipper inflated from a stub, and 1500 ms later it notifies the Callback set
 * by the parent. The flip sequence ends in a shrink of the flipper, and detaching the view stops
 * any flipping still running.
 */
package com.yy.game.gamemodule.simplegame.single.gameresult.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ViewFlipper;

import androidx.core.view.ViewCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYConstraintLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.GameDyRes;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.model.SingleGameResultRankItem;
import com.yy.hiyo.dyres.api.DyResLoader;

public class SingleGameResultRankItemView extends YYConstraintLayout {
  private YYTextView rankText;
  private YYTextView changeText;
  private CircleImageView avatarView;
  private YYTextView nameText;
  private YYTextView scoreText;

  /**
   * Last non-null item passed to bind; showRankChange reads its rank and isMe reads it to answer
   * for this entry.
   */
  private SingleGameResultRankItem rankItem;

  private ViewFlipper rankFlipper;
  /**
   * Notified once, 1500 ms after binding the current account's item; the field is read only when
   * the delayed task runs, so it may be set after bind.
   */
  private Callback callback;

  public SingleGameResultRankItemView(Context context) {
    super(context);
    initView();
  }

  public SingleGameResultRankItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SingleGameResultRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Shared by all three constructors; the score and rank texts get the same typeface that
   * showRankChange gives the flipper digits.
   */
  private void initView() {
    inflate(getContext(), R.layout.Z, this);
    setClipChildren(false);
    rankText = findViewById(R.id.dZ);
    changeText = findViewById(R.id.ei);
    avatarView = findViewById(R.id.ed);
    nameText = findViewById(R.id.eh);
    scoreText = findViewById(R.id.ej);
    scoreText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
    rankText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
  }

  public void bind(SingleGameResultRankItem rankItem) {
    if (null != rankItem) {
      this.rankItem = rankItem;
      // Only the current account's item gets the activated state, the change badge, the rank flip
      // and the SVGA effect; other items just show their data.
      boolean me = rankItem.uid == AccountUtil.getUid();
      setActivated(me);
      if (me && rankItem.changedRank != 0) {
        changeText.setBackgroundResource(R.drawable.V);
        changeText.setVisibility(VISIBLE);
        // The badge background is picked by level, 1 for a positive change and 0 for a negative
        // one, with matching text colours; the text shows only the size, so a change of -3 reads
        // 3.
        changeText.getBackground().setLevel(rankItem.changedRank > 0 ? 1 : 0);
        changeText.setText(String.valueOf(Math.abs(rankItem.changedRank)));
        changeText.setTextColor(
                ResourceUtils.getColor(rankItem.changedRank > 0 ? R.color.abstractgame : R.color.privategame));
        showRankChange(rankItem.changedRank);
      } else {
        changeText.setVisibility(GONE);
      }
      MLog.info("SingleResultRankItem", "user uid: %s", rankItem.uid);
      if (me) {
        playSvga();
        // Runs 1500 ms later, after the SVGA and rank flip have started, so the parent can then
        // reveal the other entries.
        postDelayed(new Runnable() {
          @Override
          public void run() {
            if (callback != null) {
              callback.onCallback();
            }
          }
        }, 1500);
      }
      rankText.setText(String.valueOf(rankItem.rank));
      // Appends the thumbnail postfix for size 75 to the avatar URL; R.drawable.A is the
      // placeholder while loading or on failure.
      ImageLoader.loadImage(avatarView,
              rankItem.avatar + YYImageUtils.getThumbnailPostfix(75), R.drawable.A);
      nameText.setText(rankItem.name);
      scoreText.setText(String.valueOf(rankItem.score));
    } else {
      // A null item blanks the entry with INVISIBLE rather than GONE, so the slot keeps its space
      // in the layout.
      avatarView.setImageResource(R.drawable.A);
      changeText.setVisibility(INVISIBLE);
      nameText.setVisibility(INVISIBLE);
      scoreText.setVisibility(INVISIBLE);
    }
  }

  /**
   * 排名更新动画
   *
   * @param changedRank
   */
  private void showRankChange(int changedRank) {
    // Caps the sequence at five numbers: a change of 10 gives maxIndex 4, so only the last four
    // steps are animated.
    final int maxIndex = Math.min(Math.abs(changedRank), 4);

    // Ready to go ~~~
    rankFlipper = (ViewFlipper) ((ViewStub) (Object) findViewById(R.id.ef)).inflate();

    int curRank = rankItem.rank;
    // Children run from farthest to nearest: rank 3 with change +2 gives 5, 4, 3, and rank 6 with
    // change -2 gives 4, 5, 6, so the flipper starts on the earlier rank and ends on the current
    // one.
    int step = changedRank > 0 ? 1 : -1;
    // 初始化动画的排名数字
    for (int i = maxIndex; i >= 0; i--) {
      YYTextView nameText = new YYTextView(getContext());
      nameText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
      nameText.setTextColor(ResourceUtils.getColor(R.color.throwsgame));
      nameText.setText(String.valueOf(curRank + step * i));
      nameText.setTextSize(24);
      nameText.setIncludeFontPadding(false);
      rankFlipper.addView(nameText);
    }

    // The static rank text is hidden so only the flipper's digits show in its place.
    rankText.setVisibility(INVISIBLE);

    rankFlipper.setFlipInterval(400);
    // Positive and negative changes use different in and out animation pairs, one every 400 ms.
    rankFlipper.setInAnimation(getContext(), changedRank > 0 ? R.anim.casegame : R.anim.trygame);
    rankFlipper.setOutAnimation(getContext(), changedRank > 0 ? R.anim.chargame : R.anim.bytegame);
    // 卡片更新多少次之后，展示缩小动画
    rankFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
      // count is the index of the number that just flipped in (the first flip shows index 1), so
      // flipping stops and the shrink starts once the last number, the new rank, is shown.
      int count = 1;
      int maxCount = maxIndex;

      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (!MLog.isLogLevelAboveDebug() && !MLog.isLogLevelAboveDebug()) {
          MLog.debug("SingleGameResultRankItemView", "count  %d, maxCount %d", count, maxCount);
        }
        // With a change of 1 or -1, maxIndex is 1, so the very first flip already stops the
        // sequence.
        if (count >= maxCount) {
          rankFlipper.stopFlipping();
          startScaleDown();
        }
        count++;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    // Go!
    rankFlipper.startFlipping();
  }

  /**
   * Shrinks the flipper to two thirds of its size over 300 ms once it rests on the current rank.
   */
  private void startScaleDown() {
    if (null != rankFlipper) {
      ViewCompat.animate(rankFlipper)
              .scaleX(0.67f)
              .scaleY(0.67f)
              .setDuration(300)
              .setInterpolator(new AccelerateDecelerateInterpolator())
              .start();
    }
  }

  private void playSvga() {
    MLog.info("SingleResultRankItem", "play svga");
    // Posted so it runs after layout, when this view and its parent have real sizes to bound the
    // effect.
    post(new Runnable() {
      @Override
      public void run() {
        try {
          ViewGroup parent = (ViewGroup) getParent();
          SVGAImageView rewardSvgaView = (SVGAImageView) ((ViewStub) findViewById(R.id.ag)).inflate();
          rewardSvgaView.setLoopCount(1);
          ViewGroup.LayoutParams layoutParams = rewardSvgaView.getLayoutParams();
          // The effect may grow to twice this item's size but no larger than the parent: a 100x60
          // item in a 180x300 parent gets 180x120.
          layoutParams.width = Math.min(parent.getWidth(), getWidth() * 2);
          layoutParams.height = Math.min(parent.getHeight(), getHeight() * 2);
          rewardSvgaView.requestLayout();
          DyResLoader.INSTANCE.loadSvga(rewardSvgaView, GameDyRes.rankItemSvga, true);
        } catch (Exception e) {
          MLog.error("SingleResultRankItem", "play svga error: %s", e.toString());
        }
      }
    });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the automatic flipping so it does not keep cycling once the view leaves the window.
    if (null != rankFlipper) {
      rankFlipper.stopFlipping();
    }
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  /**
   * False until a non-null item has been bound; relies on the item's own isMe rather than the uid
   * check in bind.
   */
  public boolean isMe() {
    return rankItem != null && rankItem.isMe();
  }

  public interface Callback {
    void onCallback();
  }
}
