/*
 * Concrete game activity that loads the native "content" library. It holds the ad managers, the
 * banner, the progress dialog and the analytics tracker that native code drives through static
 * methods. Each static method looks up the activity through getController. For the ad fields, it
 * works under the activity's lock, the same lock onDestroy holds while onDestroyProperly clears
 * them. The ad managers are created in onPostCreate, paused and resumed with the activity, and
 * released in onDestroyProperly. The tracker is chosen by locale in onStart and dropped in onStop.
 */
package com.cytezo.hizamakura2;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.cytezo.ad.SuzyaAd;
import com.cytezo.annotation.Keep;
import com.cytezo.app.AppController;

import java.util.Locale;

import unnamed.DismissProgressTask;
import unnamed.MobileAdsManager;
import unnamed.NendAdManager;
import unnamed.ShowProgressTask;

@Keep
public final class Hizamakura2 extends AppController {
    static {
        // Loaded when the class is initialised, before any instance exists that could call the
        // native methods declared in this hierarchy.
        System.loadLibrary("content");
    }
    protected NendAdManager nendAd;
    @Keep
    public static void showNendAd(final int offsetX, final int offsetY) {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            // Calls made before onPostCreate or after onDestroyProperly find a null manager and do
            // nothing.
            if (controller.nendAd != null) {
                controller.nendAd.show(offsetX, offsetY);
            }
        }
    }
    @Keep
    public static void hideNendAd() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            if (controller.nendAd != null) {
                controller.nendAd.hide();
            }
        }
    }

    protected MobileAdsManager mobileAds;
    @Keep
    public static void showMobileAds() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            if (controller.mobileAds != null) {
                controller.mobileAds.show();
            }
        }
    }
    @Keep
    public static void hideMobileAds() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            if (controller.mobileAds != null) {
                controller.mobileAds.hide();
            }
        }
    }

    @Keep
    public static void postDestroy() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        controller.finish();
    }

    protected SuzyaAd suzyaAd;
    @Keep
    public static void showSuzyaAd() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            // Created on the first show. hideSuzyaAd drops the reference, so the next show builds
            // a fresh view.
            if (controller.suzyaAd == null) {
                controller.suzyaAd = new SuzyaAd(controller);
            }
            controller.suzyaAd.show();
        }
    }
    @Keep
    public static void hideSuzyaAd() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        synchronized (controller) {
            if (controller.suzyaAd != null) {
                controller.suzyaAd.hide();
                controller.suzyaAd = null;
            }
        }
    }

    public Dialog progressDialog;
    @Keep
    public static void showProgressIndicator() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        // Both progress methods only post tasks to the Cocos2dx handler, so the dialog is handled
        // by the posted task rather than on the calling thread.
        controller.getHandler().post(new ShowProgressTask(controller));
    }
    @Keep
    public static void dismissProgressIndicator() {
        Hizamakura2 controller = (Hizamakura2)AppController.getController();
        controller.getHandler().post(new DismissProgressTask(controller));
    }

    protected static Tracker tracker;
    public static Tracker getTracker() {
        return tracker;
    }
    @Override
    protected final void onStart() {
        super.onStart();
        GoogleAnalytics instance = GoogleAnalytics.getInstance(this);
        // The tracker is static and kept until onStop, so it is chosen only on the first start
        // after each stop.
        if (tracker == null) {
            Locale locale = getApplicationContext().getResources().getConfiguration().locale;
            // Simplified Chinese locales (zh_CN) and traditional ones (zh_TW) map to the same
            // property id, and every other locale maps to the other one. Matching is exact, so
            // ja_JP and even zh_HK take the last branch.
            if (
                    Locale.SIMPLIFIED_CHINESE.equals(locale) ||
                    Locale.CHINA.equals(locale) ||
                    Locale.PRC.equals(locale)
                    ) {
                tracker = instance.newTracker("UA-00000000-2");
            }
            else if (
                    Locale.TRADITIONAL_CHINESE.equals(locale) ||
                    Locale.TAIWAN.equals(locale)
                    ) {
                tracker = instance.newTracker("UA-00000000-2");
            }
            else {
                tracker = instance.newTracker("UA-00000000-1");
            }
        }
        instance.reportActivityStart(this);
    }
    @Override
    protected final void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        // Clearing the static tracker makes the next onStart choose it again, which picks up any
        // locale change made while the activity was stopped.
        tracker = null;
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mobileAds = new MobileAdsManager();
        mobileAds.create();
        nendAd = new NendAdManager();
    }
    @Override
    public final void onPause() {
        // Ad managers are paused before the base onPause and resumed after the base onResume, so
        // they only run while the activity is active.
        if (nendAd != null) {
            nendAd.pause();
        }
        if (mobileAds != null) {
            mobileAds.pause();
        }
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (mobileAds != null) {
            mobileAds.resume();
        }
        if (nendAd != null) {
            nendAd.resume();
        }
    }
    @Override
    public final void onDestroyProperly() {
        if (nendAd != null) {
            // NendAdManager gets no teardown call here and only its reference is dropped, while
            // mobileAds is destroyed first.
            nendAd = null;
        }
        if (mobileAds != null) {
            mobileAds.destroy();
            mobileAds = null;
        }

        progressDialog = null;
    }
}
