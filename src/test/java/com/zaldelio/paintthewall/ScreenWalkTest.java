/*
 * Walks the app through its screens by tapping their buttons as a user would, against a GameServer
 * started before and stopped after each test. The run plays and wins the first level in the list,
 * then visits settings and help. It then logs in to reach the profile, challenge and highscore
 * screens, and finally opens the options screen. After each step it checks which screen shows.
 */
package com.zaldelio.paintthewall;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldelio.paintthewall.actors.LevelButton;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.host.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScreenWalkTest {

    private GameServer server;

    @Before
    public void startServer() {
        server = GameServer.start(0);
        // The API address goes into a system property here, ahead of Device.start() in the test,
        // which starts the app.
        System.setProperty("paintthewall.api", server.baseURL());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void everyScreenOpensThroughTheAppsNavigation() throws Exception {
        // A challenge is created first so that the challenges list has a PublicChallengeView for
        // get(0) at the later step.
        Online.createChallenge(server, Online.accessToken(server, "author"), "01\n10", 2);
        Ui ui = new Ui(Device.start());
        assertTrue(ui.shows("HomeScreen"));

        ui.tap(ui.withText(LocalizationKey.PlayNow.stringValue()));
        assertTrue(ui.shows("LevelSelectionScreen"));
        // Actors are looked up on the current stage only. A missing one gives null or an
        // exception, so the test fails at that tap rather than at a screen check.
        walk(ui, ui.all(LevelButton.class).get(0), "GameScreen");
        ui.device.framesFor(600);
        ui.winCurrentLevel();
        assertTrue(ui.shows("ResultsScreen"));
        walk(ui, ui.withTexture(TexturesProvider.homeButton()), "HomeScreen");
        walk(ui, ui.withTexture(TexturesProvider.settingsButton()), "SettingsScreen");
        walk(ui, ui.withTexture(TexturesProvider.homeButton()), "HomeScreen");
        walk(ui, ui.withTexture(TexturesProvider.infoButton()), "HelpScreen");
        walk(ui, ui.withTexture(TexturesProvider.homeButton()), "HomeScreen");

        Online.logInWithFacebook(ui, "player");
        walk(ui, ui.withTexture(TexturesProvider.profileButton()), "ProfileScreen");
        // Back from the profile leads to the challenges screen, not home.
        walk(ui, ui.withTexture(TexturesProvider.backButton()), "ChallengesScreen");
        walk(ui, ui.withText(LocalizationKey.CreateLevel.stringValue()), "SelectPaletteScreen");
        walk(ui, ui.withTexture(TexturesProvider.backButton()), "ChallengesScreen");
        walk(ui, ui.all(PublicChallengeView.class).get(0), "PreviewChallengeScreen");
        walk(ui, ui.withTexture(TexturesProvider.highscoresButton()), "HighscoresScreen");
        walk(ui, ui.withTexture(TexturesProvider.backButton()), "PreviewChallengeScreen");
        walk(ui, ui.withTexture(TexturesProvider.backButton()), "ChallengesScreen");
        walk(ui, ui.withTexture(TexturesProvider.homeButton()), "HomeScreen");

        // No button is tapped here: a home builder is built and showOptions is posted to the app's
        // render loop, which the frames run by shows then execute.
        Gdx.app.postRunnable(() -> BuildersFactory.homeBuilder().build().showOptions());
        assertTrue(ui.shows("OptionsScreen"));
        assertNotNull(ui.withText("Disable triangles"));
        walk(ui, ui.withText("Back"), "HomeScreen");
    }

    /** Taps the actor, then waits for the screen and its loading to finish. */
    private static void walk(Ui ui, Actor actor, String screenName) {
        ui.tap(actor);
        assertTrue(screenName, ui.shows(screenName));
        Online.untilLoaded(ui);
    }
}
