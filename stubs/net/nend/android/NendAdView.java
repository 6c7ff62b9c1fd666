// Plain stand-in for Nend's banner view: a solid 320x50 dp shape once loaded.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdView extends View {
    public boolean paused;

    /**
     * Ignores the spot id and key, which Nend's view uses to fetch ads.
     */
    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int)(320 * density));
        setMinimumHeight((int)(50 * density));
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(0x90, 0x30, 0x90));
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
