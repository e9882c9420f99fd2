/*
 * Starts GameActivity with Robolectric's setupActivity, prints every line the start recorded as
 * registered, and prints the visible view tree. The decor view is then drawn into a bitmap and
 * saved as a PNG; the native graphics mode makes that drawing real. Finally the test checks that
 * some registered line starts with each listed entry and that the home window is on top.
 */
package com.yy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.appbase.service.ServiceManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches GameActivity as Android would, prints what it registered and what the screen
 * shows, and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void theActivityStartsAndShowsItsScreen() throws Exception {
        GameActivity activity = Robolectric.setupActivity(GameActivity.class);
        // ServiceManagerProxy must be initialised by the end of setup, before the registered lines
        // are read.
        assertTrue(ServiceManagerProxy.hadInit());
        assertNotNull(activity.getEnvironment());
        System.out.println("== registered by the start");
        for (String line : activity.getRegistered()) {
            System.out.println(line);
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("== the screen");
        print(screen, "");
        // The bitmap takes the decor view's laid-out size, which setupActivity has already
        // measured; createBitmap rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the process's working directory, and FileOutputStream fails if
        // the target directory is missing.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
        // Each area's entry: the share sheet, packages, the controller manager, the bridge, the
        // calls to the app, the module's services, growth, PK, team and simple games, AR share,
        // game groups, the game page and the host's part, on its home window.
        for (String entry : new String[]{"controller com.yy.game.share.CommonShareController",
                "service com.yy.hiyo.game.service.IGameService", "controllers com.yy.game.gamemodule.GameControllerManager",
                "service com.yy.hiyo.game.service.ICocosProxyService = com.yy.game.forgame.CocosProxyController",
                "controller com.yy.game.module.jscallappmodule.GameCallAppController",
                "service com.yy.hiyo.game.service.IGameOfficialMsgService", "controller com.yy.appbase.growth.GrowthExperimentController",
                "notify net.ihago.channel.srv.teamBattle", "service com.yy.game.gamemodule.teamgame.teammatch.api.TeamRoomService",
                "controller com.yy.game.gamemodule.simplegame.single.list.SingleGameListController",
                "controller com.yy.game.gamemodule.argame.GameVideoShareController",
                "controller com.yy.game.module.jscallappmodule.gamegroup.GameGroupModule", "game page presenters",
                "controller com.yy.game.HostController"}) {
            // Entries are matched as prefixes, so a registered line may carry more after the name,
            // such as an implementing class after "=".
            assertTrue(entry, activity.getRegistered().stream().anyMatch(line -> line.startsWith(entry)));
        }
        assertEquals("Home", activity.getEnvironment().getWindowManager().getCurrentWindow().getName());
    }

    private static void print(View view, String indent) {
        // Only text views add their quoted text to the printed line.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        // A hidden group's children are skipped along with it, while a hidden leaf simply prints
        // nothing.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
