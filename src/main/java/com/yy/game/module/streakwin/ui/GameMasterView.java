/*
 * A layout that shows a master title next to a tag icon. setMasterLevel picks a dynamic resource
 * from the level and sets the title right away. It then asks DyResLoader for that resource's local
 * file path. When the path arrives, the file is decoded into a bitmap and placed on the icon view,
 * independent of the title.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yy.appbase.DR;
import com.yy.base.imageloader.ImageConfig;
import com.yy.base.imageloader.ImageUtil;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYConstraintLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.hiyo.dyres.api.DyResLoader;
import com.yy.hiyo.dyres.api.IDRCallback;
import com.yy.hiyo.dyres.inner.DResource;

import org.jetbrains.annotations.NotNull;

public class GameMasterView extends YYConstraintLayout {
    private YYTextView titleView;
    private RecycleImageView iconView;
    private Context context;
    private static String TAG = "GameMasterView";

    /**
     * Holds the last chosen resource. A level other than 1 or 2 keeps whatever was chosen before,
     * which is the regular tag on a fresh view.
     */
    private DResource iconRes = DR.icon_master_tag;

    public GameMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.voidgame, this);
        titleView = (YYTextView) findViewById(R.id.hi);
        iconView = (RecycleImageView) findViewById(R.id.ao);
    }

    public void setMasterLevel(int level) {
        String str = ResourceUtils.getString(R.string.aj);
        // Level 2 selects the regular tag and level 1 the super tag.
        if (level == 2) {
            iconRes = DR.icon_master_tag;
        } else if (level == 1) {
            iconRes = DR.icon_super_master_tag;
        }
        // The icon arrives asynchronously; a failed lookup leaves the icon view unchanged.
        DyResLoader.INSTANCE.getResFilePath(iconRes, new IDRCallback() {
            @Override
            public void onFailed(@NotNull String s) {
            }

            @Override
            public void onSucceed(@NotNull String s) {
                // An empty path, or a file that fails to decode, also leaves the current icon in
                // place; only the failed decode is logged.
                if (!FP.empty(s)) {
                    Bitmap bitmap = ImageUtil.decodeSampledBitmapFile(s, ImageConfig.fullImageConfig(), false);
                    if (bitmap == null) {
                        MLog.info(TAG, "DyResLoader.icon_super_master bitmap is null");
                        return;
                    }
                    BitmapDrawable bd = new BitmapDrawable(bitmap);
                    iconView.setImageDrawable(bd);
                }
            }
        });

        // The title is the same string for every level; only the icon differs.
        titleView.setText(str);
    }
}
