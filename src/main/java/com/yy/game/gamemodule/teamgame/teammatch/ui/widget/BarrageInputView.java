/*
 * Provides a one-line input bar for sending barrage text. The send button is enabled only while
 * the field holds text. A tap hands the text and a randomly picked color to the registered
 * OnBarrageSendListener, then empties the field.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.game.R;

import java.util.Random;

public class BarrageInputView extends YYLinearLayout implements View.OnClickListener {
    private ImageView sendButton;
    private EditText inputEdit;
    private OnBarrageSendListener listener;
    /**
     * Candidate colors for sent messages, read once per instance from R.array.dogame; onClick
     * checks for null or empty before indexing into it.
     */
    private int[] colors = ResourceUtils.getIntArray(R.array.dogame);
    private Random random = new Random();

    public BarrageInputView(Context context) {
        this(context, null);
    }

    public BarrageInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Set after inflation, so the white fills the area behind the inflated row.
        setBackgroundColor(Color.WHITE);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.ad, this, true);
        sendButton = findViewById(R.id.bK);
        inputEdit = findViewById(R.id.e);
        // Starts disabled because the field starts empty; the watcher below updates it on every
        // edit.
        sendButton.setEnabled(false);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both a null Editable and an empty string count as empty. Clearing the field
                // after a send therefore also disables the button again.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }
        });
        InputFilter filter = StringUtils.enterFilter();
        // setFilters replaces the whole filter list, so the StringUtils enter filter and the
        // 50-character cap must be passed together here.
        inputEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});
        sendButton.setOnClickListener(this);
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public void setOnSendListener(OnBarrageSendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bK) {
            // Fallback color used when the color array is null or empty. Otherwise
            // random.nextInt(length) picks an index from 0 to length - 1, e.g. 0..5 for six
            // colors.
            int color = 0xFFFFC102;
            if (colors != null && colors.length > 0) {
                int index = random.nextInt(colors.length);
                color = colors[index];
            }
            // The field is cleared only when a listener received the text, so with no listener the
            // typed text stays.
            if (listener != null) {
                listener.onSend(inputEdit.getText().toString(), color);
                inputEdit.getText().clear();
            }
        }
    }

    /**
     * Callback for send taps; color is an ARGB int taken from the color array or the fallback.
     */
    public interface OnBarrageSendListener {
        void onSend(String text, int color);
    }
}
