// Stand-in for the protocol message ikxd.apigateway.GetHFAFriendsRes (API gateway). The server
// stand-in answers with the user's friends (the friend service), at most the limit asked for, each
// with the nick, avatar and sex the user-info service holds (no presence server: none is online).
package ikxd.apigateway;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.hiyo.relation.base.friend.IFriendServices;

import java.util.ArrayList;
import java.util.List;

public final class GetHFAFriendsRes {
    public final List<UserInfo> users = new ArrayList<>();

    public GetHFAFriendsRes(GetHFAFriendsReq req) {
        for (Long uid : ServiceManagerProxy.getService(IFriendServices.class).getFriendList().getUidList()) {
            if (users.size() >= req.limit) {
                break;
            }
            UserInfo user = new UserInfo();
            user.uid = uid;
            UserInfoBean info = ServiceManagerProxy.getService(IUserInfoService.class).getUserInfo(uid, (OnProfileCallback) null);
            if (info != null) {
                user.avatar = info.getAvatar();
                user.nick = info.getNick();
                user.sex = info.sex;
            }
            users.add(user);
        }
    }
}
