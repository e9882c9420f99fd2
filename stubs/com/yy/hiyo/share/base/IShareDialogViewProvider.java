// Stand-in for the host app's share module (com.yy.hiyo.share.base): the content of a share-center
// dialog and the image it shares.
package com.yy.hiyo.share.base;

import android.view.View;

public interface IShareDialogViewProvider {
    View getContentView();

    View getShareImage();
}
