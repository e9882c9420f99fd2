package com.yy.game;

import com.yy.hiyo.dyres.inner.DResource;

/**
 * Dynamic resources of the module by the names the AR share, cloud-game and web-game views use; each one is
 * the resource of the same file in {@link GameResources}.
 */
public final class DR {
    public static final DResource ar_bg = GameResources.AR_BG_JPG;
    public static final DResource ar_bg_yellow = GameResources.AR_BG_YELLOW_JPG;
    public static final DResource ar_slogan = GameResources.AR_SLOGAN_ZIP;
    public static final DResource ar_slogan_dou = GameResources.AR_SLOGAN_DOU_ZIP;
    public static final DResource game_queue_loading = GameResources.GAME_QUEUE_LOADING_SVGA;

    /**
     * Only static aliases live here, so the private constructor keeps the class from being
     * instantiated.
     */
    private DR() {
    }
}
