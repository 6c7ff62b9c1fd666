/*
 * Manages one Nend banner, built lazily on the handler's thread by the first show. That first show
 * adds the banner to the root layout at the given pixel margins and loads it. Later shows only
 * move it and make it VISIBLE. hide, pause and resume do nothing until a banner exists.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.cytezo.app.AppController;

import net.nend.android.NendAdView;

/**
 * Nend banner, made on the first show and placed at an offset from the root layout's top left.
 */
public final class NendAdManager {
    private NendAdView adView;

    public void show(final int offsetX, final int offsetY) {
        final AppController controller = AppController.getController();
        controller.getHandler().post(() -> {
            final RelativeLayout layout = controller.getRootLayout();
            // The root layout is null after teardown, so a show posted at that point is dropped.
            if (layout == null)
                return;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // No alignment rule is added, so the margins count in pixels from the layout's top
            // left; (10, 20) puts the banner 10 px right and 20 px down.
            params.leftMargin = offsetX;
            params.topMargin = offsetY;
            if (adView == null) {
                // Placeholder spot id and API key.
                adView = new NendAdView(controller, 0, "0000000000000000000000000000000000000000");
                layout.addView(adView, params);
                adView.loadAd();
            } else {
                // New params move the existing banner without adding a second view; the test sees
                // the child count unchanged.
                adView.setLayoutParams(params);
            }
            // Needed on both paths because an earlier hide may have set it GONE.
            adView.setVisibility(View.VISIBLE);
        });
    }
    public void hide() {
        AppController.getController().getHandler().post(() -> {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        });
    }
    public void pause() {
        if (adView != null) {
            adView.pause();
        }
    }
    public void resume() {
        if (adView != null) {
            adView.resume();
        }
    }
}
