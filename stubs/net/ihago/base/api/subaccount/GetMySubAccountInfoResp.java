// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class GetMySubAccountInfoResp {
    public final PopWindowMode pop_mode;
    public final SubAccountMember member;
    public final SubAccountInfo info;

    private GetMySubAccountInfoResp(Builder b) {
        pop_mode = b.pop_mode;
        // Not a member: the empty member, as the message's default.
        member = b.member == null ? new SubAccountMember("") : b.member;
        info = b.info;
    }

    public static final class Builder {
        private PopWindowMode pop_mode;
        private SubAccountMember member;
        private SubAccountInfo info;

        public Builder pop_mode(PopWindowMode v) {
            pop_mode = v;
            return this;
        }

        public Builder member(SubAccountMember v) {
            member = v;
            return this;
        }

        public Builder info(SubAccountInfo v) {
            info = v;
            return this;
        }

        public GetMySubAccountInfoResp build() {
            return new GetMySubAccountInfoResp(this);
        }
    }

    @Override
    public String toString() {
        return "GetMySubAccountInfoResp{" + "pop_mode=" + pop_mode + ", member=" + member + ", info=" + info + "}";
    }
}
