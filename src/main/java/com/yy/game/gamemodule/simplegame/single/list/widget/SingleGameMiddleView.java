/*
 * Shows a played game's rank figure above a fixed "Daily" entrance. A click on the entrance is
 * forwarded to whichever listener is set at that moment.
 */
package com.yy.game.gamemodule.simplegame.single.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;

/**
 * Record of a game the player has played: the rank figure and the daily entrance.
 */
public class SingleGameMiddleView extends LinearLayout {
    public interface DailyEntranceListener {
        void onSingleGameDailyEntranceClick();
    }

    private final TextView rankText;
    private DailyEntranceListener dailyEntranceListener;

    public SingleGameMiddleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        rankText = new TextView(context);
        addView(rankText);
        TextView dailyEntrance = new TextView(context);
        dailyEntrance.setText("Daily");
        // The listener is read at click time, so it may be set or replaced after construction;
        // with none set the click does nothing.
        dailyEntrance.setOnClickListener(v -> {
            if (dailyEntranceListener != null) {
                dailyEntranceListener.onSingleGameDailyEntranceClick();
            }
        });
        addView(dailyEntrance);
    }

    public void setDailyEntranceListener(DailyEntranceListener listener) {
        dailyEntranceListener = listener;
    }

    public void setData(SingleGameMiddleInfo info) {
        // Only the two rank fields are used: biggerRank 3 and ranklimit 100 display as "3/100".
        rankText.setText(info.biggerRank + "/" + info.ranklimit);
    }
}
