// Plain stand-in for the cocos2d-x engine's handler: runs posted work on the main thread.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHandler extends Handler {
    public Cocos2dxHandler() {
        super(Looper.getMainLooper());
    }
}
