// Stand-in for the host app's social platform library (com.yy.socialplatformbase.callback): fills
// what is shared once the user picks a channel, then hands it on to be shared.
package com.yy.socialplatformbase.callback;

import com.yy.socialplatformbase.data.ShareData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IShareDataBuilder {
    void inflate(int channelId, ShareData.Builder builder, Function1<ShareData, Unit> doShare);
}
