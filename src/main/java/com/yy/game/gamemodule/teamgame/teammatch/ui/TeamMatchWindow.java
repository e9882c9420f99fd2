/*
 * Builds the match window from an inflated layout and routes its three buttons to the match module
 * (matchModule, held by the base class) or to the invite callback set from outside. One matching
 * flag drives both the action button's label and which module call a tap makes, and breakgame
 * reports that flag. Attaching and detaching the window are passed on to the module, which may be
 * absent, so every module call is guarded.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.utils.ResourceUtils;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.List;

/**
 * The team match window: the team's title and members, the start/cancel match button and back.
 * Parts of the team page this window does not draw (seats, coins, barrage, guide) are left as no-ops.
 */
public class TeamMatchWindow extends TeamMatchWindowBase {
    private final TextView title;
    private final TextView members;
    private final Button action;
    /**
     * The only state for the action button: true after setMatching(true), so a tap cancels; false
     * from construction, so the first tap starts a match.
     */
    private boolean matching;
    /**
     * Set only through setInviteCallback; until then taps on the invite button are dropped.
     */
    private IInviteCallback inviteCallback;

    public TeamMatchWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks, AbstractWindow.WindowLayerType.USE_ALL_LAYER, "TeamMatch");
        setWindowType(106);
        // Inflated into the base layer with attach set to true, so the lookups below must come
        // after it and search the base layer.
        LayoutInflater.from(context).inflate(R.layout.teamgame_match_window, getBaseLayer(), true);
        title = getBaseLayer().findViewById(R.id.team_match_title);
        members = getBaseLayer().findViewById(R.id.team_match_members);
        action = getBaseLayer().findViewById(R.id.team_match_action);
        action.setOnClickListener(v -> {
            // The module may not exist yet when the window is built or shown, so taps before it is
            // set are ignored.
            if (matchModule == null) {
                return;
            }
            if (matching) {
                matchModule.onCancelMatchClick();
            } else {
                matchModule.onMatchClick();
            }
        });
        getBaseLayer().findViewById(R.id.team_match_back).setOnClickListener(v -> {
            if (matchModule != null) {
                matchModule.onBackClick();
            }
        });
        getBaseLayer().findViewById(R.id.team_match_invite).setOnClickListener(v -> {
            if (inviteCallback != null) {
                inviteCallback.onHagoClick();
            }
        });
        // Must run after action is assigned because setMatching writes the button label; it sets
        // the starting label and the not-matching state.
        setMatching(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Called after super, so the base class finishes its attach work before the module hears
        // of it.
        if (matchModule != null) {
            matchModule.onWindowAttach();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (matchModule != null) {
            // Mirrors attach: the module is told before super's detach runs.
            matchModule.onWindowDetach();
        }
        super.onDetachedFromWindow();
    }

    /** Matching or not: the button starts or cancels. */
    @Override
    public void setMatching(boolean matching) {
        this.matching = matching;
        // The label is picked from two string resources by the flag; nothing else keeps it in step
        // with the module, so callers must call this whenever a match starts or stops.
        action.setText(ResourceUtils.getString(matching ? R.string.bv : R.string.bu));
    }

    public boolean isMatching() {
        return matching;
    }

    @Override
    public void setRoomMode(String roomMode, String modeDesc, int serverId) {
        // Only the mode name is shown; modeDesc and serverId are not used.
        title.setText(roomMode);
    }

    @Override
    public void setMembers(List<UserInfoKS> userInfoKSs) {
        // Joins members with ", ": nicknames "A" and "B" plus a user with no nickname and uid 42
        // give "A, B, 42"; an empty list clears the text.
        StringBuilder names = new StringBuilder();
        for (UserInfoKS user : userInfoKSs) {
            if (names.length() > 0) {
                names.append(", ");
            }
            // Falls back to the uid only when the nickname is null; an empty nickname is used as
            // it is.
            names.append(user.getNick() != null ? user.getNick() : String.valueOf(user.uid));
        }
        members.setText(names);
    }

    @Override public void dogame(String url, boolean enableGoogle, Drawable defaultDrawable) { }
    @Override public void setUserLevel(String uid, int level) { }
    @Override public void dogame(int count) { }
    @Override public void ifgame(int seconds) { }
    @Override public void dogame() { }
    @Override public void setMember(int index, UserInfoKS userInfoKS) { }
    @Override public void forgame(int index) { }
    @Override public void ifgame(String userInfo, String channelName, int countForNext) { }
    @Override public void ifgame() { }
    @Override public void forgame() { }
    @Override public void ifgame(boolean visible) { }
    @Override public void intgame() { }
    @Override public void newgame() { }
    @Override public void trygame() { }
    @Override public void bytegame() { }
    @Override public void casegame() { }
    @Override public void chargame() { }
    @Override public int elsegame() { return 0; }
    @Override public void gotogame() { }
    @Override public void longgame() { }
    @Override public void setLoading(boolean loading) { }
    @Override public void thisgame() { }
    @Override public void voidgame() { }
    /**
     * The one stub here that reports state: it returns the matching flag.
     */
    @Override public boolean breakgame() { return matching; }
    @Override public void dogame(String text, long foreSt, long timeout, boolean local) { }
    @Override public void intgame(boolean visible) { }
    @Override public void newgame(boolean visible) { }
    @Override public void catchgame() { }
    @Override public void dogame(Context context, int resId) { }
    @Override public void classgame() { }
    @Override public void dogame(List<String> userInfoKSs) { }
    /**
     * Stores the callback the invite button uses; the invite items below are not drawn by this
     * window.
     */
    @Override public void setInviteCallback(IInviteCallback inviteCallback) { this.inviteCallback = inviteCallback; }
    @Override public void setInviteItems(List<InviteItem> items) { }
}
