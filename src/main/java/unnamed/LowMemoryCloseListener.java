/*
 * Dialog click listener that ends the game's activity by calling finish on the controller.
 */
package unnamed;

import android.content.DialogInterface;

import com.cytezo.app.AppController;

/**
 * CLOSE on the low-memory dialog closes the game.
 */
public final class LowMemoryCloseListener implements DialogInterface.OnClickListener {
    private final AppController controller;

    public LowMemoryCloseListener(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both dialog and which are ignored, so any button it is attached to finishes the
        // activity.
        controller.finish();
    }
}
