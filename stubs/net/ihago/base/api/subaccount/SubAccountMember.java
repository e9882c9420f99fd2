// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public final class SubAccountMember {
    public final String sub_account_id;

    public SubAccountMember(String sub_account_id) {
        this.sub_account_id = sub_account_id;
    }

    /** True for the empty member the server sends when the user is not a member. */
    public boolean __isDefaultInstance() {
        return sub_account_id == null || sub_account_id.isEmpty();
    }
}
