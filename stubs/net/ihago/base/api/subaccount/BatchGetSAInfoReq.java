// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

import java.util.List;

public final class BatchGetSAInfoReq {
    public final List<String> sub_account_ids;

    private BatchGetSAInfoReq(Builder b) {
        sub_account_ids = b.sub_account_ids;
    }

    public static final class Builder {
        private List<String> sub_account_ids;

        public Builder sub_account_ids(List<String> v) {
            sub_account_ids = v;
            return this;
        }

        public BatchGetSAInfoReq build() {
            return new BatchGetSAInfoReq(this);
        }
    }

    @Override
    public String toString() {
        return "BatchGetSAInfoReq{" + "sub_account_ids=" + sub_account_ids + "}";
    }
}
