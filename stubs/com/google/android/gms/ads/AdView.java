// Plain stand-in for the Google Mobile Ads banner: a solid shape of its ad size once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public final class AdView extends View {
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int)(size.width * density));
        setMinimumHeight((int)(size.height * density));
    }

    /**
     * Ignores the id, unlike Google's AdView, which needs it to load ads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(0x30, 0x90, 0x30));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        // A destroyed banner stays paused.
        paused = true;
    }
}
