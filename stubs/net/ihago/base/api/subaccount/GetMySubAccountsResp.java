// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

import java.util.List;

public final class GetMySubAccountsResp {
    public final List<SubAccountInfo> infos;

    private GetMySubAccountsResp(Builder b) {
        infos = b.infos;
    }

    public static final class Builder {
        private List<SubAccountInfo> infos;

        public Builder infos(List<SubAccountInfo> v) {
            infos = v;
            return this;
        }

        public GetMySubAccountsResp build() {
            return new GetMySubAccountsResp(this);
        }
    }

    @Override
    public String toString() {
        return "GetMySubAccountsResp{" + "infos=" + infos + "}";
    }
}
