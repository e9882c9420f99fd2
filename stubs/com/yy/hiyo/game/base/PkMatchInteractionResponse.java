// Stand-in for the host app's game base (com.yy.hiyo.game.base): what the PK match interaction
// test answers the IM page with.
package com.yy.hiyo.game.base;

public class PkMatchInteractionResponse {
    private int action;
    private int panelOpenType;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getPanelOpenType() {
        return panelOpenType;
    }

    public void setPanelOpenType(int panelOpenType) {
        this.panelOpenType = panelOpenType;
    }
}
