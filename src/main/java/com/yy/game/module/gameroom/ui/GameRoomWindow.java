package com.yy.game.module.gameroom.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.pkgame.PkGamePlayer;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * The window a Cocos game plays in: the engine in its base layer and, over it, the room layout
 * (the room's bars and an emoji view at each seat: two, or four in a 2v2 game) and the loading page
 * from the start of the load until the engine runs.
 */
@SuppressLint("ViewConstructor")
public class GameRoomWindow extends GameWindow implements PkGamePlayer.PlayWindow, TeamGameWindow {
    private RelativeLayout gameLayout;
    private GameLayoutHelper layout;

    public GameRoomWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks, AbstractWindow.WindowLayerType.USE_ALL_LAYER, new GameWindowConfig(false));
    }

    /** Lays the room out for the game: the provider's bars, four seats in a 2v2 game. */
    public void setRoom(GameRoomProvider provider, boolean fourSeats, GameInfo info) {
        // setGameLayout must come first, or the layer is built around a null gameLayout.
        layout = fourSeats ? new GameRoomLayout((Activity) getContext(), gameLayout) : new GameEmojiLayout((Activity) getContext(), gameLayout);
        // The provider is set before onGameInfo so the layer already has the bars when it lays out
        // the game.
        layout.setProvider(provider);
        layout.onGameInfo(info);
    }

    @Override
    public void loadGame(GamePlayContext context, IGameLifecycle lifecycle) {
        // The loading page shows while the package loads; the engine comes when it is there.
        super.loadGame(context, lifecycle, false);
        loadGameInfo(context.getGameInfo());
    }

    @Override
    public void setGameLayout(RelativeLayout gameLayout) {
        this.gameLayout = gameLayout;
    }

    @Override
    public void setGameImage(RecycleImageView gameImage) {
    }

    @Override
    public void onExitCancel() {
    }

    @Override
    public void showSendEmoji(EmojiBean bean) {
        // This needs setRoom first; layout is null until then.
        layout.showLeftEmoji(bean);
    }

    /** The opponent's emoji in a two-seat room. */
    public void showOpponentEmoji(EmojiBean bean) {
        // In a two-seat room the left seat shows the sender's emoji and the right seat the
        // opponent's.
        layout.showRightEmoji(bean);
    }

    /**
     * The four seat methods need a four-seat room from setRoom; a two-seat layout fails the cast
     * with ClassCastException.
     */
    @Override
    public void showMyEmoji(EmojiBean bean) {
        ((FourSeatRoomLayout) layout).showSeat1Emoji(bean);
    }

    @Override
    public void showTeammateEmoji(EmojiBean bean) {
        ((FourSeatRoomLayout) layout).showSeat2Emoji(bean);
    }

    @Override
    public void showFirstOpponentEmoji(EmojiBean bean) {
        ((FourSeatRoomLayout) layout).showSeat3Emoji(bean);
    }

    @Override
    public void showSecondOpponentEmoji(EmojiBean bean) {
        ((FourSeatRoomLayout) layout).showSeat4Emoji(bean);
    }
}
