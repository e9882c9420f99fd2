// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class SubReq {
    public final String sub_account_id;

    private SubReq(Builder b) {
        sub_account_id = b.sub_account_id;
    }

    public static final class Builder {
        private String sub_account_id;

        public Builder sub_account_id(String v) {
            sub_account_id = v;
            return this;
        }

        public SubReq build() {
            return new SubReq(this);
        }
    }

    @Override
    public String toString() {
        return "SubReq{" + "sub_account_id=" + sub_account_id + "}";
    }
}
