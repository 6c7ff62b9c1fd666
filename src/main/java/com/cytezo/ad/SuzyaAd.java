/*
 * Shows a fixed banner image and reports taps to native code through onClickBanner. Every
 * constructor ends in configure, so the drawable, click listener and clickability are set however
 * the view is built or inflated. addToLayout attaches adView to the controller's root layout at
 * the top centre, and only once.
 */
package com.cytezo.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cytezo.app.AppController;
import com.cytezo.hizamakura2.R;

public final class SuzyaAd extends PseudoAdView implements View.OnClickListener {

    public static native void onClickBanner();

    public SuzyaAd(Context context) {
        super(context);
        configure();
    }
    public SuzyaAd(Context context, AttributeSet attribute) {
        super(context, attribute);
        configure();
    }
    public SuzyaAd(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
        configure();
    }
    private final void configure() {
        setImageResource(R.drawable.suzya_banner);
        setOnClickListener(this);
        setClickable(true);
    }

    @Override
    protected final void addToLayout() {
        final AppController controller = AppController.getController();
        if (controller == null)
            return;
        RelativeLayout layout = controller.getRootLayout();
        if (layout == null)
            return;
        // Scans the root layout's children so adView is never added twice; a repeat call returns
        // before it touches the layout or the visibility.
        final int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            if (adView == layout.getChildAt(i)) {
                return;
            }
        }
        // Wrap-content keeps the banner at its image's size; the rules pin it to the top edge and
        // centre it horizontally over the game view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layout.addView(adView, params);
        setVisibility(View.VISIBLE);
    }
    @Override
    public final void onClick(View view) {
        onClickBanner();
    }
}
