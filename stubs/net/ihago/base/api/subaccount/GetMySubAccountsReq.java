// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class GetMySubAccountsReq {

    private GetMySubAccountsReq(Builder b) {
    }

    public static final class Builder {

        public GetMySubAccountsReq build() {
            return new GetMySubAccountsReq(this);
        }
    }

    @Override
    public String toString() {
        return "GetMySubAccountsReq{" + "}";
    }
}
