package com.yy.game.wight;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.yy.framework.core.ui.AbstractWindow;

/**
 * BaseOverlay under the names the team-match views use: overlayContext is the context,
 * overlayContentView the content view, onCreateContentView(FrameLayout) builds it,
 * showOnWindow(AbstractWindow) shows and dismissOverlay() dismisses.
 */
public abstract class TeamMatchOverlay extends BaseOverlay {
    protected Context overlayContext;
    protected View overlayContentView;

    public TeamMatchOverlay(Context context) {
        super(context);
        overlayContext = context;
        // Copies contentView as it stands once the super constructor has returned; later changes
        // to contentView are not seen here.
        overlayContentView = contentView;
    }

    protected abstract View onCreateContentView(FrameLayout parent);

    @Override
    protected View createContentView(FrameLayout container) {
        // BaseOverlay's hook is routed to the subclass's onCreateContentView with the same
        // container.
        return onCreateContentView(container);
    }

    public void showOnWindow(AbstractWindow parentWindow) {
        show(parentWindow);
    }

    public void dismissOverlay() {
        dismiss();
    }
}
