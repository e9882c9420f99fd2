// Stand-in for the host app's share module (com.yy.hiyo.share.base): told which channel of the
// share sheet was clicked.
package com.yy.hiyo.share.base;

public interface ShareItemClickListener {
    void onShareItemClick(int shareType);
}
