// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class GetMySubAccountInfoReq {
    public final String owner_id;

    private GetMySubAccountInfoReq(Builder b) {
        owner_id = b.owner_id;
    }

    public static final class Builder {
        private String owner_id;

        public Builder owner_id(String v) {
            owner_id = v;
            return this;
        }

        public GetMySubAccountInfoReq build() {
            return new GetMySubAccountInfoReq(this);
        }
    }

    @Override
    public String toString() {
        return "GetMySubAccountInfoReq{" + "owner_id=" + owner_id + "}";
    }
}
