/*
 * Base Cocos2d-x activity that builds the screen layout and owns the payment helper. It also
 * exposes static entry points for native code, which reach the activity through getController.
 * init stacks the GL surface and a full-screen StretchViewGroup inside one RelativeLayout.
 * rootLayout, stretchLayout and payments are read and cleared under the activity's own lock. URL
 * and Twitter launches are posted to the Cocos2dx handler, and onDestroy runs the native
 * termination hooks around the subclass's onDestroyProperly and the release of these fields.
 */
package com.cytezo.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cytezo.annotation.Keep;
import com.cytezo.sell.PaymentHelper;
import com.cytezo.view.StretchViewGroup;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHandler;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

import unnamed.LowMemoryCloseListener;
import unnamed.TwitterLauncherTask;
import unnamed.UrlLauncherTask;

@Keep
public abstract class AppController extends Cocos2dxActivity {

    public static AppController getController() {
        // The cast relies on the running Cocos2dx context being this activity; any other context
        // type throws ClassCastException.
        return (AppController)AppController.getContext();
    }

    protected native void applicationDidTerminate();
    protected native void applicationWillTerminate();
    protected native boolean applicationDidReceiveMemoryWarning();

    public static Point getDisplaySize() {
        Point result = new Point();
        WindowManager manager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Display.getSize needs API 13 or later, so older devices use the width and height getters
        // instead. Both paths give the default display's size in pixels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            result.set(display.getWidth(), display.getHeight());
        }
        else {
            display.getSize(result);
        }
        return result;
    }

    protected RelativeLayout rootLayout;
    public final RelativeLayout getRootLayout() {
        // Reads under the same lock onDestroy holds while it nulls the field, so a caller sees
        // either the layout or null.
        synchronized (this) {
            return rootLayout;
        }
    }
    protected StretchViewGroup stretchLayout;
    public final StretchViewGroup getStretchLayout() {
        synchronized (this) {
            return stretchLayout;
        }
    }
    public final Cocos2dxGLSurfaceView getGLSurfaceView() {
        return mGLSurfaceView;
    }
    public final Cocos2dxHandler getHandler() {
        return mHandler;
    }

    protected PaymentHelper payments;

    @Keep
    public static PaymentHelper paymentHelper() {
        AppController controller = getController();
        synchronized (controller) {
            return controller.payments;
        }
    }

    @Keep
    public static void launchUrl(final String url) {
        final AppController controller = getController();
        synchronized (controller) {
            controller.mHandler.post(new UrlLauncherTask(url));
        }
    }
    @Keep
    public static void launchTwitter(final String nick) {
        final AppController controller = getController();
        synchronized (controller) {
            controller.mHandler.post(new TwitterLauncherTask(nick));
        }
    }
    @Keep
    public static String pathForDatabase(final String name) {
        final StringBuilder buf = new StringBuilder();
        final AppController controller = getController();
        try {
            final File databasePath = controller.getDatabasePath(name);
            final File parentDir = databasePath.getParentFile();
            // The parent folder is created if it is absent, so the returned path can be opened at
            // once. Any exception leaves buf empty.
            if (!parentDir.exists()) {
                parentDir.mkdirs();
            }
            buf.append(databasePath.getPath());
        } catch (Exception e) {
        }
        // Fallback when the lookup failed: the app data path is built by hand. For example, name
        // "save.db" with package p gives /data/data/p/databases/save.db.
        if (buf.length() <= 0) {
            buf.append("/data/data/");
            buf.append(controller.getPackageName());
            buf.append("/databases/");
            buf.append(name);
        }
        return buf.toString();
    }

    @Override
    public void init() {
        mGLSurfaceView = onCreateView();
        mGLSurfaceView.setId(1);
        // Requests an OpenGL ES 2.0 context, which must be set before the renderer is attached on
        // the next line.
        mGLSurfaceView.setEGLContextClientVersion(2);
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        rootLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(mGLSurfaceView, params);
        stretchLayout = new StretchViewGroup(this);
        // Added after the GL surface, so it is drawn above it and fills the whole root layout.
        rootLayout.addView(stretchLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The payment helper gets the first chance at each activity result. Only results it does
        // not consume reach the base class.
        if (payments.handleActivityResult(requestCode, resultCode, data))
            return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.onDestroy(this);
        }
        // Native hooks bracket the cleanup. applicationWillTerminate runs before
        // Cocos2dxHelper.end and the locked release, and applicationDidTerminate runs after the
        // fields are cleared but before the base class destroys the activity.
        applicationWillTerminate();
        Cocos2dxHelper.end();
        synchronized (this) {
            onDestroyProperly();
            if (stretchLayout != null) {
                stretchLayout.removeAllViews();
                stretchLayout = null;
            }
            if (rootLayout != null) {
                rootLayout.removeAllViews();
                rootLayout = null;
            }
            if (payments != null) {
                payments.dispose();
                payments = null;
            }
        }
        applicationDidTerminate();
        super.onDestroy();
        // Asks the runtime to collect and finalize released objects. This runs finalize methods
        // such as the one that frees an interstitial's native peer.
        System.gc();
        System.runFinalization();
    }

    public abstract void onDestroyProperly();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created only after the base onPostCreate, so payments is null before this point.
        payments = new PaymentHelper(this);
        payments.query_CHECK_BILLING_SUPPORTED();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onLowMemory() {
        // Native code is notified before the dialog appears; its boolean result is not used.
        applicationDidReceiveMemoryWarning();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("LOW MEMORY");
        builder.setMessage("Please free up memory.");
        builder.setNegativeButton("CLOSE", new LowMemoryCloseListener(this));
        builder.setCancelable(true);
        builder.create().show();
    }
}
