// Stand-in for the host app's game service API (com.yy.hiyo.game.service): the games' official
// accounts, served by the module.
package com.yy.hiyo.game.service;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.data.SubAccountDBBean;
import com.yy.appbase.service.IService;
import com.yy.hiyo.game.service.callback.IGameOfficialUnsubscribeListener;

import net.ihago.base.api.subaccount.GetMySubAccountInfoResp;
import net.ihago.base.api.subaccount.GetMySubAccountsResp;

import java.util.List;

public interface IGameOfficialMsgService extends IService {
    void subscribe(String subAccountId, SubscribeOfficialMsgCallback callback);

    void unSubscribe(String subAccountId, String gameId, SubscribeOfficialMsgCallback callback);

    void getSubAccountInfo(String gameId, ICommonCallback<GetMySubAccountInfoResp> callback);

    void batchGetSubAccountInfo(List<String> ids, ICommonCallback<List<SubAccountDBBean>> callback);

    void setNotify(String subAccountId, boolean needNotify);

    void getMySubAccounts(ICommonCallback<GetMySubAccountsResp> callback);

    void doNotDisturb(String subAccountId, boolean notify);

    void showSubscribeDialog(String gameId, SubscribeOfficialMsgCallback callback, int triggerType);

    void addUnSubscribeListener(IGameOfficialUnsubscribeListener listener);
}
