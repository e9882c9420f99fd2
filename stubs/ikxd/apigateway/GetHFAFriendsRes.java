// Stand-in for the protocol message ikxd.apigateway.GetHFAFriendsRes (API gateway). The server
// stand-in answers from the request, which names no friends: the list is empty.
package ikxd.apigateway;

import java.util.ArrayList;
import java.util.List;

public final class GetHFAFriendsRes {
    public final List<UserInfo> users = new ArrayList<>();

    public GetHFAFriendsRes(GetHFAFriendsReq req) {
    }
}
