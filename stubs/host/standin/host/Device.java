/*
 * Stand-in for the device that runs the app, not part of it: it starts the real AndroidLauncher
 * under Robolectric and plays the part of the GL thread, calling libGDX's renderer callbacks
 * (surface created, surface changed, frames) that a device's GLSurfaceView would call. Its media
 * player takes every sound file as two seconds long and ready at once.
 */
package standin.host;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.zaldelio.paintthewall.AndroidLauncher;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    static final String GL_VERSION = "OpenGL ES 2.0";
    public static final int WIDTH = 1080;
    public static final int HEIGHT = 1920;

    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? GL_VERSION : null);

    private Device(AndroidLauncher activity) {
        this.activity = activity;
        this.graphics = (AndroidGraphics) activity.getGraphics();
    }

    /**
     * Runs onCreate to its end, then hands the game a surface, which makes libGDX call create().
     */
    public static Device start() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Device device = new Device(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
        device.graphics.onSurfaceCreated(device.gl10, new EGLConfig() { });
        device.graphics.onSurfaceChanged(device.gl10, WIDTH, HEIGHT);
        device.frame();
        return device;
    }

    /**
     * One frame: the Android main looper runs what was posted to it, then libGDX renders.
     */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(gl10);
    }

    /**
     * Renders frames about 60 times a second until the condition holds or the time runs out, and
     * tells which.
     */
    public boolean framesUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(16);
            frame();
        }
        return true;
    }

    public void framesFor(long millis) {
        framesUntil(() -> false, millis);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
