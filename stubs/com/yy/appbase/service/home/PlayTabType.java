// Stand-in for the host app's home page (com.yy.appbase.service.home): the tabs of the play page.
package com.yy.appbase.service.home;

public enum PlayTabType {
    GAME, CHANNEL
}
