// Stand-in for the host app's game widget (com.yy.hiyo.game.base.widget): a view that shows the
// players a match found.
package com.yy.hiyo.game.base.widget;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface IMatchSuccessView {
    void setData(List<UserInfoKS> userInfoList);
}
