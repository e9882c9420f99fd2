/*
 * Contract for a team setup panel: a presenter sets the title, subtitle and enabled buttons, shows
 * or hides the panel, and pushes countdown info through updateInfo. Confirm, cancel, invite and
 * dismiss events come back through the PanelListener passed to setCallback.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame;

/**
 * 团队配置view接口
 */
public interface TeamPanelView {

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setCloseEnabled(boolean isEanble);

    void show();

    void hide();

    void setInviteEnabled(boolean isEnable);

    void setStartEnabled(boolean isEnable);

    void setCallback(PanelListener panelListener);
    /**
     * 展示或隐藏loading页面
     */
    void setLoadingShown(boolean isShown);

    interface PanelListener{
        /**
         * 确定点击事件
         */
        void onConfirmClick();

        /**
         * 取消点击事件
         */
        void onCancelClick();

        /**
         * 邀请点击事件
         */
        void onInviteClick();



        /**
         * dismiss事件
         */
        void onDismiss();



    }

    /**
     * @param timerName 倒计时名称
     * @param curTime   当前时间
     * @param maxTime   最大时间
     * @param overRule  是否超过时间规则
     */
    void updateInfo(String timerName, long curTime, long maxTime ,boolean overRule);


}
