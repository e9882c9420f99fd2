// Stand-in for the host app's account settings (com.yy.appbase.account): values kept per signed-in
// user in SharedPreferences.
package com.yy.appbase.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

public final class AccountRelatedSetting {
    private static final AccountRelatedSetting INSTANCE = new AccountRelatedSetting();

    public static AccountRelatedSetting getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return RuntimeContext.sApplicationContext.getSharedPreferences("account_" + AccountUtil.getUid(), Context.MODE_PRIVATE);
    }

    public long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
