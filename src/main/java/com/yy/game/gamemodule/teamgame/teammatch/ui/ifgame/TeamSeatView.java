package com.yy.game.gamemodule.teamgame.teammatch.ui.ifgame;

import android.view.View;

import com.yy.appbase.kvo.UserInfoKS;

public interface TeamSeatView {

    /**
     * 设置位置状态
     */
    void setSeatState(int seatIndex, int seatState);

    /**
     * 设置需要显示的房间数量
     */
    void setSeatCount(int seatCount);

    /**
     * 设置最大房间数
     */
    void setMaxSeats(int maxSeat);

    /**
     * 给某个位置安放数据
     * @param seatIndex 代表第几个房间
     */
    void setSeatUser(int seatIndex,  UserInfoKS userInfoKS);

    /**
     * 房间是否可用
     * @param enable 是否可用
     */
    void setSeatsEnabled(boolean enable);

    /**
     * 获得view实例
     * @return View实例
     */
    View getView();

    /**
     * 设置位置被点击事件监听
     * @param listener 监听
     */
    void setSeatListener(SeatListener listener);

    void setVisibility(int visibility);


    /**
     * Number of seats currently shown, as set by setSeatCount.
     */
    int getSeatCount();

    interface SeatListener{
        /**
         * 当某个位置被点击
         */
        void onSeatClick(int seatIndex);
    }
}
