// Plain stand-in for the cocos2d-x engine's activity: only what AppController uses.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context sContext;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;
    protected Cocos2dxHandler mHandler;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        mHandler = new Cocos2dxHandler();
        init();
    }

    /**
     * Empty here; cocos2d-x's init builds the layout and the GL view.
     */
    public void init() {
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGLSurfaceView = null;
        mHandler = null;
    }
}
