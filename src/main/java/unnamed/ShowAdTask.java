/*
 * Runnable that shows the interstitial held by the given GoogleInterstitialAd only once it has
 * loaded. Otherwise it does nothing, and nothing is queued for later.
 */
package unnamed;

import com.cytezo.ad.GoogleInterstitialAd;

/**
 * Shows the interstitial ad once it has loaded.
 */
public final class ShowAdTask implements Runnable {
    private final GoogleInterstitialAd ad;

    public ShowAdTask(GoogleInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        // The null check comes first because interstitialAd may not have been created yet.
        if (ad.interstitialAd != null && ad.interstitialAd.isLoaded()) {
            ad.interstitialAd.show();
        }
    }
}
