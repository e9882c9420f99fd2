// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class SubResp {

    private SubResp(Builder b) {
    }

    public static final class Builder {

        public SubResp build() {
            return new SubResp(this);
        }
    }

    @Override
    public String toString() {
        return "SubResp{" + "}";
    }
}
