/*
 * Builds the remote game debugging screen. It restores a saved IP address and screen-share switch
 * from SettingFlags, reports both to the GameDebugCallbacks it was given, and hands start requests
 * back to those callbacks. The view itself implements the download callback, so startDebug
 * receives it and download progress is shown on the action button. The button moves between three
 * preset states plus the download states, and only setIdleState and setWifiState re-enable it.
 * showLog may be called from any thread because it posts its UI work to the main looper.
 */
package com.yy.game.module.gotogame;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.ui.widget.SwitchButton;
import com.yy.appbase.ui.widget.bar.SimpleTitleBar;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.ToastUtils;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.hago.gamesdk.remotedebug.RemoteGameDebugService;
import com.yy.hiyo.game.base.bean.BasicGameInfo;
import com.yy.hiyo.game.base.callback.IGameDownloadCallback;

public class RemoteDebugView extends YYFrameLayout implements IGameDownloadCallback {

    private GameDebugCallbacks callbacks;

    private View layoutView;

    private SimpleTitleBar titleBar;

    private TextView logView;

    private Button actionButton;

    public RemoteDebugView(Context context, UICallBacks callBacks ) {
        super(context);
        // The UICallBacks passed in must also implement GameDebugCallbacks, otherwise this cast
        // throws ClassCastException during construction.
        this.callbacks = (GameDebugCallbacks) callBacks;
        initView(context);
    }

    private void initView(final Context context) {
        // Inflates directly into this frame layout, so layoutView is the root that all later
        // lookups search.
        layoutView = LayoutInflater.from(context).inflate(R.layout.dogame, this);
        initViews();
    }

    private void initViews() {
        initTitleBar();
        initContent();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.gr);
        titleBar.setLeftTitle("RemoteDebug");
        titleBar.setLeftBtn(R.drawable.K, v -> callbacks.onBack());
    }

    private void initContent() {
        EditText editText = layoutView.findViewById(R.id.O);
        TextView uidTv = layoutView.findViewById(R.id.al);

        // The watcher is attached before the saved IP is restored below, so the restoring setText
        // also passes through it and re-saves a valid address.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String ip = editText.getText().toString();
                if (Patterns.IP_ADDRESS.matcher(ip).matches()) {
                    callbacks.onIpChanged(ip);
                    SettingFlags.setStringValue("envgameremotelianyunip", ip);
                }
            }
        });
        // A missing setting gives null, which the EditText shows as empty text.
        editText.setText(SettingFlags.getStringValue("envgameremotelianyunip",null));
        // Reported unconditionally, so callbacks also see an empty or invalid address here, unlike
        // later edits, which must match the pattern.
        callbacks.onIpChanged(editText.getText().toString());
        uidTv.setText(String.format("uid:%d", AccountUtil.getUid()),null);
        logView=layoutView.findViewById(R.id.dT);
        SwitchButton shareSwitch = layoutView.findViewById(R.id.dU);
        shareSwitch.setChecked(SettingFlags.getBoolean("envgameremotescreen", false));

        layoutView.findViewById(R.id.abstractgame).setOnClickListener(v -> copyToClipboard(String.format("%d", AccountUtil.getUid())));
        // The initial switch state is pushed before the listener exists, so restoring it does not
        // write the flag back.
        callbacks.onScreenShareChanged(shareSwitch.isChecked());
        shareSwitch.setOnCheckedChangeListener((buttonView, isChecked, fromUser) -> {
            SettingFlags.setBoolean("envgameremotescreen", shareSwitch.isChecked());
            callbacks.onScreenShareChanged(isChecked);
        });

        actionButton=layoutView.findViewById(R.id.fJ);
        setUnreachableState();
        // Passes this view as the download callback, so the onDownload methods below drive the
        // button while the game is fetched.
        actionButton.setOnClickListener(v -> callbacks.startDebug(shareSwitch.isChecked(),this));
    }

    private boolean copyToClipboard(String s) {
        try {
            // API levels below 11 only have the text-only clipboard; newer ones store a plain-text
            // ClipData.
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager cb = (ClipboardManager)layoutView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cb.setText(s);
            } else {
                android.content.ClipboardManager cb = (android.content.ClipboardManager)layoutView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", s);
                cb.setPrimaryClip(clip);
            }

            return true;
        } catch (Exception e) {
            // Any clipboard failure is turned into false instead of propagating.
            return false;
        }
    }

    /**
     * May be called off the main thread; all UI work is posted to the main thread.
     */
    public void showLog(String text){

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(layoutView.getContext(),text,0);
                RemoteGameDebugService.Companion.writeLog(text);
                logView.setText(text);
                logView.setTextColor(logView.getResources().getColor(R.color.catchgame));
            }
        });
    }


    @Override
    public void onDownloadBegin(BasicGameInfo gameInfo) {
        actionButton.setEnabled(false);
        actionButton.setText("Downloading Game");
    }

    @Override
    public void onDownloadError(BasicGameInfo gameInfo, int errType, String errTip) {
        actionButton.setEnabled(false);
        actionButton.setText("Download Error");
        logAndToast("Download fail "+errType+", "+errTip);
    }

    /**
     * Leaves the button disabled from onDownloadBegin; re-enabling is left to setIdleState or
     * setWifiState.
     */
    public void onDownloadSucceed(BasicGameInfo gameInfo) {
        logAndToast("Download Game Success");
    }

    /**
     * Unlike showLog, this does no thread hop and leaves logView untouched.
     */
    public void logAndToast(String log) {
        RemoteGameDebugService.Companion.writeLog(log);
        ToastUtils.showToast(getContext(),log,0);
    }

    public void setIdleState(){
        actionButton.setEnabled(true);
        actionButton.setText("Start Usb Debug");
    }

    public void setWifiState(){
        actionButton.setEnabled(true);
        actionButton.setText("Start Wifi Debug");
    }

    /**
     * Applied in initContent as the starting state, so the button stays disabled until a caller
     * switches it to idle or wifi.
     */
    public void setUnreachableState(){
        actionButton.setEnabled(false);
        actionButton.setText("Ip not reachable by wifi or not usb debuggable");
    }
}
