// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class UnSubReq {
    public final String sub_account_id;

    private UnSubReq(Builder b) {
        sub_account_id = b.sub_account_id;
    }

    public static final class Builder {
        private String sub_account_id;

        public Builder sub_account_id(String v) {
            sub_account_id = v;
            return this;
        }

        public UnSubReq build() {
            return new UnSubReq(this);
        }
    }

    @Override
    public String toString() {
        return "UnSubReq{" + "sub_account_id=" + sub_account_id + "}";
    }
}
