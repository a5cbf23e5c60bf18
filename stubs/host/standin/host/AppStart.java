/*
 * Starts the app here: the game server stand-in on this machine, then the real AndroidLauncher on
 * the Robolectric device stand-in, pointed at that server. The app's log goes to
 * target/surefire-reports/standin.host.AppStart-output.txt.
 * Run with: mvn test -Dtest=AppStart [-Dstart.seconds=N]
 */
package standin.host;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        GameServer server = GameServer.start(0);
        System.setProperty("paintthewall.api", server.baseURL());
        Device device = Device.start();
        Gdx.app.log("AppStart", "showing " + device.activity.getGraphics().getWidth() + "x"
                + device.activity.getGraphics().getHeight() + ", screen " + com.zaldelio.paintthewall.PaintTheWallGame.shared.getScreen().getClass().getSimpleName());
        device.framesFor(Long.getLong("start.seconds", 10) * 1000);
        server.stop();
    }
}
