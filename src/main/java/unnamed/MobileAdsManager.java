/*
 * Owns one Google Mobile Ads banner. create must run first, on the UI thread, once the root layout
 * exists, because every other method uses adView with no null check. show and hide post visibility
 * changes to the controller's handler. pause, resume and destroy call the banner directly and
 * follow the activity's lifecycle.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.cytezo.app.AppController;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Google Mobile Ads banner at the bottom centre of the root layout, hidden until shown.
 */
public final class MobileAdsManager {
    private AdView adView;

    public void create() {
        final AppController controller = AppController.getController();
        adView = new AdView(controller);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The layout is changed directly rather than posted, so create must run on the UI thread
        // after getRootLayout is set.
        controller.getRootLayout().addView(adView, params);
        // Loading starts while the banner is still GONE, so an ad can be ready by the first show.
        adView.loadAd(new AdRequest.Builder().build());
    }
    public void show() {
        setVisibility(View.VISIBLE);
    }
    public void hide() {
        setVisibility(View.GONE);
    }
    private void setVisibility(final int visibility) {
        // Posted tasks run in order, so a show followed by a hide ends with the banner GONE.
        AppController.getController().getHandler().post(() -> adView.setVisibility(visibility));
    }
    public void pause() {
        adView.pause();
    }
    public void resume() {
        adView.resume();
    }
    public void destroy() {
        adView.destroy();
    }
}
