// Stand-in for the host app's download groups (com.yy.appbase.dowload): which group a download
// belongs to, and how many of a group run at once.
package com.yy.appbase.dowload;

public final class DownloadBussinessGroup {
    public static final int COMBINED_GAMES_FILE_DOWNLOAD = 6;

    public static int getMaxConcurrencyByGroup(int group) {
        return group == COMBINED_GAMES_FILE_DOWNLOAD ? 3 : 1;
    }
}
