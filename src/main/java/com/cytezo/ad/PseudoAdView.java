/*
 * Image view base for the app's own ad banners, placed by a subclass's addToLayout. Both show and
 * hide post their work to the controller's handler, so the two run in the order they were called.
 * An extra show while one is pending, or a hide before any show, leaves addToLayout to decide.
 * Hide detaches adView from whatever parent holds it and sets it GONE, so the next show must
 * attach it again.
 */
package com.cytezo.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytezo.app.AppController;

/**
 * Image view shown as an ad. Hidden until addToLayout attaches it. show and hide run on the UI
 * thread, whichever thread calls them.
 */
public abstract class PseudoAdView extends ImageView {

    // The view that addToLayout places and looks for: the ad view itself.
    protected final View adView = this;
    {
        // An instance initializer runs in all three constructors right after super returns, so a
        // subclass never needs to hide the view itself.
        setVisibility(View.GONE);
    }

    public PseudoAdView(Context context) {
        super(context);
    }
    public PseudoAdView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }
    public PseudoAdView(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
    }

    /**
     * Runs on the handler's thread. It must add adView to a layout and make it VISIBLE, since the
     * view starts GONE and hide leaves it GONE.
     */
    protected abstract void addToLayout();

    public final void show() {
        AppController.getController().getHandler().post(this::addToLayout);
    }
    public final void hide() {
        AppController.getController().getHandler().post(() -> {
            final ViewGroup parent = (ViewGroup)adView.getParent();
            // The parent is null when the view was never attached or is already hidden, so a
            // repeated hide only sets GONE again.
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.setVisibility(View.GONE);
        });
    }
}
