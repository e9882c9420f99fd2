// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

import java.util.List;

public final class BatchGetSAInfoResp {
    public final List<SubAccountInfo> infos;

    private BatchGetSAInfoResp(Builder b) {
        infos = b.infos;
    }

    public static final class Builder {
        private List<SubAccountInfo> infos;

        public Builder infos(List<SubAccountInfo> v) {
            infos = v;
            return this;
        }

        public BatchGetSAInfoResp build() {
            return new BatchGetSAInfoResp(this);
        }
    }

    @Override
    public String toString() {
        return "BatchGetSAInfoResp{" + "infos=" + infos + "}";
    }
}
