/*
 * Contract for one user's cell: an avatar with a fallback index, two integer values, and
 * visibility.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame;

public interface UserItemView {

        void setAvatar(String avatar,int defaultAvatarIndex);

        void setFirstValue(int rightValue);

        void setSecondValue(int leftValue);

        void setVisibility(int visibility);

}
