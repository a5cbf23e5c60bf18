/*
 * Launches the app once on a Robolectric-run device and checks the activity's view layout and its
 * first screen.
 */
package com.zaldelio.paintthewall;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Device;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherLaysOutGameViewAndBannerThenShowsHome() {
        Device device = Device.start();
        // The content view's first child is the app's own layout. The game's GL view must come
        // first inside it and the ad banner second.
        ViewGroup layout = (ViewGroup) ((ViewGroup) device.activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        assertTrue(new Ui(device).shows("HomeScreen"));
    }
}
