/*
 * Robolectric tests of the game activity. They cover launch and teardown, the analytics tracker
 * chosen by locale, the progress spinner, the address and profile launchers, database paths,
 * display size, the low-memory dialog and postDestroy. Tests whose calls post work idle the main
 * looper before asserting. Tests that need a later lifecycle step keep the controller in launch.
 */
package com.cytezo.hizamakura2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cytezo.app.AppController;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Hizamakura2Test {
    private ActivityController<Hizamakura2> launch;

    @Before
    public void forgetTracker() {
        // A launch that a test doesn't stop keeps its tracker for the next one.
        Hizamakura2.tracker = null;
    }

    private Hizamakura2 launch() {
        launch = Robolectric.buildActivity(Hizamakura2.class).setup();
        return launch.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchHoldsTheViewsAndTeardownDropsThem() {
        Hizamakura2 game = launch();
        RelativeLayout root = game.getRootLayout();
        // The GL view is the first root child, with id 1, and the stretch layout comes second, so
        // it draws above the GL view.
        assertSame(game.getGLSurfaceView(), root.getChildAt(0));
        assertEquals(1, game.getGLSurfaceView().getId());
        assertSame(game.getStretchLayout(), root.getChildAt(1));
        assertNotNull(AppController.paymentHelper());
        // Volume keys must change the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, game.getVolumeControlStream());

        // A full teardown must empty the root layout and null the views, the handler and the
        // payment helper.
        launch.pause().stop().destroy();
        assertEquals(0, root.getChildCount());
        assertNull(game.getRootLayout());
        assertNull(game.getStretchLayout());
        assertNull(game.getGLSurfaceView());
        assertNull(game.getHandler());
        assertNull(AppController.paymentHelper());
    }

    /**
     * Returns the "&tid" tracking id of the tracker made for the current locale, then checks that
     * stopping the activity drops the tracker.
     */
    private String trackerIdUntilStop() {
        launch();
        String id = Hizamakura2.getTracker().get("&tid");
        launch.pause().stop();
        assertNull(Hizamakura2.getTracker());
        return id;
    }

    @Test
    public void trackerForOtherLocales() {
        assertEquals("UA-00000000-1", trackerIdUntilStop());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void trackerForSimplifiedChinese() {
        // Both Chinese qualifiers, simplified and traditional, map to the same id, which differs
        // from the default locale's.
        assertEquals("UA-00000000-2", trackerIdUntilStop());
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void trackerForTraditionalChinese() {
        assertEquals("UA-00000000-2", trackerIdUntilStop());
    }

    @Test
    public void progressIndicatorShowsOneSpinnerAndDismissesIt() {
        Hizamakura2 game = launch();
        Hizamakura2.showProgressIndicator();
        idle();
        Dialog spinner = game.progressDialog;
        assertTrue(spinner.isShowing());
        assertFalse(shadowOf(spinner).isCancelable());
        // A second show while a spinner is up must open no new dialog, so the latest dialog is
        // still the first one.
        Hizamakura2.showProgressIndicator();
        idle();
        assertSame(spinner, ShadowDialog.getLatestDialog());

        Hizamakura2.dismissProgressIndicator();
        idle();
        assertFalse(spinner.isShowing());
        // Dismissing must clear the field so that a later show can open a new spinner.
        assertNull(game.progressDialog);
    }

    private static String viewed(Hizamakura2 game) {
        // Idles first so that launch work queued on the main looper has run before the next
        // started activity is read.
        idle();
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @Test
    public void launchUrlViewsTheAddress() {
        Hizamakura2 game = launch();
        AppController.launchUrl("https://example.com/page");
        assertEquals("https://example.com/page", viewed(game));
    }

    @Test
    public void launchTwitterViewsTheProfile() {
        Hizamakura2 game = launch();
        AppController.launchTwitter("someone");
        assertEquals("https://twitter.com/someone", viewed(game));
    }

    @Test
    public void pathForDatabaseMakesItsFolderOrFallsBack() {
        Hizamakura2 game = launch();
        File path = game.getDatabasePath("save.db");
        for (File made : path.getParentFile().listFiles()) {
            made.delete();
        }
        // The databases folder is emptied and deleted so pathForDatabase has to create it again;
        // it must then return getDatabasePath's answer.
        assertTrue(path.getParentFile().delete());
        assertEquals(path.getPath(), AppController.pathForDatabase("save.db"));
        assertTrue(path.getParentFile().isDirectory());
        // A name with a separator makes getDatabasePath throw.
        assertEquals("/data/data/com.cytezo.hizamakura2/databases/a/save.db", AppController.pathForDatabase("a/save.db"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void displaySizeIsTheDisplays() {
        launch();
        // At mdpi one dp is one pixel, so the qualifier's 480x800 dp give Point(480, 800).
        assertEquals(new Point(480, 800), AppController.getDisplaySize());
    }

    @Test
    public void lowMemoryDialogClosesTheGame() {
        Hizamakura2 game = launch();
        // onLowMemory must show a dialog titled LOW MEMORY whose negative button, CLOSE, finishes
        // the game once clicked and idled.
        game.onLowMemory();
        AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
        assertEquals("LOW MEMORY", shadowOf(dialog).getTitle());
        Button close = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("CLOSE", close.getText().toString());
        close.performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void postDestroyFinishes() {
        Hizamakura2 game = launch();
        Hizamakura2.postDestroy();
        // postDestroy finishes the activity at once, with no idle needed.
        assertTrue(game.isFinishing());
    }
}
