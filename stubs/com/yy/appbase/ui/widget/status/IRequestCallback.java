// Stand-in for the host app's status layout (com.yy.appbase.ui.widget.status): asked to load again
// when the user retries from an error state.
package com.yy.appbase.ui.widget.status;

public interface IRequestCallback {
    void onRequest(int count);
}
