// Stand-in for the host app's share module (com.yy.hiyo.share.base): the share sheet and sharing
// to a channel.
package com.yy.hiyo.share.base;

import com.yy.appbase.service.IService;
import com.yy.socialplatformbase.data.ShareData;

public interface IIntlShareService extends IService {
    void showShareBottomDialog(ISharePage page, ShareItemClickListener listener);

    void closeShareDialog();

    boolean checkAppNeedInstalledOrToast(int shareType);

    void share(int shareType, ShareData data);
}
