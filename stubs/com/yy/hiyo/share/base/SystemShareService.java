// Stand-in for the host app's share module and its third-party share targets: the share sheet is
// a dialog with one button per channel, and every channel shares through the platform's
// ACTION_SEND chooser.
package com.yy.hiyo.share.base;

import com.yy.socialplatformbase.callback.IShareDataBuilder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;

import com.yy.base.logger.MLog;
import com.yy.socialplatformbase.data.ShareData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemShareService implements IIntlShareService {
    private static final int[] CHANNELS = {0, 1, 2, 3, 5, 6, 9, 10};

    private final Context context;
    private Dialog sheet;

    public SystemShareService(Context context) {
        this.context = context;
    }

    @Override
    public void showShareBottomDialog(ISharePage page, final ShareItemClickListener listener) {
        closeShareDialog();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final int channel : CHANNELS) {
            Button button = new Button(context);
            button.setText(String.valueOf(channel));
            button.setOnClickListener(v -> listener.onShareItemClick(channel));
            list.addView(button);
        }
        sheet = new Dialog(context);
        sheet.setTitle(page.getPageName());
        sheet.setContentView(list);
        sheet.show();
    }

    @Override
    public void showShareBottomDialog(ISharePage page, IShareDataBuilder builder) {
        showShareBottomDialog(page, channel -> builder.inflate(channel, ShareData.builder(), data -> {
            share(channel, data);
            return kotlin.Unit.INSTANCE;
        }));
    }

    @Override
    public List<BaseShareChannel> getChannelsByPage(ISharePage page) {
        List<BaseShareChannel> channels = new ArrayList<>();
        for (int channel : CHANNELS) {
            channels.add(new BaseShareChannel(channel));
        }
        return channels;
    }

    @Override
    public void showShareCenterDialog(IShareDialogViewProvider provider, DialogInterface.OnDismissListener onDismiss) {
        closeShareDialog();
        sheet = new Dialog(context);
        sheet.setContentView(provider.getContentView());
        sheet.setOnDismissListener(onDismiss);
        sheet.show();
    }

    @Override
    public void closeShareDialog() {
        if (sheet != null) {
            sheet.dismiss();
            sheet = null;
        }
    }

    @Override
    public boolean checkAppNeedInstalledOrToast(int shareType) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(send, 0).isEmpty();
    }

    /** The share starts through the platform, which tells no outcome: 1 once it is offered, 0 when no app takes it. */
    @Override
    public void share(int shareType, ShareData data, IShareResultCallback callback) {
        commonWebShare(shareType, data, callback);
    }

    @Override
    public void commonWebShare(int shareType, ShareData data, IShareResultCallback callback) {
        boolean offered = checkAppNeedInstalledOrToast(shareType);
        if (offered) {
            share(shareType, data);
        }
        if (callback != null) {
            callback.onResult(offered ? 1 : 0, offered ? "share offered" : "no app to share with");
        }
    }

    @Override
    public void share(int shareType, ShareData data) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // An in-app card (channel 13) is shared as its text and link; a text that holds its link already goes as it is.
        com.yy.socialplatformbase.data.HagoShareData card = data.getHagoShareData();
        String text = card != null ? card.getContent() : data.getText();
        String url = card != null ? card.getJumpUrl() : data.getGotoUrl();
        send.putExtra(Intent.EXTRA_TEXT, url == null || text != null && text.contains(url) ? text : text + "\n" + url);
        String title = card != null ? card.getTitle() : data.getTitle();
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        if (data.getImgPath() != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(data.getImgPath())));
        } else if (data.getVideoPath() != null && !data.getVideoPath().isEmpty()) {
            send.setType("video/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(data.getVideoPath())));
        } else {
            send.setType("text/plain");
        }
        MLog.info("SystemShareService", "share channel %d to %d", shareType, data.getTo());
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
