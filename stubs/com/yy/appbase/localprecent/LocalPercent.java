// Stand-in for the host app's local percent helper (com.yy.appbase.localprecent): the shared random
// source.
package com.yy.appbase.localprecent;

import java.util.Random;

public final class LocalPercent {
    private static final Random RANDOM = new Random();

    private LocalPercent() {
    }

    public static Random getRandom() {
        return RANDOM;
    }
}
