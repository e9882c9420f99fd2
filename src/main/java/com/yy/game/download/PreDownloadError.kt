package com.yy.game.download

/**
 * Each constant keeps a fixed integer code. Use code instead of ordinal when a number has to last.
 */
enum class PreDownloadError(val code: Int) {
    // md5 不同
    MD5_NOT_EQUALS(1),
    // 移动补丁包文件失败
    MOVE_FILE_ERROR(2),
    // 合成补丁包失败
    PATCH_FILE_ERROR(3),
}
