/*
 * Bottom-anchored full-screen dialog where the player types a barrage message or taps a quick
 * message. The owner builds it with a MessageSendListener and a quick-message list, and init then
 * receives the Dialog to fill: it inflates the layout, wires the views in initViews and sets up
 * the window. The send path and the quick-message path both end by hiding the keyboard and
 * dismissing, and a tap on the root does the same without sending. A layout listener reports the
 * keyboard opening and can raise the keyboard once, and it is removed on dismiss.
 */
package com.yy.game.module.gameroom.dogame;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;

import com.yy.appbase.ui.widget.FastInputCallBack;
import com.yy.appbase.ui.widget.FastInputView;
import com.yy.appbase.ui.widget.edit.FixEditTextView;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.utils.ImeUtil;
import com.yy.base.utils.ScreenUtils;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.ui.DeviceManager;
import com.yy.framework.core.ui.dialog.frame.BaseDialog;
import com.yy.framework.core.ui.dialog.frame.DialogId;
import com.yy.game.R;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

public class BarrageInputDialog implements BaseDialog {

    private Activity activity;
    private Dialog dialog;
    private MessageSendListener sendListener;
    private FixEditTextView inputEdit;
    private YYImageView sendButton;
    private FastInputView fastInputView;
    private List<String> quickMessages;

    /**
     * Set by the owner before each show; only the first qualifying layout pass reads it.
     */
    private boolean autoShowKeyboard = false;
    private OnGlobalLayoutListener globalLayoutListener;
    private boolean isFirst = true;   //判断是不是第一次弹出软键盘
    /**
     * Sent with quick-message reports; empty until setGameId is called.
     */
    private String gameId = "";

    public BarrageInputDialog(Activity activity, MessageSendListener listener, List<String> quickMessages) {
        this.activity = activity;
        this.sendListener = listener;
        this.quickMessages = quickMessages;
    }

    public void init(final Dialog addDialog) {
        this.dialog = addDialog;
        Window window = addDialog.getWindow();
        final View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.gotogame, null);
        initViews(view);
        // The full-screen flag and MATCH_PARENT size make the root view cover the screen, so taps
        // outside the inner controls reach the root click handler, which dismisses.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        addDialog.setContentView(view);
        addDialog.setCancelable(true);
        addDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.ifgame);
        // Clearing FLAG_NOT_FOCUSABLE lets the window take input focus so the keyboard can attach,
        // and SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window is focused.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Runs on every layout pass of the input's view tree; the reference is kept in
        // globalLayoutListener so onDismiss can remove it.
        inputEdit.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener = new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (activity != null) {
                    // With the keyboard open, the dialog's view is shorter than the activity's
                    // decor view; a gap over 100 pixels is reported on each such layout pass, not
                    // once per show.
                    int heightDiff = activity.getWindow().getDecorView().getHeight() - view.getHeight();
                    if (heightDiff > 100) {
                        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "open_keyboard"));
                    }
                }

                // isFirst is cleared here and never set back, so on one instance this path raises
                // the keyboard at most once, even across later shows.
                if (inputEdit.isFocused() && ScreenUtils.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT && autoShowKeyboard && isFirst) {
                    isFirst = false;
                    if (activity != null) {
                        DeviceManager.showInputMethod(activity, inputEdit);
                    }
                }
            }
        });
        //设置输入框过滤
        InputFilter emojiFilter = StringUtils.enterFilter();
        // Input passes StringUtils.enterFilter and is cut to 50 characters.
        InputFilter[] filters = {emojiFilter, new InputFilter.LengthFilter(50)};
        inputEdit.setFilters(filters);
        addDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Each init adds a new listener, so removing it here keeps listeners from piling
                // up on the view; the pre-JELLY_BEAN branch uses the older method name.
                if (globalLayoutListener != null && inputEdit != null && inputEdit.getViewTreeObserver() != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        inputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                    } else {
                        inputEdit.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
                    }
                }
            }
        });
    }

    public void setAutoShowKeyboard(boolean isShow) {
        this.autoShowKeyboard = isShow;
    }

    private void initViews(View rootView) {
        inputEdit = rootView.findViewById(R.id.f);
        sendButton = rootView.findViewById(R.id.bK);
        fastInputView = rootView.findViewById(R.id.n);
        // Filled from the constructor's list; setQuickMessages can replace it only after this has
        // run.
        fastInputView.setText(quickMessages);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the send button only while the box holds at least one character.
                sendButton.setEnabled(StringUtils.isNotEmpty(s.toString()));
            }
        });

        fastInputView.setFastInputCallBack(new FastInputCallBack() {
            @Override
            public void onFastInputClick(String value) {
                if (sendListener != null) {
                    sendListener.sendMessage(value);
                    HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "quick_msg").put("gid", gameId));
                }
                // The keyboard is hidden and the dialog dismissed even when there is no
                // sendListener, unlike the send button.
                ImeUtil.hideIME(activity, inputEdit);
                dialog.dismiss();
            }

            @Override
            public void onFastInputVisible() {}
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no sendListener a tap does nothing, leaving the text and the dialog as they
                // are.
                if (sendListener != null) {
                    sendListener.sendMessage(inputEdit.getText().toString());
                    // Clearing the text also disables the send button through the watcher above.
                    inputEdit.setText("");
                    ImeUtil.hideIME(activity, inputEdit);
                    HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023777").put("function_id", "enter_msg"));
                    dialog.dismiss();
                }
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImeUtil.hideIME(activity, inputEdit);
                dialog.dismiss();
            }
        });
        // Starts disabled because the box starts empty and the watcher fires only on change.
        sendButton.setEnabled(false);
    }

    @Override
    public int getId() {
        return DialogId.BarrageInputDialog;
    }

    public void setQuickMessages(List<String> quickMessages) {
        // Before initViews has run, fastInputView is null and the list is dropped.
        if (fastInputView != null) {
            fastInputView.setText(quickMessages);
        }
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
