/*
 * Builds the full-screen mode-center window from the inflated layout. It shows a header plus one
 * card per game mode, the user's profile and two counts, and a horizontal invite list of online
 * friends followed by share entries. Clicks from the fixed cards, the mode cards and the invite
 * list all go to ModeCenterCallbacks, which is set only when the constructor's UICallBacks
 * implements it; otherwise they are dropped. showGameModes keeps the InviteShareBundle and binds
 * this view through Kvo to its friend container, so each change to "friends" rebuilds the invite
 * list; onDetached removes that binding.
 */
package com.yy.game.gamemodule.teamgame.modecenter.intgame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.appbase.ui.widget.image.RoundImageView;
import com.yy.base.event.kvo.Kvo;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.utils.DateUtils;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.hint.TeamGameShakeHint;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.InviteShareBundle;
import com.yy.game.gamemodule.teamgame.modecenter.model.MultiModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.SingleModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.TextEntry;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.config.GameShareConfig;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteEntrance;
import com.yy.hiyo.game.base.teamgame.InviteEntranceItem;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;
import com.yy.hiyo.game.base.teamgame.InviteFriendItem;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.ArrayList;
import java.util.List;

public class ModeCenterView extends ModeCenterWindow implements View.OnClickListener, com.yy.game.gamemodule.teamgame.modecenter.dogame.ModeCardAdapter.OnCardClickListener,IInviteCallback {

    private com.yy.game.gamemodule.teamgame.modecenter.dogame.ModeCardAdapter modeCardAdapter;

    private TextView inviteTitle;
    private TextView nickText;
    private TextView ageText;
    private ImageView genderIcon;
    private RoundImageView avatarView, avatarBorder;
    private View genderBadge;
    private TextView countSecond, countFirst;
    private View backgroundView;
    private RecycleImageView coverImage;
    private View animEndView, animMiddleView;
    private RecyclerView modeRecycler;
    private RecyclerView inviteRecycler;
    private View rootView;
    private ImageView leftCard;
    private ImageView rightCard;
    private TeamGameShakeHint floatAnimator;
    private ModeCenterCallbacks callbacks;
    private com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.InviteListAdapter inviteAdapter;
    /**
     * Read by register, unregister and refreshInvites, so detaching removes only the binding on
     * the container held at that moment.
     */
    private InviteShareBundle modeData;

    public ModeCenterView(Context context, UICallBacks callBacks, String name) {
        super(context, callBacks, name);

        // When the cast does not apply, callbacks stays null, and every forwarding method checks
        // for that before calling.
        if (callBacks instanceof ModeCenterCallbacks) {
            this.callbacks = (ModeCenterCallbacks) callBacks;
        }
        // initViews must run before bindClicks because it assigns leftCard and rightCard.
        initViews();

        setNeedFullScreen(true);
        bindClicks();
    }

    private void initViews() {
        // With a non-null root, inflate attaches the layout to the base layer and returns that
        // root, so the lookups below search the whole base layer.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.Q, getBaseLayer());
        coverImage = rootView.findViewById(R.id.bi);
        backgroundView = rootView.findViewById(R.id.io);
        modeRecycler = rootView.findViewById(R.id.eJ);
        inviteRecycler = rootView.findViewById(R.id.eI);
        leftCard = rootView.findViewById(R.id.bg);
        rightCard = rootView.findViewById(R.id.bG);

        inviteTitle = rootView.findViewById(R.id.hs);
        nickText = rootView.findViewById(R.id.hD);
        ageText = rootView.findViewById(R.id.gR);
        genderIcon = rootView.findViewById(R.id.bL);
        avatarView = rootView.findViewById(R.id.bb);
        avatarBorder = rootView.findViewById(R.id.bc);
        genderBadge = rootView.findViewById(R.id.cD);
        countFirst = rootView.findViewById(R.id.ic);
        countSecond = rootView.findViewById(R.id.hG);
        animEndView = rootView.findViewById(R.id.eD);
        animMiddleView = rootView.findViewById(R.id.eC);


        FontUtils.setFontType(inviteTitle, FontUtils.getTypeFace(getContext(), FontUtils.FontType.WenYueXinQingNianTi));
        int screenWidth = ResolutionUtils.getScreenWidth(getContext());
        // Makes the cover square; on a 1080-pixel-wide screen it becomes 1080 pixels tall.
        coverImage.getLayoutParams().height = screenWidth;

        modeCardAdapter = new com.yy.game.gamemodule.teamgame.modecenter.dogame.ModeCardAdapter();
        modeCardAdapter.setOnCardClickListener(this);
        modeCardAdapter.attachTo(modeRecycler);
    }


