/*
 * Bridges a native game object to a Google Mobile Ads interstitial. The constructor allocates a
 * native peer whose handle lives in m_instance, and finalize releases it. startRequest and showAd
 * only post work to the Cocos2dx handler, so the ad is created and shown on that handler's thread
 * rather than the caller's. run builds and loads the interstitial with this object as its
 * listener. The load result and the close event are forwarded to native code through
 * didFinishRequest and willContinue.
 */
package com.cytezo.ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cytezo.annotation.Keep;
import com.cytezo.app.AppController;

import org.cocos2dx.lib.Cocos2dxHandler;

import unnamed.ShowAdTask;

@Keep
public final class GoogleInterstitialAd extends AdListener implements Runnable {

    public final native void jni_alloc();
    public final native void jni_dealloc();
    public final native void didFinishRequest(boolean success);
    public final native void willContinue();

    // Handle to the native peer, set by jni_alloc and released by jni_dealloc.
    @Keep
    public long m_instance;

    @Override
    protected final void finalize() throws Throwable {
        // Frees the native peer created by jni_alloc once the collector finalizes this object.
        jni_dealloc();
        super.finalize();
    }

    @Keep
    public GoogleInterstitialAd() {
        jni_alloc();
        interstitialAd = null;
    }

    public InterstitialAd interstitialAd;

    @Keep
    public final void startRequest() {
        final AppController controller = AppController.getController();
        if (controller == null)
            return;

        final Cocos2dxHandler handler = controller.getHandler();
        if (handler == null)
            return;

        // Posts this Runnable so run executes on the handler's thread. If the controller or
        // handler is missing, the request is dropped without a word and didFinishRequest is never
        // called.
        handler.post(this);
    }
    @Override
    public final void run() {
        final AppController controller = AppController.getController();
        if (controller == null)
            return;

        interstitialAd = new InterstitialAd(controller);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(this);

        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Keep
    public final void showAd() {
        final AppController controller = AppController.getController();
        if (controller == null)
            return;
        final Cocos2dxHandler handler = controller.getHandler();
        if (handler == null)
            return;
        handler.post(new ShowAdTask(this));
    }

    @Override
    @Keep
    public final void onAdLeftApplication() {
    }
    @Override
    @Keep
    public final void onAdOpened() {
    }
    @Override
    @Keep
    public final void onAdClosed() {
        willContinue();
    }
    @Override
    @Keep
    public final void onAdFailedToLoad(int errorCode) {
        didFinishRequest(false);
    }
    @Override
    @Keep
    public final void onAdLoaded() {
        didFinishRequest(true);
    }
}
