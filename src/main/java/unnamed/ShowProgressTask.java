/*
 * Runnable that opens a spinner on the controller and stores it in progressDialog. Repeated runs
 * therefore leave exactly one spinner for DismissProgressTask to close.
 */
package unnamed;

import android.app.ProgressDialog;

import com.cytezo.hizamakura2.Hizamakura2;

/**
 * Shows a spinner that the player can't cancel, unless one is already up.
 */
public final class ShowProgressTask implements Runnable {
    private final Hizamakura2 controller;

    public ShowProgressTask(Hizamakura2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.progressDialog == null) {
            // The arguments mean no title, no message, indeterminate, and not cancelable.
            controller.progressDialog = ProgressDialog.show(controller, null, null, true, false);
        }
    }
}
