// Stand-in for the host app's wallet: what an in-game payment buys, and for whom.
package com.yy.hiyo.wallet.base.revenue.consume;

public class ConsumeParam {
    public String companyId, companyOrderId, openId, pageId, gameId;
    public int itemId;

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "order " + companyOrderId + " item " + itemId + " of " + companyId + " for " + openId + " in game " + gameId + " page " + pageId;
    }

    public static class Builder {
        private final ConsumeParam p = new ConsumeParam();

        public Builder companyId(String v) { p.companyId = v; return this; }
        public Builder companyOrderId(String v) { p.companyOrderId = v; return this; }
        public Builder itemId(int v) { p.itemId = v; return this; }
        public Builder openId(String v) { p.openId = v; return this; }
        public Builder pageId(String v) { p.pageId = v; return this; }
        public Builder gameId(String v) { p.gameId = v; return this; }
        public ConsumeParam build() { return p; }
    }
}
