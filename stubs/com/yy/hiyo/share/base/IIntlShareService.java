// Stand-in for the host app's share module (com.yy.hiyo.share.base): the share sheet and sharing
// to a channel.
package com.yy.hiyo.share.base;

import android.content.DialogInterface;

import com.yy.appbase.service.IService;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;

public interface IIntlShareService extends IService {
    void showShareBottomDialog(ISharePage page, ShareItemClickListener listener);

    void closeShareDialog();

    List<BaseShareChannel> getChannelsByPage(ISharePage page);

    void showShareCenterDialog(IShareDialogViewProvider provider, DialogInterface.OnDismissListener onDismiss);

    boolean checkAppNeedInstalledOrToast(int shareType);

    void share(int shareType, ShareData data);
}
