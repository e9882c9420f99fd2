// Stand-in for the host app's ad SDK bridge: what an ad request reports; each step is optional.
package com.yy.socialplatformbase.callback;

import com.yy.socialplatformbase.data.AdEntity;

public abstract class IAdCallback {
    public void onAdLoadSuccess(AdEntity adEntity) {
    }

    public void onError(int code, String msg) {
    }

    public void onLoggingImpression() {
    }

    public void onRewardedVideoClosed() {
    }

    public void onInterstitialDismissed() {
    }
}
