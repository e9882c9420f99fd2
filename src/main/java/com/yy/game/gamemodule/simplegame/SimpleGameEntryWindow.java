/*
 * Game window for simple games that, for any provider type other than INDIE, overlays a small
 * entry button on the extension layer. The button is added hidden in loadGame, shown in
 * onGameReady and hidden again by hideEntry, and its clicks are forwarded to the provider's
 * onEntryClick. The window also draws the loading icon from the provider's game id and leaves the
 * game layout untouched.
 */
package com.yy.game.gamemodule.simplegame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.module.gameicon.GameIconLoader;
import com.yy.game.module.gameroom.ui.AbsGameWindow;
import com.yy.game.module.gameroom.ui.GameWindowConfig;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

@SuppressLint("ViewConstructor")
public class SimpleGameEntryWindow extends AbsGameWindow {

    private final SimpleGameProvider gameProvider;
    private View entryButton;

    public SimpleGameEntryWindow(Context context, UICallBacks uiCallBacks, SimpleGameProvider gameProvider, AbstractWindow.WindowLayerType layerType,
                                 int windowType,GameWindowConfig gameRoom) {
        super(context, uiCallBacks,  layerType,gameRoom);
        setWindowType(windowType);
        this.gameProvider = gameProvider;
    }

    @Override
    public void loadGame(GamePlayContext gamePlayContext, IGameLifecycle gameEvent) {
        // A null provider, a null type or SimpleGameType.INDIE adds no button, so entryButton
        // stays null and onGameReady and hideEntry skip it.
        if (gameProvider != null && gameProvider.getGameType() != null && gameProvider.getGameType() != SimpleGameType.INDIE){
            // Inflated with no parent, so its size comes only from the 30dp square params below,
            // placed 15dp from the top and left. Each call adds a new view, and entryButton keeps
            // only the latest one.
            entryButton = inflate(getContext(), R.layout.W,null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ResolutionUtils.dip2Px(30), ResolutionUtils.dip2Px(30));
            layoutParams.topMargin = ResolutionUtils.dip2Px(15);
            layoutParams.leftMargin = ResolutionUtils.dip2Px(15);
            getExtLayer().addView(entryButton,layoutParams);
            entryButton.setOnClickListener(entryClickListener);
            // Starts GONE so it cannot be tapped before the game is ready; onGameReady makes it
            // visible.
            entryButton.setVisibility(View.GONE);
        }
        // The button is added before super.loadGame runs.
        super.loadGame(gamePlayContext, gameEvent);
    }

    @Override
    public void setGameLayout(RelativeLayout gameContainer) {
        //do nothing
    }

    public void hideEntry(){
        // Only a currently visible button is changed; a null or already hidden one is left as it
        // is.
        if (entryButton != null && entryButton.getVisibility() == View.VISIBLE){
            entryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGameImage(RecycleImageView loadingView) {
        // A null provider or an empty game id leaves loadingView untouched.
        if (gameProvider != null && StringUtils.isNotEmpty(gameProvider.getGameId())){
            GameIconLoader.getInstance().loadIcon(loadingView,gameProvider.getGameId());
        }
    }

    @Override
    public void onGameReady() {
        super.onGameReady();
        if (entryButton != null){
            entryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads gameProvider at click time; with a null provider the click does nothing.
     */
    private View.OnClickListener entryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (gameProvider != null){
                gameProvider.onEntryClick();
            }
        }
    };


}
