// Plain stand-in for the cocos2d-x engine's helper: the stand-in engine holds nothing to end.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /**
     * Empty here; cocos2d-x's end stops its audio players.
     */
    public static void end() {
    }
}
