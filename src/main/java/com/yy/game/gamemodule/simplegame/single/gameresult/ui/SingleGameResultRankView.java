/*
 * Lays out up to three result-ranking entries in fixed slots and reveals them in stages. setData
 * binds the items, and for two or three items it hides the slots. It then calls revealSelf, which
 * shows the current account's entry and registers a callback on it. When that entry fires the
 * callback after its own animations, showAll makes the rest visible under a layout transition.
 */
package com.yy.game.gamemodule.simplegame.single.gameresult.ui;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.yy.base.memoryrecycle.views.YYConstraintLayout;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResolutionUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.model.SingleGameResultRankItem;

import java.util.ArrayList;
import java.util.List;

public class SingleGameResultRankView extends YYConstraintLayout {
  private SingleGameResultRankItemView firstView;
  private SingleGameResultRankItemView secondView;
  private SingleGameResultRankItemView thirdView;

  /**
   * Slots that take part in the staged reveal; filled only for two or three items.
   */
  private List<SingleGameResultRankItemView> itemViews = new ArrayList<>(3);

  public SingleGameResultRankView(Context context) {
    super(context);
    initViews();
  }

  public SingleGameResultRankView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public SingleGameResultRankView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  private void initViews() {
    inflate(getContext(), R.layout.staticgame, this);
    setClipChildren(false);
    firstView = findViewById(R.id.ea);
    secondView = findViewById(R.id.eb);
    thirdView = findViewById(R.id.ec);
  }

  public void setData(@Nullable List<SingleGameResultRankItem> rankItems) {
    // 作为排名列表，默认要有3个元素，否则默认为2个或者1
    if (rankItems == null || rankItems.isEmpty()) {
      return;
    }
    // For two or three items the slots are bound and then hidden until revealSelf; a single item
    // is shown at once and skips the staged reveal, and lists longer than three bind nothing.
    switch (rankItems.size()) {
      case 3:
        adjustMargins();
        firstView.bind(rankItems.get(0));
        secondView.bind(rankItems.get(1));
        thirdView.bind(rankItems.get(2));
        firstView.setVisibility(INVISIBLE);
        secondView.setVisibility(INVISIBLE);
        thirdView.setVisibility(INVISIBLE);
        itemViews.add(firstView);
        itemViews.add(secondView);
        itemViews.add(thirdView);
        break;
      case 2:
        adjustMargins();
        firstView.bind(rankItems.get(0));
        secondView.bind(rankItems.get(1));
        firstView.setVisibility(INVISIBLE);
        secondView.setVisibility(INVISIBLE);
        itemViews.add(firstView);
        itemViews.add(secondView);
        break;
      case 1:
        firstView.setVisibility(VISIBLE);
        firstView.bind(rankItems.get(0));
        break;
      default:
        break;
    }
    revealSelf();
  }

  /**
   * Gives the outer slots 16 dp side margins; it also runs for two items, where the third slot
   * stays unbound.
   */
  private void adjustMargins() {
    ViewGroup.MarginLayoutParams firstLayoutParams =
            (ViewGroup.MarginLayoutParams) firstView.getLayoutParams();
    firstLayoutParams.leftMargin = ResolutionUtils.dip2Px(16);
    firstView.setLayoutParams(firstLayoutParams);
    ViewGroup.MarginLayoutParams thirdLayoutParams =
            (ViewGroup.MarginLayoutParams) thirdView.getLayoutParams();
    thirdLayoutParams.rightMargin = ResolutionUtils.dip2Px(16);
    thirdView.setLayoutParams(thirdLayoutParams);
  }

  /**
   * The LayoutTransition makes the coming visibility changes animate. Only the first slot whose
   * item is the current account's is shown here. Setting its callback after bind still works,
   * because the delayed task reads the field when it fires.
   */
  private void revealSelf() {
    if (!FP.empty(itemViews)) {
      setLayoutTransition(new LayoutTransition());
      for (SingleGameResultRankItemView itemView : itemViews) {
        if (itemView.isMe()) {
          itemView.setVisibility(VISIBLE);
          itemView.setCallback(new SingleGameResultRankItemView.Callback() {
            @Override
            public void onCallback() {
              showAll();
            }
          });
          break;
        }
      }
    }
  }

  /**
   * Called from the current account's entry 1500 ms after its bind, making every staged slot
   * visible.
   */
  private void showAll() {
    for (SingleGameResultRankItemView itemView : itemViews) {
      itemView.setVisibility(VISIBLE);
    }
  }
}
