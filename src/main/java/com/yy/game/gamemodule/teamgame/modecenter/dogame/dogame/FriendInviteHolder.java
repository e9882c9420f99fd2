/*
 * Shows a row of friends to invite to a team game, driven by change notifications rather than by
 * the bound item itself. bind stores the item's share types and registers the holder with the
 * item's friend container. Each time that container's friends value changes, onInviteFriendsChange
 * filters the online friends and builds at most four row entries for the horizontal
 * InviteRowAdapter. When nobody is online, the row falls back to share icons built from the share
 * types that bind stored.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yy.base.event.kvo.Kvo;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.utils.FontUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.InviteRowAdapter;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     显示好友邀请
 * </p>
 */
public class FriendInviteHolder extends BaseModeItemHolder {
    private TextView titleView;
    private RecyclerView friendsList;
    private InviteRowAdapter adapter;
    private View container;
    /**
     * Share type names from the last bound item's config; null means no share icons are offered
     * when no friend is online.
     */
    private List<String> shareTypes;

    private FriendInviteHolder(@NonNull View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.hW);
        friendsList = (RecyclerView) itemView.findViewById(R.id.aJ);
        container = itemView.findViewById(R.id.elsegame);
        FontUtils.setFontType(titleView,FontUtils.getTypeFace(itemView.getContext(), FontUtils.FontType.WenYueXinQingNianTi));
        adapter = new InviteRowAdapter();
        friendsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),RecyclerView.HORIZONTAL,false));
        friendsList.setAdapter(adapter);
    }

    /**
     * Called on every bind. Share types are taken from the share config and reset to null when it is
     * absent, so a recycled holder never keeps the previous item's share list.
     */
    public void bind(com.yy.game.gamemodule.teamgame.modecenter.model.ShareEntry data) {
        if(data.getShareConfig() != null) {
            shareTypes = data.getShareConfig().shareType;
        }else{
            shareTypes = null;
        }
        container.setBackgroundResource(R.drawable.aj);
        // Binds this holder to the friends container of the row, so
        // onInviteFriendsChange runs whenever its "friends" value changes. The method name string
        // must match the annotated method below.
        Kvo.addKvoBinding(data.getContainer(), this, "onInviteFriendsChange");
    }

    public static FriendInviteHolder create(@NonNull ViewGroup parent) {
        View add = LayoutInflater.from(parent.getContext()).inflate(R.layout.af, parent, false);
        // A flex basis of 0.998 of the parent lets the item take almost the full width, so no
        // other item fits beside it on the same flex line; other layout params are left as
        // inflated.
        if(add.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams)add.getLayoutParams()).setFlexBasisPercent(0.998f);
        }
        return new FriendInviteHolder(add);
    }

    @KvoMethodAnnotation(name = "friends", sourceClass = TeamInviteServicesController.InviteFriendContainer.class,
            thread = 1)
    public void onInviteFriendsChange(KvoEventIntent eventIntent){
        // A null new value ends the handler without touching the adapter, so the row keeps its
        // previous entries.
        List<InviteFriendData> friends = eventIntent.caseNewValue(new ArrayList<InviteFriendData>());
        if(friends == null){
            return;
        }
        List<InviteFriendData> onlineList = new ArrayList<>();
        // Only friends whose mFriends is non-null and reports online are counted, and their order
        // in the source list is kept.
        for(InviteFriendData each : friends){
            if(each.mFriends != null && each.mFriends.isOnline()){
                onlineList.add(each);
            }
        }
        List newList = new ArrayList<>(4);
        // Three cases decide the row: nobody online gives share icons, one to four online gives
        // one entry each, and more than four gives the first three plus a count entry.
        if(onlineList.size() ==0){
            //分享给3方好友
            if(shareTypes != null){
                // Unknown type names map to null and are skipped without using a slot, so
                // ["Facebook", "Foo", "vk"] gives two icons; the size check stops the loop once
                // four icons are added.
                for(String type : shareTypes){
                    com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry shareModel = toShareModel(type);
                    if(shareModel != null){
                        newList.add(shareModel);
                    }
                    if(newList.size() >= 4){
                        break;
                    }
                }
            }
        } else if(onlineList.size() <= 4) {
            for(InviteFriendData each : onlineList){
                newList.add(new com.yy.game.gamemodule.teamgame.modecenter.model.InviteEntry(each));
            }
        } else {
            // With more than 4 online, three friends plus one "more" entry keep the row at 4
            // items. For example, 7 online gives the first 3 friends and a ModeIdEntry(7).
            for(int i=0;i<3;i++){
                InviteFriendData inviteFriendData = onlineList.get(i);
                newList.add(new com.yy.game.gamemodule.teamgame.modecenter.model.InviteEntry(inviteFriendData));
            }
            //显示前3个在线好友,再显示"更多"
            newList.add(new com.yy.game.gamemodule.teamgame.modecenter.model.ModeIdEntry(onlineList.size()));
        }
        // Replaces the adapter's whole list each time, with an empty list when nobody is online
        // and no share types are stored.
        adapter.setItems(newList);
    }

    /**
     * Maps a share type name to an icon entry by exact, case-sensitive match, so "facebook" or
     * "VK" return null.
     */
    private com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry toShareModel(String type) {
        if("Facebook".equals(type)) {
            return new com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry(1);
        } else if("Line".equals(type)) {
            return new com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry(2);
        } else if("Whatsapp".equals(type)) {
            return new com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry(3);
        } else if("Messenger".equals(type)) {
            return new com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry(4);
        } else if("vk".equals(type)) {
            return new com.yy.game.gamemodule.teamgame.modecenter.model.IconEntry(5);
        }
        return null;
    }

    @Override
    public void onBind(Object item) {
        bind((com.yy.game.gamemodule.teamgame.modecenter.model.ShareEntry) item);
    }
}
