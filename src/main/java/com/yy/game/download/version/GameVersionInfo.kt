/*
 * Per-game record of the locally stored package, serialized by Gson under fixed JSON names, with
 * usage data such as last play time, play count and size. reset clears the package identity after
 * deletion. isComplete tells whether version, md5 and size are all known. update syncs version and
 * md5 from fresher game info and reports whether either changed.
 */
package com.yy.game.download.version

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.yy.hiyo.game.base.bean.BasicGameInfo

class GameVersionInfo {
    /**
     * 游戏id
     */
    @SerializedName("gameId")
    var gameId: String = ""

    /**
     * 当前版本号
     */
    @SerializedName("version")
    var version: String = ""

    /**
     * 当前包md5
     */
    @SerializedName("md5")
    var md5: String = ""


    /**
     * 是否灰度
     */
    @SerializedName("isGrayGame")
    var isGrayGame: Boolean = false

    /**
     * 最后一次的游玩时间
     */
    @SerializedName("lastPlay")
    var lastPlay: Long = 0L

    /**
     * 最后一次下载时间
     */
    @SerializedName("downloadTime")
    var downloadTime: Long = 0L

    /**
     * 游戏占有空间大小
     */
    @SerializedName("size")
    var size = 0L

    /**
     * 历史游玩次数
     */
    @SerializedName("count")
    var count = 0

    /**
     * 是否允许自动下载
     */
    @SerializedName("canAutoDownload")
    var canAutoDownload: Boolean = true

    /**
     * 预删除标志
     */
    @SerializedName("preDelete")
    var preDelete: Int = 0

    /**
     * 是否删除过
     */
    @SerializedName("hadDelete")
    var hadDelete = false

    /**
     * 重置
     */
    fun reset() {
        // The record stays with hadDelete true while version, md5 and size are cleared, so
        // isComplete returns false; lastPlay, count and the flags are kept.
        hadDelete = true
        version = ""
        md5 = ""
        size = 0L
    }

    /**
     * 是否完整
     */
    fun isComplete(): Boolean {
        // Size must be positive too: a record with version and md5 but size 0, e.g. before
        // GameFileSizeTask fills it in, counts as incomplete.
        return !version.isNullOrEmpty() && !md5.isNullOrEmpty() && size > 0
    }

    /**
     * 本地GameInfo更新了, 看看是否和缓存的是同一个包
     */
    fun update(gameInfo: BasicGameInfo): Boolean {
        var isChanged = false

        if (!TextUtils.equals(gameInfo.modulerMd5, md5)) {
            //md5有变化
            isChanged = true
            md5 = gameInfo.modulerMd5
        }

        // Both fields are compared, so e.g. stored 1.0/abc against new 1.1/abc changes only
        // version and returns true; size and hadDelete are left untouched.
        if (gameInfo.modulerVer != version) {
            //版本号有变化
            isChanged = true
            version = gameInfo.modulerVer
        }

        return isChanged
    }

    /**
     * 游戏id
     */
    fun gameIdOrNull(): String? {
        return gameId
    }

    override fun toString(): String {
        return "GameVersionInfo(gameId=$gameId, version=$version, md5=$md5, preDelete=$preDelete, " +
                "lastPlay=$lastPlay, size=$size, count=$count, canAutoDownload=$canAutoDownload, hadDelete=$hadDelete)"
    }
}