    @Override
    public void onAttach() {
        super.onAttach();

    }


    @Override
    public void onDetached() {
        super.onDetached();
        // Stops friend-list updates from reaching a view that is no longer attached.
        unregisterInviteListener();
    }

    @Override
    public void showGameModes(List<GameModeInfo> modeInfos, InviteShareBundle callback) {
        List datas = new ArrayList<>();
        // The header always comes first, so the list holds one item more than there are modes, and
        // a null modeInfos still shows the header alone.
        datas.add(new TextEntry(ResourceUtils.getString(R.string.az)));
        if (modeInfos != null) {
            for (GameModeInfo info : modeInfos) {
                GameModeItem data;
                // Card type 2 builds the single card; type 1 and any unknown type fall back to
                // the multi card.
                if (info.getCardType() == 1) {
                    data = new MultiModeItem(info);
                } else if (info.getCardType() == 2) {
                    data = new SingleModeItem(info);
                } else {
                    data = new MultiModeItem(info);
                }
                if (callbacks != null) {
                    // The controller sees each card before the adapter receives the complete list.
                    callbacks.onCardAdded(data);
                }
                datas.add(data);
            }
        }
        // Stored even when null, which makes a later refreshInvites do nothing.
        modeData = callback;
        if (callback != null) {
            registerInviteListener();
        }
        modeCardAdapter.setItems(datas);
    }

    private void bindClicks() {
        leftCard.setOnClickListener(this);
        rightCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These ids are the same ones used to look up leftCard and rightCard in initViews.
        if (id == R.id.bg) {
            if (callbacks != null) {
                callbacks.onFirstCardClick();
            }
        } else if (id == R.id.bG) {
            if (callbacks != null) {
                callbacks.onSecondCardClick();
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoKS userInfo) {
        if (userInfo == null) {
            return;
        }
        nickText.setText(userInfo.getNick());
        // Shows the age that DateUtils derives from the birthday, not the birthday itself.
        ageText.setText(DateUtils.getAge(userInfo.getBirthday())+"");
        int colorInt;
        // Sex 0 picks the first color and icon, and any other value picks the second; the chosen
        // color also fills the avatar border and the gender badge.
        if (userInfo.getSex() == 0) {
            colorInt = 0xFFED546D;
            genderIcon.setImageResource(R.drawable.j);
        } else {
            colorInt = 0xFF3D74F0;
            genderIcon.setImageResource(R.drawable.k);
        }
        avatarBorder.setImageDrawable(new ColorDrawable(colorInt));
        // The avatar URL is followed by the postfix YYImageUtils returns for 75, and the sex-based
        // default avatar is passed as the fallback.
        String avatar = userInfo.getAvatar()+ YYImageUtils.getThumbnailPostfix(75);
        ImageLoader.loadImage(avatarView, avatar, 0, AvatarUtils.getDefaultAvatar(userInfo.getSex()));
        // The badge is recolored only when its background is a GradientDrawable; any other
        // background is left as it is.
        if (genderBadge.getBackground() instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) genderBadge.getBackground();
            gradientDrawable.setColor(colorInt);
        }
    }

    @Override
    public void setCounts(int count1, int count2) {
        countSecond.setText(count2 + "");
        countFirst.setText(count1 + "");

    }

    @Override
    public void setBackground(String color, String image) {
        // Default color kept when parsing throws, for example on a null or malformed string; the
        // exception is logged instead of propagated.
        int parseColor = 0xFF101C48;
        try {
            parseColor = Color.parseColor(color);
        } catch (Exception e) {
            MLog.error("AbstractWindow", e);
        }
        backgroundView.setBackgroundColor(parseColor);

        coverImage.setAutoTransforToWebpFlag(false);
        ImageLoader.loadImage(coverImage, image);
    }

    @Override
    public void setCaseVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden right card takes up no layout space.
        if (visible) {
            rightCard.setVisibility(View.VISIBLE);
        } else {
            rightCard.setVisibility(View.GONE);
        }
    }

    public void showFloatAnimation() {
        // Created on the first show with the right card and both animation views, then reused by
        // later show and hide calls.
        if (floatAnimator == null) {
            floatAnimator = new TeamGameShakeHint(rightCard, animMiddleView, animEndView);
        }
        floatAnimator.show();
    }

    public void hideFloatAnimation() {
        // Hiding before any show does nothing.
        if (floatAnimator != null) {
            floatAnimator.hide();
        }
    }

