package com.yy.game.module.gameicon;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;

/** Loads a game's icon, by its gid, into a view. */
public final class GameIconLoader {
    /**
     * Created eagerly; the instance holds no state.
     */
    private static final GameIconLoader INSTANCE = new GameIconLoader();

    public static GameIconLoader getInstance() {
        return INSTANCE;
    }

    /** A game the info service does not know leaves the view as it is. */
    public void loadIcon(RecycleImageView view, String gid) {
        // The lookup runs on every call, and nothing is cached here.
        GameInfo info = ServiceManagerProxy.getService(IGameInfoService.class).getGameInfoByGid(gid);
        if (info != null) {
            ImageLoader.loadImage(view, info.getIconUrl());
        }
    }
}
