// Stand-in for the host app's base library (com.yy.base.utils): reads resources of the application.
package com.yy.base.utils;


import com.yy.base.env.RuntimeContext;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static android.graphics.drawable.Drawable getDrawable(int id) {
        return RuntimeContext.sApplicationContext.getDrawable(id);
    }

    public static String getString(int id) {
        return RuntimeContext.sApplicationContext.getString(id);
    }

    public static int[] getIntArray(int id) {
        return RuntimeContext.sApplicationContext.getResources().getIntArray(id);
    }

    public static String getString(int id, Object... args) {
        return RuntimeContext.sApplicationContext.getString(id, args);
    }

    public static android.animation.StateListAnimator getStateListAnimator(int id) {
        return android.animation.AnimatorInflater.loadStateListAnimator(RuntimeContext.sApplicationContext, id);
    }

    public static int getColor(int id) {
        return RuntimeContext.sApplicationContext.getResources().getColor(id, null);
    }

    public static int getDimen(int id) {
        return RuntimeContext.sApplicationContext.getResources().getDimensionPixelSize(id);
    }
}
