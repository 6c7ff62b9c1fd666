/*
 * Runnable that dismisses the controller's progressDialog and clears the field. When no spinner is
 * up it does nothing.
 */
package unnamed;

import com.cytezo.hizamakura2.Hizamakura2;

/**
 * Dismisses the spinner that ShowProgressTask showed.
 */
public final class DismissProgressTask implements Runnable {
    private final Hizamakura2 controller;

    public DismissProgressTask(Hizamakura2 controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.progressDialog != null) {
            controller.progressDialog.dismiss();
            // Cleared so that the next ShowProgressTask sees null and opens a fresh spinner.
            controller.progressDialog = null;
        }
    }
}
