// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class SubAccountInfo {
    public final String sub_account_id;
    public final String owner_id;
    public final String name;

    private SubAccountInfo(Builder b) {
        sub_account_id = b.sub_account_id;
        owner_id = b.owner_id;
        name = b.name;
    }

    public static final class Builder {
        private String sub_account_id;
        private String owner_id;
        private String name;

        public Builder sub_account_id(String v) {
            sub_account_id = v;
            return this;
        }

        public Builder owner_id(String v) {
            owner_id = v;
            return this;
        }

        public Builder name(String v) {
            name = v;
            return this;
        }

        public SubAccountInfo build() {
            return new SubAccountInfo(this);
        }
    }

    @Override
    public String toString() {
        return "SubAccountInfo{" + "sub_account_id=" + sub_account_id + ", owner_id=" + owner_id + ", name=" + name + "}";
    }
}
