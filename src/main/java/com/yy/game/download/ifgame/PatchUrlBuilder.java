/*
 * Builds a patch download URL from the "patch_host" setting.
 */
package com.yy.game.download.ifgame;

import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.StringUtils;

public class PatchUrlBuilder {
    /**
     * 拼接url
     */
    public static String buildPatchUrl(String gameId, String oldVersion, String newVersion){
        // For host "h", game "g1", old "1" and new "2" this gives "h/g1/1-2.patch". With no host
        // set the result is "".
        return StringUtils.isNotEmpty(getPatchHost())?(getPatchHost()+"/"+gameId+"/"+oldVersion+"-"+newVersion+".patch"):"";
    }

    private static String getPatchHost(){
        return SettingFlags.getStringValue("patch_host", "");
    }
}
