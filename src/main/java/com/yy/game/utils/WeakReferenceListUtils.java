/*
 * Helpers for lists of weak references; they compare referents by identity and share one lock on
 * the class.
 */
package com.yy.game.utils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WeakReferenceListUtils {

    public static synchronized <T> boolean contains(final List<WeakReference<T>> list, T target) {
        for (WeakReference<T> wr : list) {
            T obj = wr.get();
            // Cleared references are skipped and left in the list; equal but distinct objects do
            // not match.
            if (obj != null && obj == target) {
                return true;
            }
        }
        return false;
    }

    public static synchronized <T> void remove(final CopyOnWriteArrayList<WeakReference<T>> list, T target) {
        WeakReference<T> weakRef = null;
        for (WeakReference<T> ref : list) {
            T obj = ref.get();
            if (obj != null && obj == target) {
                weakRef = ref;
            }
        }
        // Only the last matching reference is removed.
        if (weakRef != null) {
            list.remove(weakRef);
        }
    }


    public static synchronized <T> void addIfAbsent(final CopyOnWriteArrayList<WeakReference<T>> list, T target) {
        if (list != null && target != null) {
            // The check and the add run under the class lock, so two calls through this class
            // cannot add the same object twice; a null list or target is ignored.
            if (!contains(list, target)) {
                list.add(new WeakReference<T>(target));
            }
        }
    }
}
