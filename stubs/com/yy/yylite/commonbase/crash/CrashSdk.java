// Stand-in for the host app's crash SDK (com.yy.yylite.commonbase.crash): keeps the extension
// fields a crash report would carry.
package com.yy.yylite.commonbase.crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashSdk {
    public static final CrashSdk INSTANCE = new CrashSdk();

    private final Map<String, String> extend = new ConcurrentHashMap<>();

    public void addExtend(String key, String value) {
        extend.put(key, value);
    }
}
