/*
 * Turns the result a game reports into a GameResultBean with sorted uid lists. A not_draw result
 * gives winners, and the losers are the users left after the winners are removed. A notstart
 * result becomes a draw over every uid in the play context, and any other result type becomes a
 * draw with the reported users and score. When the result, its users or its type is missing, the
 * current user is recorded as the loser against the other player.
 */
package com.yy.game.utils;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.game.bean.GameResultWebBean;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 游戏结果管理类.
 * 
 */
public class GameResultHelper {
    /**
     * 构建游戏结果信息
     * @param resutInfo 游戏回传的结果信息
     * @param playContext 游戏运行上下文
     * @return 游戏结果信息
     */
    public static GameResultBean buildGameResult(GameResultWebBean resutInfo, GamePlayContext playContext) {
        GameResultBean gameResult = null;
        // All four parts must be present to use the reported result; otherwise the final branch
        // builds a loss for the current user.
        if (resutInfo != null && resutInfo.getResult() != null && resutInfo.getResult().getUsers() != null
                && resutInfo.getResult().getResulttype() != null) {
            // 有结果的情况下
            if (resutInfo.getResult().getResulttype().equals("not_draw")) {
                if (!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("GameResultHelper", "not_draw");
                }
                // 结果不是平则会返回赢家，输家
                if (resutInfo.getResult().getWinners() == null) {
                    // A not_draw result without winners gives null instead of a bean.
                    return null;
                }
                List<String> users = resutInfo.getResult().getUsers();
                List<String> winners = resutInfo.getResult().getWinners();

                // 必须从小到大排序
                if (users != null && users.size() > 0) {
                    // Sorting is by string, so uids order as text: "10" comes before "9".
                    Collections.sort(users);
                }
                if (winners != null && winners.size() > 0) {
                    Collections.sort(winners);
                }

                List<String> losers = new ArrayList<>();
                if (users != null && users.size() > 0) {
                    losers.addAll(users);
                }
                if (winners != null && winners.size() > 0) {
                    // removeAll drops every user equal to a winner; users ["a","b","c"] with
                    // winners ["c"] leave losers ["a","b"].
                    losers.removeAll(winners);
                }
                if (losers.size() > 0) {
                    // 从小到大排序
                    Collections.sort(losers);
                }

                GameResultBean.Builder builder = GameResultBean.newBuilder()
                    .gameID(resutInfo.getResult().getGameid())
                    .users(resutInfo.getResult().getUsers())
                    .resultTime(System.currentTimeMillis())
                    .winners(resutInfo.getResult().getWinners())
                    .losers(losers);

                // exitReason is set only when the extension carries a non-empty reason.
                if (resutInfo.getExt() != null && StringUtils.isNotEmpty(resutInfo.getExt().getReason())) {
                    builder.exitReason(resutInfo.getExt().getReason());
                }
                return builder.build();
            } else if (StringUtils.equal(resutInfo.getResult().getResulttype(), "notstart")){
                // playContext must be non-null here and in the final branch, since it is read
                // without a check.
                Collection<UserInfoKS> allUsers = playContext.getAllUsers();
                List<String> users = new ArrayList<>();
                for (UserInfoKS userKS : allUsers) {
                    users.add(String.valueOf(userKS.uid));
                }
                Collections.sort(users);

                GameResultBean.Builder builder = GameResultBean.newBuilder()
                    .gameID(resutInfo.getResult().getGameid())
                    .users(users)
                    .resultTime(System.currentTimeMillis())
                    .draw(true);
                if (resutInfo.getExt() != null && StringUtils.isNotEmpty(resutInfo.getExt().getReason())) {
                    builder.exitReason(resutInfo.getExt().getReason());
                }
                gameResult = builder.build();
            } else {
                // This branch sets no winners, losers or exit reason; score is added only when
                // present.
                Collections.sort(resutInfo.getResult().getUsers());
                GameResultBean.Builder builder = GameResultBean.newBuilder()
                    .gameID(resutInfo.getResult().getGameid())
                    .users(resutInfo.getResult().getUsers())
                    .resultTime(System.currentTimeMillis())
                    .draw(true);

                List<String> score = resutInfo.getResult().getScore();
                if(score != null){
                    builder.score(score);
                }
                gameResult= builder.build();
            }
        } else {
            List<String> users = new ArrayList<>();
            // 找到对方
            long myUid = AccountUtil.getUid();
            // Stays 0 when no other user is found, so the winner list then holds "0".
            long otherUid = 0;
            Collection<UserInfoKS> allUsers = playContext.getAllUsers();
            for (UserInfoKS userKS : allUsers) {
                // With more than one other user, the last one seen in iteration becomes the
                // winner.
                if (userKS.uid != myUid) {
                    otherUid = userKS.uid;
                }

                users.add(String.valueOf(userKS.uid));
            }

            Collections.sort(users);

            // Example: uids 100 and 200 with myUid 100 give users ["100","200"], winners ["200"]
            // and losers ["100"].
            List<String> winners = new ArrayList<>();
            // 对方赢
            winners.add(String.valueOf(otherUid));
            Collections.sort(winners);
            List<String> losers = new ArrayList<>();

            // 自己是失败
            losers.add(String.valueOf(myUid));
            Collections.sort(losers);
            // The game id comes from the play context, since no reported result is available.
            GameResultBean.Builder builder = GameResultBean.newBuilder()
                .gameID(playContext.getGameInfo().getGid())
                .users(users)
                .winners(winners)
                .losers(losers)
                .resultTime(System.currentTimeMillis());
            gameResult = builder.build();
        }

        return gameResult;
    }
}
