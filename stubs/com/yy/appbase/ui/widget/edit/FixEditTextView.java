// Stand-in for the host app's edit box (com.yy.appbase.ui.widget.edit): a platform EditText.
package com.yy.appbase.ui.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class FixEditTextView extends EditText {
    public FixEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
