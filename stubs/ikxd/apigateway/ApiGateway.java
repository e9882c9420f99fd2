// Stand-in for the protocol message ikxd.apigateway.ApiGateway (API gateway): one request or
// answer. The server is not rebuilt: the answer to a request is built from it, with the same
// seqid, code 0 and the answer body made from the request body.
package ikxd.apigateway;

import common.Header;

public final class ApiGateway {
    public Header header;
    public Uri uri;
    public GetHFAFriendsReq get_hfa_friends_req;
    public GetHFAFriendsRes get_hfa_friends_res;

    ApiGateway() {
    }

    /** The server stand-in's answer to req. */
    public ApiGateway(ApiGateway req) {
        header = new Header(req.header.sname, req.header.seqid, 0L);
        uri = req.uri;
        get_hfa_friends_res = req.get_hfa_friends_req == null ? null : new GetHFAFriendsRes(req.get_hfa_friends_req);
    }

    public static final class Builder {
        private final ApiGateway m = new ApiGateway();
        public Builder header(Header v) { m.header = v; return this; }
        public Builder uri(Uri v) { m.uri = v; return this; }
        public Builder get_hfa_friends_req(GetHFAFriendsReq v) { m.get_hfa_friends_req = v; return this; }
        public ApiGateway build() { return m; }
    }
}
