/*
 * Asserts nothing, so it fails only when launch or teardown throws. Its output lists the root
 * children in index order, the order in which they are drawn.
 */
package com.cytezo.hizamakura2;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches the game as Android does, prints the root layout's views and closes it. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ActivityController<Hizamakura2> launch = Robolectric.buildActivity(Hizamakura2.class).setup();
        RelativeLayout root = launch.get().getRootLayout();
        for (int i = 0; i < root.getChildCount(); ++i) {
            System.out.println("root layout: " + root.getChildAt(i));
        }
        // The full teardown makes the destroy path run as well.
        launch.pause().stop().destroy();
    }
}
