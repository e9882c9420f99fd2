/*
 * Checks GameResources.getAllRes against the public DResource constants found by reflection. The
 * list must hold each constant exactly once, grouped by ascending priority with the reflected
 * field order kept within each priority. It must also come back as the same instance on every call
 * and reject changes.
 */
package com.yy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.yy.hiyo.dyres.inner.DResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameResourcesTest {

    /**
     * f.get(null) reads a static field without an instance, and fields that are not public are
     * skipped.
     */
    private static List<DResource> declared() throws IllegalAccessException {
        List<DResource> all = new ArrayList<>();
        for (Field f : GameResources.class.getDeclaredFields()) {
            if (f.getType() == DResource.class && Modifier.isPublic(f.getModifiers())) {
                all.add((DResource) f.get(null));
            }
        }
        return all;
    }

    /**
     * setAccessible lets the test call the no-argument constructor whatever its visibility.
     */
    private static GameResources resources() throws Exception {
        Constructor<GameResources> constructor = GameResources.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void getAllResGivesEveryResourceOnceAscendingByPriorityStably() throws Exception {
        List<DResource> declared = declared();
        List<DResource> expected = new ArrayList<>();
        // Only priorities 0 and 1 are collected, so a constant with any other priority would be
        // missing from expected and fail the equality below.
        for (int priority = 0; priority <= 1; priority++) {
            for (DResource r : declared) {
                if (r.getPriority() == priority) {
                    expected.add(r);
                }
            }
        }
        GameResources resources = resources();
        List<DResource> all = resources.getAllRes();
        assertEquals(45, all.size());
        // A set of the same 45 entries means no resource appears twice.
        assertEquals(45, new HashSet<>(all).size());
        assertEquals(expected, all);
        assertSame(all, resources.getAllRes());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void theListCannotBeChangedByItsCaller() throws Exception {
        resources().getAllRes().set(0, GameResources.AR_BG_JPG);
    }
}
