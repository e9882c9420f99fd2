// Stand-in for the host app's share module (com.yy.hiyo.share.base): the page that opens the share
// sheet.
package com.yy.hiyo.share.base;

public interface ISharePage {
    String getPageName();
}
