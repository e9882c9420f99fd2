package com.yy.game.wight;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.framework.core.ui.AbstractWindow;

/**
 * BaseOverlay under the names the team-match views use: dogame is the context, forgame_3 the
 * content view, dogame(FrameLayout) builds it, dogame(AbstractWindow) shows and dogame() dismisses.
 */
public abstract class TeamMatchOverlay extends BaseOverlay {
    protected Context dogame;
    protected View forgame_3;

    public TeamMatchOverlay(Context context) {
        super(context);
        dogame = context;
        forgame_3 = contentView;
    }

    protected abstract View dogame(FrameLayout parent);

    @Override
    protected View createContentView(FrameLayout container) {
        return dogame(container);
    }

    public void dogame(AbstractWindow parentWindow) {
        show(parentWindow);
    }

    public void dogame() {
        dismiss();
    }
}
