// Stand-in for the host app's toasts (com.yy.appbase.ui.toast): one toast: its text, background
// colour and how long it shows (ms).
package com.yy.appbase.ui.toast;

public class ToastMessage {
    public String msg;
    public int color;
    public long duration;
}
