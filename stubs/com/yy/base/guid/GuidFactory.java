// Stand-in for the host app's device id (com.yy.base.guid): one random id for this install, kept in
// SharedPreferences.
package com.yy.base.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.base.env.RuntimeContext;

import java.util.UUID;

public final class GuidFactory {
    private static final GuidFactory INSTANCE = new GuidFactory();

    public static GuidFactory getInstance() {
        return INSTANCE;
    }

    public synchronized String getGuid() {
        SharedPreferences prefs = RuntimeContext.sApplicationContext.getSharedPreferences("guid", Context.MODE_PRIVATE);
        String guid = prefs.getString("guid", "");
        if (guid.isEmpty()) {
            guid = UUID.randomUUID().toString();
            prefs.edit().putString("guid", guid).apply();
        }
        return guid;
    }
}
