/*
 * Runnable that starts an ACTION_VIEW intent for its address from the controller, letting the
 * system pick the app that opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.cytezo.app.AppController;

/**
 * Opens an address in a viewer.
 */
public class UrlLauncherTask implements Runnable {
    private final String url;

    public UrlLauncherTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // If no installed app handles the address, startActivity throws ActivityNotFoundException
        // out of run.
        AppController.getController().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
