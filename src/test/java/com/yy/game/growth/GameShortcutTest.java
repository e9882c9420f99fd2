/*
 * Exercises GameShortcutDialog for game g1 twice in one test. The first show raises an alert whose
 * positive button pins a desktop shortcut and reports exit false. The second show, once the added
 * flag is stored, reports exit true at once without an alert. start() writes a small PNG into the
 * cache and registers g1 with that file as its icon, so the shortcut can be built from a local
 * path.
 */
package com.yy.game.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.game.GameActivity;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.singlegame.SingleGamePref;
import com.yy.hiyo.game.service.GameInfoServiceStandIn;
import com.yy.hiyo.game.service.IGameInfoService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The desktop shortcut offered when a game exits, reached through the start's growth controller. */
@RunWith(RobolectricTestRunner.class)
public class GameShortcutTest {

    /**
     * Collects each exit flag passed to the show callback, in call order.
     */
    private final List<Boolean> exits = new ArrayList<>();

    private GameActivity activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.setupActivity(GameActivity.class);
        File icon = new File(activity.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // An 8 by 8 image is enough; the later assertion shows the pinned icon comes out 192
            // pixels wide.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((GameInfoServiceStandIn) ServiceManagerProxy.getService(IGameInfoService.class)).addGameInfo(
                GameInfo.newBuilder(GameInfoSource.HOME).gid("g1").gname("Ludo").iconUrl(icon.getPath()).build());
    }

    @Test
    public void addingTheShortcutKeepsTheGameAndSendsItToTheDesktop() throws Exception {
        GameShortcutDialog.INSTANCE.show("g1", true, exit -> { exits.add(exit); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls up to 100 times with 20 ms sleeps, about two seconds, draining the main looper
        // each time. It stops as soon as the callback has reported.
        for (int i = 0; i < 100 && exits.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The host asks the launcher to pin it.
        List<ShortcutInfo> pinned = activity.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("Ludo", pinned.get(0).getShortLabel().toString());
        assertEquals("g1", pinned.get(0).getId());
        assertEquals(192, pinned.get(0).getIcon().getBitmap().getWidth());
        assertEquals(List.of(false), exits);
        // The stored key is the fixed prefix followed by the gid, here has_clicked_add_shortcutg1.
        // The second show below depends on this flag being set.
        assertTrue(SingleGamePref.getBoolean("has_clicked_add_shortcut" + "g1", false));

        // A game whose shortcut was added exits at once, with no second popup.
        ShadowAlertDialog.reset();
        // ShadowAlertDialog was reset just before, so a null latest alert afterwards shows this
        // call raised none.
        GameShortcutDialog.INSTANCE.show("g1", true, exit -> { exits.add(exit); return kotlin.Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, true), exits);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
