// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class DoNotDisturbResp {

    private DoNotDisturbResp(Builder b) {
    }

    public static final class Builder {

        public DoNotDisturbResp build() {
            return new DoNotDisturbResp(this);
        }
    }

    @Override
    public String toString() {
        return "DoNotDisturbResp{" + "}";
    }
}
