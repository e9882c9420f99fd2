// Stand-in for the protocol message ikxd.apigateway.GetHFAFriendsReq (API gateway): asks for at
// most limit friends.
package ikxd.apigateway;

public final class GetHFAFriendsReq {
    public long limit;

    public static final class Builder {
        private final GetHFAFriendsReq m = new GetHFAFriendsReq();
        public Builder limit(long v) { m.limit = v; return this; }
        public GetHFAFriendsReq build() { return m; }
    }
}
