// Stand-in for the protocol enum ikxd.apigateway.Uri (API gateway): the request kinds.
package ikxd.apigateway;

public enum Uri {
    kUriGetHFAFriendsReq
}
