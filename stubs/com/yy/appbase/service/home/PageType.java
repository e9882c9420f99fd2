// Stand-in for the host app's home page (com.yy.appbase.service.home): the pages of the home window.
package com.yy.appbase.service.home;

public enum PageType {
    PLAY, CHANNEL, CHAT, MINE
}
