// Stand-in for the host app's game base library: a game invite message to another user, with its card.
package com.yy.hiyo.game.base;

public class GameMsgBean {
    private String gameId;
    private long toUserId;
    private String content, roomId, infoPayload, description, image, btnText;
    private boolean isShowButton;

    public String getGameId() {
        return gameId;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getContent() {
        return content;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getInfoPayload() {
        return infoPayload;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public boolean isShowButton() {
        return isShowButton;
    }

    public String getBtnText() {
        return btnText;
    }
}
