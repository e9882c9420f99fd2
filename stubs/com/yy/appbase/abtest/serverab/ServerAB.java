// Stand-in for the host app's server AB (com.yy.appbase.abtest.serverab): the groups fetched from
// the server, by key; the server stand-in answers each fetch from the AB store (SettingFlags
// "server_ab_" + key).
package com.yy.appbase.abtest.serverab;

import com.yy.base.utils.SettingFlags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerAB implements IServerABService {

    private static final Map<String, String> GROUPS = new ConcurrentHashMap<>();

    /** The name Java callers reach the static match under (the host library is Kotlin). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public boolean match(String key, String group) {
            return ServerAB.match(key, group);
        }
    }

    public static boolean match(String key, String group) {
        return group.equals(GROUPS.get(key));
    }

    @Override
    public void getServerAB(String key, Object callback) {
        String group = SettingFlags.getStringValue("server_ab_" + key, null);
        if (group != null) {
            GROUPS.put(key, group);
        }
    }
}
