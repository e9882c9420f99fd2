// Stand-in for the host app's barrage widget (com.yy.appbase.widget.barrage): the views of one
// shown barrage.
package com.yy.appbase.widget.barrage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BarrageItem {
    public View view;
    public ImageView ivAvatar;
    public TextView tvMsg;
}
