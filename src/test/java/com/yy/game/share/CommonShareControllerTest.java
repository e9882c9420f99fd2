/*
 * Checks the share sheet driven by MsgDispatcher messages in a Robolectric GameActivity.
 * SHOW_SHARE with a JSON payload opens a dialog, a click on a channel starts a send chooser built
 * from that payload, and CLOSE_SHARE dismisses the dialog. The sheet appears asynchronously, so
 * the tests poll the latest dialog while idling the main looper. A second test shows that no sheet
 * opens without the storage permission.
 */
package com.yy.game.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.yy.framework.core.MsgDispatcher;
import com.yy.game.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonShareControllerTest {

    /**
     * Polls up to 500 rounds of 10 ms, idling the main looper before each check, for the newest
     * dialog to be showing; returns null if none shows in about five seconds.
     */
    private static Dialog awaitSheet() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void aShareMessageOpensTheSheetAndAChannelSharesTheParsedData() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // The sheet only opens with this permission, as the second test checks.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers one activity that answers a plain-text ACTION_SEND, so the package manager
        // finds a share target.
        ResolveInfo shareTarget = new ResolveInfo();
        shareTarget.activityInfo = new ActivityInfo();
        shareTarget.activityInfo.packageName = "share.target";
        shareTarget.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), shareTarget);

        MsgDispatcher.getInstance().sendMessage(ShareMessage.SHOW_SHARE,
                "{\"title\":\"T\",\"content\":\"C\",\"goToUrl\":\"https://game.example/g\"}");
        Dialog sheet = awaitSheet();
        assertNotNull(sheet);

        // the second channel of the sheet is type 1: plain text to one contact
        ViewGroup channels = (ViewGroup) sheet.findViewById(android.R.id.content);
        ((ViewGroup) channels.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click starts a chooser, and the real send intent is wrapped inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Title, content and goToUrl from the payload are joined with newlines, in that order.
        assertEquals("T\nC\nhttps://game.example/g", send.getStringExtra(Intent.EXTRA_TEXT));

        MsgDispatcher.getInstance().sendMessage(ShareMessage.CLOSE_SHARE);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void withoutStoragePermissionNoSheetOpens() throws Exception {
        Robolectric.setupActivity(GameActivity.class);
        MsgDispatcher.getInstance().sendMessage(ShareMessage.SHOW_SHARE, "{\"title\":\"T\"}");
        // Any dialog fails this, shown or not, because awaitSheetBriefly does not check isShowing.
        assertTrue(awaitSheetBriefly() == null);
    }

    /**
     * Waits once, with an idle, 50 ms and another idle, instead of polling like awaitSheet, and
     * returns the newest dialog whether or not it is showing.
     */
    private static Dialog awaitSheetBriefly() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }
}
