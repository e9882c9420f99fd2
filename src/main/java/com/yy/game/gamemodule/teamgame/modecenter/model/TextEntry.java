/*
 * Title-type list item that carries one text string, given at construction and never changed.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

public class TextEntry extends ModeItem {


    private String text;

    public TextEntry(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return TYPE_TITLE;
    }

    public String getText() {
        return text;
    }
}