    // Invite Callbacks

    @Override
    public void onInviteClick(InviteFriendData data) {
        if (callbacks != null) {
            callbacks.onInviteFriendClick(data);
        }
    }

    @Override
    public void onSharePlatformClick(int type) {
        if (callbacks != null) {
            callbacks.onSharePlatformSelected(type);
        }
    }

    @Override
    public void onHagoClick() {
        if (callbacks != null) {
            callbacks.onHagoClick();
        }
    }

    /**
     * Mode-card clicks are forwarded as invite-entry clicks, carrying the card's model.
     */
    @Override
    public void onCardClick(com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem card) {
        if (callbacks != null) {
            callbacks.onInviteEntryClick(card);
        }
    }

    private void registerInviteListener() {
        // Without a bundle or a container there is nothing to observe, so no binding is made.
        if (modeData == null) {
            return;
        }
        if (modeData.getContainer() == null) {
            return;
        }
        // The string must match the name of the annotated handler below, or updates will not reach
        // it.
        Kvo.addKvoBinding(modeData.getContainer(), this, "onInviteFriendsChange");
    }

    private void unregisterInviteListener() {
        if (modeData == null) {
            return;
        }
        if (modeData.getContainer() == null) {
            return;
        }
        Kvo.removeKvoBinding(modeData.getContainer(), this, "onInviteFriendsChange");

    }

    /**
     * Binds to the "friends" property of InviteFriendContainer; each change rebuilds the whole
     * invite list.
     */
    @KvoMethodAnnotation(name = "friends", sourceClass = TeamInviteServicesController.InviteFriendContainer.class, thread = 1)
    public void onInviteFriendsChange(KvoEventIntent intent) {
        refreshInvites();
    }

    public void refreshInvites() {
        if (modeData == null) {
            return;
        }
        // Assumes modeData.getContainer() is non-null here; only modeData itself is checked.
        List<InviteFriendData> data = modeData.getContainer().friends;
        GameShareConfig shareInfo = modeData.getShareConfig();
        List<InviteItem> items = new ArrayList<>();
        // Counts every online friend but creates items only for the first six. With 9 online, 6
        // friend items are added and the entrance text is formatted with 9; with 6 or fewer, the
        // text is empty.
        int onlineNum = 0;
        if (data != null) {
            for (int index = 0; index < data.size(); index++) {
                InviteFriendData friend = data.get(index);
                // Offline friends are skipped entirely; friend.mFriends must be non-null.
                if (friend.mFriends.isOnline()) {
                    onlineNum++;
                    if (onlineNum <= 6) {
                        InviteFriendItem item = new InviteFriendItem(friend);
                        items.add(item);
                    }

                }
            }
        }
        // The entrance with code 0 always follows the friend items and comes before any share
        // entries.
        items.add(new InviteEntranceItem(new InviteEntrance(0,onlineNum>6?ResourceUtils.getString(R.string.cL,onlineNum):"")));
        // Each configured type string maps to a fixed entrance code, in config order. Matching is
        // case-sensitive, unknown strings are ignored, and a repeated type adds a repeated
        // entrance.
        if (shareInfo != null && shareInfo.shareType != null && !shareInfo.shareType.isEmpty()) {
            for (String type : shareInfo.shareType) {
                if (type.equals("Whatsapp")) {
                    items.add(new InviteEntranceItem(new InviteEntrance(3)));
                } else if (type.equals("Messenger")) {
                    items.add(new InviteEntranceItem(new InviteEntrance(4)));
                } else if (type.equals("Line")) {
                    items.add(new InviteEntranceItem(new InviteEntrance(2)));
                } else if (type.equals("Facebook")) {
                    items.add(new InviteEntranceItem(new InviteEntrance(1)));
                } else if (type.equals("vk")) {
                    items.add(new InviteEntranceItem(new InviteEntrance(5)));
                }

            }
        }

        showInviteList(items);
    }

    private void showInviteList(List<InviteItem> items) {
        // The adapter, its callback and its horizontal layout manager are set up once, on the
        // first refresh.
        if (inviteAdapter == null) {
            inviteAdapter = new com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.InviteListAdapter();
            inviteAdapter.setCallback(this);
            inviteRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            inviteRecycler.setAdapter(inviteAdapter);
        }

        // The invite title stays hidden until the first list is shown, and then stays visible.
        if (inviteTitle.getVisibility() != VISIBLE) {
            inviteTitle.setVisibility(VISIBLE);
        }

        // Each refresh replaces the adapter's whole list.
        inviteAdapter.setDatas(items);
    }


}
