// Stand-in for the host app's dynamic resources (com.yy.appbase): the host module's remote files
// that this module shows (placeholder addresses).
package com.yy.appbase;

import com.yy.hiyo.dyres.inner.DResource;

public final class DR {
    private DR() {
    }

    public static final DResource icon_master_tag = new DResource("appbase", "icon_master_tag.png", "icon_master_tag", "https://cdn.example/appbase/icon_master_tag.png", 0, 0L);
    public static final DResource icon_super_master_tag = new DResource("appbase", "icon_super_master_tag.png", "icon_super_master_tag", "https://cdn.example/appbase/icon_super_master_tag.png", 0, 0L);
}
