/*
 * Robolectric tests that launch the game, call its static ad methods, and then run the main looper
 * so posted work is done before checking the root layout's children. They cover the interstitial,
 * the Suzya banner, the Nend banner and the Mobile Ads banner. The banners' paused flags show
 * whether pause and resume reach them along with the activity's own.
 */
package com.cytezo.hizamakura2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.cytezo.ad.GoogleInterstitialAd;
import com.cytezo.ad.SuzyaAd;
import com.google.android.gms.ads.AdView;

import java.util.function.BooleanSupplier;

import net.nend.android.NendAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<Hizamakura2> launch;
    private RelativeLayout root;

    @Before
    public void launch() {
        // setup runs create, start, postCreate, resume and visible, so each test begins with a
        // resumed activity that already holds its root layout.
        launch = Robolectric.buildActivity(Hizamakura2.class).setup();
        root = launch.get().getRootLayout();
    }

    private static void idle() {
        // Runs every task queued on the main looper so far; without it, assertions would see the
        // state from before the ad calls posted their work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first root child of the type, or null when there is none; the Nend test relies
     * on that null before its first show.
     */
    private <T extends View> T child(Class<T> type) {
        for (int i = 0; i < root.getChildCount(); ++i) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    /**
     * getRule gives RelativeLayout.TRUE when the rule is set and 0 when it isn't.
     */
    private static int rule(View view, int verb) {
        return ((RelativeLayout.LayoutParams)view.getLayoutParams()).getRule(verb);
    }

    /**
     * Pausing must set the flag and resuming must clear it, which shows the game forwards both
     * lifecycle calls to the banner.
     */
    private void assertPausedAndResumedWithTheActivity(BooleanSupplier paused) {
        launch.pause();
        assertTrue(paused.getAsBoolean());
        launch.resume();
        assertFalse(paused.getAsBoolean());
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        GoogleInterstitialAd ad = new GoogleInterstitialAd();
        // The constructor must have set a nonzero m_instance.
        assertNotEquals(0, ad.m_instance);
        ad.startRequest();
        idle();
        assertTrue(ad.interstitialAd.isLoaded());

        ad.showAd();
        idle();
        // The shown interstitial is the most recent dialog.
        Dialog placeholder = ShadowDialog.getLatestDialog();
        assertTrue(placeholder.isShowing());
        // Closing calls willContinue in native code, which fails here if it isn't linked.
        placeholder.dismiss();
        idle();
        // After the ad is shown and closed, isLoaded stays false.
        assertFalse(ad.interstitialAd.isLoaded());
    }

    @Test
    public void suzyaBannerShowsOnceAtTheTopCentreAndIsRebuiltAfterHide() {
        int views = root.getChildCount();
        // Two shows before any idle must still add only one banner.
        Hizamakura2.showSuzyaAd();
        Hizamakura2.showSuzyaAd();
        idle();
        assertEquals(views + 1, root.getChildCount());
        SuzyaAd banner = child(SuzyaAd.class);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getDrawable());
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.CENTER_HORIZONTAL));
        // performClick returns true only when a click listener ran, so the banner reacts to taps.
        assertTrue(banner.performClick());

        Hizamakura2.hideSuzyaAd();
        idle();
        // hide must detach the banner and leave it GONE.
        assertNull(banner.getParent());
        assertEquals(View.GONE, banner.getVisibility());
        Hizamakura2.showSuzyaAd();
        idle();
        // A show after a hide builds a new banner rather than attaching the old one again.
        assertNotSame(banner, child(SuzyaAd.class));
    }

    @Test
    public void nendBannerShowsAtItsOffsetMovesHidesAndPauses() {
        // There is no Nend banner before the first show, since it is built lazily.
        assertNull(child(NendAdView.class));
        Hizamakura2.showNendAd(10, 20);
        idle();
        NendAdView banner = child(NendAdView.class);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)banner.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(View.VISIBLE, banner.getVisibility());
        int views = root.getChildCount();
        // A second show with new offsets must move the same banner and add no view.
        Hizamakura2.showNendAd(30, 40);
        idle();
        assertEquals(views, root.getChildCount());
        assertEquals(40, ((RelativeLayout.LayoutParams)banner.getLayoutParams()).topMargin);

        Hizamakura2.hideNendAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertPausedAndResumedWithTheActivity(() -> banner.paused);
    }

    @Test
    public void mobileAdsBannerShowsHidesAndFollowsTheActivity() {
        // The Mobile Ads banner exists from launch, GONE and aligned to the bottom.
        AdView banner = child(AdView.class);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, rule(banner, RelativeLayout.ALIGN_PARENT_BOTTOM));
        Hizamakura2.showMobileAds();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        Hizamakura2.hideMobileAds();
        idle();
        assertEquals(View.GONE, banner.getVisibility());

        assertPausedAndResumedWithTheActivity(() -> banner.paused);
        // A full teardown must leave the banner paused, which shows that destroy reached it.
        launch.pause().stop().destroy();
        assertTrue(banner.paused);
    }
}
