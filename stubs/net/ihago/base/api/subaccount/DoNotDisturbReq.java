// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class DoNotDisturbReq {
    public final String sub_account_id;
    public final Boolean notify;

    private DoNotDisturbReq(Builder b) {
        sub_account_id = b.sub_account_id;
        notify = b.notify;
    }

    public static final class Builder {
        private String sub_account_id;
        private Boolean notify;

        public Builder sub_account_id(String v) {
            sub_account_id = v;
            return this;
        }

        public Builder notify(Boolean v) {
            notify = v;
            return this;
        }

        public DoNotDisturbReq build() {
            return new DoNotDisturbReq(this);
        }
    }

    @Override
    public String toString() {
        return "DoNotDisturbReq{" + "sub_account_id=" + sub_account_id + ", notify=" + notify + "}";
    }
}
