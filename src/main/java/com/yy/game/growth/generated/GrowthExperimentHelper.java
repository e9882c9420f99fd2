/*
 * Fills the given map with one entry per growth experiment creator. Each key is the creator's
 * binary class name: the outer class, a dollar sign, then the nested creator class. Each value
 * pairs an array of message ids with a second array, which is empty in all five entries. Most
 * listed ids come from GrowthMsgDef. The guide-channel and result-AI entries also use
 * GameBaseMsgDef.GAME_PK_FINISH.
 */
package com.yy.game.growth.generated;

import android.util.Pair;

import androidx.collection.ArrayMap;

import com.yy.appbase.growth.IGrowthFilter;

/**
 * 自动生成类,请勿修改!
 */
public final class GrowthExperimentHelper implements IGrowthFilter{
  @Override
  public void fillFilter(ArrayMap<String, Pair<int[], int[]>> map) {
    map.put("com.yy.game.growth.GameGuideChannelExperiment$GameGuideChannelExperimentCreator", new Pair<int[], int[]>(new int[]{com.yy.hiyo.game.GameBaseMsgDef.GAME_PK_FINISH, }, new int[]{}));
    map.put("com.yy.game.growth.GameShortcutExperiment$GameShortcutExperimentCreator", new Pair<int[], int[]>(new int[]{com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_ENTRANCE_SHOW, com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_GAME_EXIT, com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_DIALOG_SHOW, com.yy.appbase.growth.GrowthMsgDef.GAME_SHORTCUT_CREATE, }, new int[]{}));
    map.put("com.yy.game.growth.GamePkInviteExperiment$GamePkInviteExperimentCreator", new Pair<int[], int[]>(new int[]{com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_WINDOW_SHOW, com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_WINDOW_HIDE, com.yy.appbase.growth.GrowthMsgDef.ON_GAME_JOIN_SUCCESS, com.yy.appbase.growth.GrowthMsgDef.ON_MAIN_BACK_PRESSED, com.yy.appbase.growth.GrowthMsgDef.ON_CLICK_GAME_INVITE, }, new int[]{}));
    map.put("com.yy.game.growth.GameResultAiExperiment$GameResultAiExperimentCreator", new Pair<int[], int[]>(new int[]{com.yy.hiyo.game.GameBaseMsgDef.GAME_PK_FINISH, com.yy.appbase.growth.GrowthMsgDef.GAME_RESULT_AI_SCORE, }, new int[]{}));
    map.put("com.yy.game.growth.PkGameInteractionExperiment$PkGameResultExperimentCreator", new Pair<int[], int[]>(new int[]{com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_INIT, com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_HIT, com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_HI_CLICK, com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_RETURN_IM, }, new int[]{}));
  }
}
