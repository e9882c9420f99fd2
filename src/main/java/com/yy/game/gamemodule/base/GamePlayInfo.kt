/*
 * Tracks a game's launch through ordered stages held in `stageLiveData` and records the init
 * result code. It also times two spans: `startLoading` to `onInitCode` gives `initDuration`, and
 * `markReady` to `finishLoading` gives `loadDuration`. Each duration stays 0 unless its start call
 * came first, because the start timestamps begin at 0 and are checked before use. `onInitCode` and
 * `markReady` post their stage to the main thread, so they may be called from any thread.
 * `startLoading`, `finishLoading` and `enterGame` set the value directly and must run on the main
 * thread.
 */
package com.yy.game.gamemodule.base

import androidx.lifecycle.MutableLiveData
import com.yy.base.taskexecutor.YYTaskExecutor
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class GamePlayInfo {

    /**
     * Game Status
     */
    val stageLiveData = MutableLiveData<@GameStage Int>()

    /**
     * Init LiveData
     */
    val initCodeLiveData = MutableLiveData<@GameInitCode Int?>()

    private var enterTime: Long = 0

    /**
     * 0 means `startLoading` has not run yet; `onInitCode` checks this before computing
     * `initDuration`.
     */
    private var startTime:Long = 0

    /**
     * 0 means `markReady` has not run yet; `finishLoading` checks this before computing
     * `loadDuration`.
     */
    private var readyTime: Long = 0

    /**
     * Set only by `markTime` and read only through `markedTimeMillis`; no duration here uses it.
     */
    private var markedTime: Long = 0

    private var initDuration: Long = 0

    private var loadDuration: Long = 0

    private var extraDuration: Long = 0


    fun enterTimeMillis():Long {

        return enterTime
    }

    fun markedTimeMillis():Long {
        return markedTime
    }

    fun initDurationMillis():Long {
        return initDuration
    }

    fun loadDurationMillis():Long {
        return loadDuration
    }

    fun extraDurationMillis():Long {
        return  extraDuration
    }

    // The names GamePlayReporter reads these by.
    fun stage() = stageLiveData
    fun initCode() = initCodeLiveData
    fun initCost() = initDuration
    fun loadCost() = loadDuration
    fun extraCost() = extraDuration

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    annotation class GameStage{
        companion object {
            /**
             * 开始加载
             */
            const val LOAD_START = 0

            /**
             * 初始化成功状态
             */
            const val INIT_SUCCESS = 1

            /**
             * ready状态
             */
            const val INIT_READY = 2

            /**
             * 加载完毕
             */
            const val LOAD_COMPLETE = 3

            /**
             * 游戏进入状态
             */
            const val ENTER_GAME = 4

        }
    }

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
    annotation class GameInitCode{
        companion object {
            /**
             * 游戏启动成功
             */
            const val GAME_INIT_SUCCESS = 0

            /**
             * so加载失败
             */
            const val GAME_SO_LOAD_ERROR = 1

            /**
             * h5游戏资源失败
             */
            const val GAME_ZIP_ERROR = 2
        }
    }

    /**
     * 开始加载
     */
    fun startLoading(){
        startTime = System.currentTimeMillis()
        stageLiveData.value = GameStage.LOAD_START
    }

    /**
     * 初始化code
     */
    fun onInitCode(@GameInitCode initCode:Int){
        initCodeLiveData.postValue(initCode)
        if (startTime != 0L) {
            // For example, `startLoading` at 1000 ms and `onInitCode` at 1800 ms give 800 ms.
            initDuration = System.currentTimeMillis() - startTime
        }
        // The stage is posted, so a stage set directly on the main thread before this runnable
        // runs is overwritten by INIT_SUCCESS.
        YYTaskExecutor.postToMainThread(Runnable { stageLiveData.value = GameStage.INIT_SUCCESS })
    }

    /**
     * 标记ready
     */
    fun markReady(){
        readyTime = System.currentTimeMillis()
        // `readyTime` is stored at once, but the INIT_READY stage arrives later on the main
        // thread.
        YYTaskExecutor.postToMainThread(Runnable { stageLiveData.value = GameStage.INIT_READY })
    }

    /**
     * finish load
     */
    fun finishLoading(){
        // A repeated call measures again from the same `readyTime`, so the duration grows.
        if (readyTime != 0L) loadDuration = System.currentTimeMillis() - readyTime
        stageLiveData.value = GameStage.LOAD_COMPLETE
    }

    /**
     * 进入游戏
     */
    fun enterGame(){
        // Stored as a timestamp, not a duration; callers read it through `enterTimeMillis`.
        enterTime = System.currentTimeMillis()
        stageLiveData.value = GameStage.ENTER_GAME
    }

    fun markTime(){
        markedTime = System.currentTimeMillis()
    }

}
