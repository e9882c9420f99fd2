/*
 * Sends two analytics events for the mode center page through HiidoStatis: a mode click and a team
 * creation. Both use the same event id and page fields and attach a friend summary from
 * friendInfoJson. That summary counts the given friends by type and online state and encodes the
 * non-zero counts as a JSON array string. A report does nothing when the context or its game info
 * is missing, and the click report also does nothing when the mode is null.
 */
package com.yy.game.gamemodule.teamgame.modecenter.forgame;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.yy.appbase.kvo.FindFriend;
import com.yy.game.gamemodule.teamgame.modecenter.ModeCenterContext;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

public class HiidoReporter {

    public static void reportModeClick(ModeCenterContext presenter, GameModeInfo gameMode, List<FindFriend> friends){
        if(presenter == null){
            return;
        }
        GameInfo gameInfo = presenter.getGameInfo();
        if(gameInfo == null){
            return;
        }
        if(gameMode == null){
            return;
        }
        // mid is sent as a string by concatenating the mode id; page_source is the id of the
        // context's from value, also as a string.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20025731")
                .put("function_id","mode_click")
                .put("gid", gameInfo.getGid())
                .put("mid","" + gameMode.getId())
                .put("page_id","middle_page")
                .put("friend_info",friendInfoJson(friends))
                .put("page_source",String.valueOf(presenter.getFrom().getId())));
    }

    public static void reportCreateTeam(ModeCenterContext presenter, List<FindFriend> friends){
        if(presenter == null){
            return;
        }
        GameInfo gameInfo = presenter.getGameInfo();
        if(gameInfo == null){
            return;
        }
        // Has the same fields as the click event minus mid, with function_id marking team
        // creation.
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20025731")
                .put("function_id", "creat_team")
                .put("gid", gameInfo.getGid())
                .put("page_id", "middle_page")
                .put("friend_info", friendInfoJson(friends))
                .put("page_source",String.valueOf(presenter.getFrom().getId())));
    }

    /**
     * Returns "[]" for a null or empty list. Otherwise it gives one object per type and state
     * whose count is above zero, in the fixed order facebook, contact, nearby, hago, with online
     * before offline. For example, two online facebook friends and one offline hago friend give
     * [{"friend_type":"facebook","friends_num":2,"online_flag":1},{"friend_type":"hago","friends_num":1,"online_flag":0}].
     */
    private static String friendInfoJson(List<FindFriend> friends){
        JsonArray array = new JsonArray();
        int fbFriendsOnline = 0;
        int fbFriendsOffline = 0;
        int addressOnline = 0;
        int addressOffline = 0;
        int nearbyOnline = 0;
        int nearbyOffline = 0;
        int hagoOnline = 0;
        int hagoOffline = 0;
        if(friends != null && !friends.isEmpty()){
            for(FindFriend each : friends){
                // Types other than 0 to 3 match no branch and are left out of every count.
                long ftype = each.getType();
                boolean isOnline = each.isOnline();
                // 0: facebook, 1: contact, 2: nearby, 3: hago
                if(ftype == 0L){
                    if(isOnline){
                        fbFriendsOnline++;
                    } else {
                        fbFriendsOffline++;
                    }
                } else
                if(ftype == 1L){
                    if(isOnline){
                        addressOnline++;
                    } else {
                        addressOffline++;
                    }
                } else if(ftype == 2L){
                    if(isOnline){
                        nearbyOnline++;
                    } else {
                        nearbyOffline++;
                    }
                } else if(ftype == 3L){
                    if(isOnline){
                        hagoOnline++;
                    } else {
                        hagoOffline++;
                    }
                }
            }

            // Zero counts add no object, so the array holds from zero to eight entries.
            if(fbFriendsOnline > 0){
                JsonObject fbOnlineJson = new JsonObject();
                fbOnlineJson.addProperty("friend_type","facebook");
                fbOnlineJson.addProperty("friends_num" ,fbFriendsOnline);
                fbOnlineJson.addProperty("online_flag",1);
                array.add(fbOnlineJson);
            }

            if(fbFriendsOffline > 0){
                JsonObject fboffline = new JsonObject();
                fboffline.addProperty("friend_type","facebook");
                fboffline.addProperty("friends_num" ,fbFriendsOffline);
                fboffline.addProperty("online_flag",0);
                array.add(fboffline);
            }

            if(addressOnline > 0){
                // The variable names repeat the facebook ones, but the friend_type written here is
                // contact.
                JsonObject fbOnlineJson = new JsonObject();
                fbOnlineJson.addProperty("friend_type","contact");
                fbOnlineJson.addProperty("friends_num" ,addressOnline);
                fbOnlineJson.addProperty("online_flag",1);
                array.add(fbOnlineJson);

            }

            if(addressOffline > 0){
                JsonObject fboffline = new JsonObject();
                fboffline.addProperty("friend_type","contact");
                fboffline.addProperty("friends_num" ,addressOffline);
                fboffline.addProperty("online_flag",0);
                array.add(fboffline);
            }

            if(nearbyOnline > 0){
                JsonObject fbOnlineJson = new JsonObject();
                fbOnlineJson.addProperty("friend_type","nearby");
                fbOnlineJson.addProperty("friends_num" ,nearbyOnline);
                fbOnlineJson.addProperty("online_flag",1);
                array.add(fbOnlineJson);
            }

            if(nearbyOffline > 0){
                JsonObject fboffline = new JsonObject();
                fboffline.addProperty("friend_type","nearby");
                fboffline.addProperty("friends_num" ,nearbyOffline);
                fboffline.addProperty("online_flag",0);
                array.add(fboffline);
            }

            if(hagoOnline > 0){
                JsonObject fbOnlineJson = new JsonObject();
                fbOnlineJson.addProperty("friend_type","hago");
                fbOnlineJson.addProperty("friends_num" ,hagoOnline);
                fbOnlineJson.addProperty("online_flag",1);
                array.add(fbOnlineJson);
            }

            if(hagoOffline > 0){
                JsonObject fboffline = new JsonObject();
                fboffline.addProperty("friend_type","hago");
                fboffline.addProperty("friends_num" ,hagoOffline);
                fboffline.addProperty("online_flag",0);
                array.add(fboffline);
            }

        }
        // Gson writes the array in compact form without spaces, and the result goes into the event
        // as friend_info.
        return array.toString();
    }

}
