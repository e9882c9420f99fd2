// Stand-in for the host app's share module (com.yy.hiyo.share.base): the share sheet and sharing
// to a channel.
package com.yy.hiyo.share.base;

import com.yy.socialplatformbase.callback.IShareDataBuilder;

import android.content.DialogInterface;

import com.yy.appbase.service.IService;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;

public interface IIntlShareService extends IService {
    void showShareBottomDialog(ISharePage page, ShareItemClickListener listener);

    /** The share sheet; the builder fills what is shared on the channel picked. */
    void showShareBottomDialog(ISharePage page, IShareDataBuilder builder);

    void closeShareDialog();

    List<BaseShareChannel> getChannelsByPage(ISharePage page);

    void showShareCenterDialog(IShareDialogViewProvider provider, DialogInterface.OnDismissListener onDismiss);

    boolean checkAppNeedInstalledOrToast(int shareType);

    void share(int shareType, ShareData data);

    void share(int shareType, ShareData data, IShareResultCallback callback);

    /** Shares what a web page or game asked for; the result goes to the callback, if any. */
    void commonWebShare(int shareType, ShareData data, IShareResultCallback callback);
}
