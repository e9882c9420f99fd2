// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class UnSubResp {

    private UnSubResp(Builder b) {
    }

    public static final class Builder {

        public UnSubResp build() {
            return new UnSubResp(this);
        }
    }

    @Override
    public String toString() {
        return "UnSubResp{" + "}";
    }
}
