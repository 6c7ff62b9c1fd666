// Plain stand-in for the cocos2d-x engine's GL view.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    /**
     * Unlike cocos2d-x, this stub does no view setup, such as requesting a GLES 2 context.
     */
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
        setRenderer(renderer);
    }

    public void onDestroy(Activity activity) {
        onPause();
    }
}
