package com.zaldelio.paintthewall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.actors.BlockActor;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.models.Level;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.host.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaultsTest {

    private GameServer server;
    private Device device;
    private Ui ui;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void leavingResultsOfAWonChallengeByHomeClearsItButRetryKeepsIt() {
        startWithChallenges(1, "1\\n1\\n1\\n0");
        loginAndOpenChallenges();
        playFirstChallengeTappingRow(1);
        ui.tap(ui.withTexture(TexturesProvider.resultRetry()));
        assertTrue(ui.shows("GameScreen"));
        assertNotNull(Dependency.shared.getCurrentChallengeRepository().getCurrentChallenge());
        winTappingRow(1);
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        assertNull(Dependency.shared.getCurrentChallengeRepository().getCurrentChallenge());
    }

    @Test
    public void challengesPagesTurnOnFirstTapAndHaveNoArrowPastTheLastPage() {
        startWithChallenges(4, "0");
        loginAndOpenChallenges();
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
        seedChallenges(4, "0");
        ui.tap(ui.withText("Most popular"));
        assertTrue(device.framesUntil(() -> ui.all(PublicChallengeView.class).size() == 8, 5000));
        ui.tap(ui.withTexture(TexturesProvider.levelArrowRight()));
        device.framesFor(700);
        float unit = Dependency.shared.getGameScreenConfiguration().unit();
        assertEquals(-100 * unit, ui.all(PublicChallengeView.class).get(0).getParent().getX(), 0.01f);
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
        ui.tap(ui.withText("Most recent"));
        device.framesFor(500);
        assertNotNull(ui.withTexture(TexturesProvider.levelArrowLeft()));
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
    }

    @Test
    public void formattedTimeShowsHundredths() {
        assertEquals("01:01.23", DateUtils.getFormattedTimeFromMillis(61_234));
    }

    @Test
    public void recolouringALoneLastBlockCompletesTheLevel() {
        startWithChallenges(1, "0\\n1\\n0");
        loginAndOpenChallenges();
        playFirstChallengeTappingRow(1);
    }

    @Test
    public void levelSelectionShowsTheRatePromptAfterFiveWonLevels() {
        device = Device.start();
        ui = new Ui(device);
        for (int levelNumber = 1; levelNumber <= 5; levelNumber++) {
            Dependency.shared.getLevelManager().setLevelAsWon(levelNumber);
        }
        ui.tap(ui.withText("Play now"));
        assertTrue(ui.shows("LevelSelectionScreen"));
        device.frame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Rate Paint the Wall", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void optionsScreenTogglesTrianglesAndGoesBackHome() {
        device = Device.start();
        ui = new Ui(device);
        BuildersFactory.homeBuilder().build().showOptions();
        assertTrue(ui.shows("OptionsScreen"));
        ui.tap(ui.withText("Disable triangles"));
        assertFalse(Dependency.shared.getGameConfigurationManager().isTrianglesMode());
        assertNotNull(ui.withText("Enable triangles"));
        ui.tap(ui.withText("Back"));
        assertTrue(ui.shows("HomeScreen"));
    }

    @Test
    public void difficultyHeaderRightArrowRaisesDifficultyToMedium() {
        device = Device.start();
        ui = new Ui(device);
        ui.tap(ui.withText("Play now"));
        assertTrue(ui.shows("LevelSelectionScreen"));
        assertNull(ui.withTexture(TexturesProvider.arrowLeft()));
        ui.tap(ui.withTexture(TexturesProvider.arrowRight()));
        assertNotNull(ui.withTexture(TexturesProvider.difficultyMedium()));
        assertNotNull(ui.withTexture(TexturesProvider.arrowLeft()));
    }

    @Test
    public void nextFromLevel36OpensLevel37WithItsFourColourPalette() {
        device = Device.start();
        ui = new Ui(device);
        for (int levelNumber = 1; levelNumber <= 36; levelNumber++) {
            if (levelNumber != 35) {
                Dependency.shared.getLevelManager().setLevelAsAvailable(levelNumber);
            }
        }
        ui.tap(ui.withText("Play now"));
        assertTrue(ui.shows("LevelSelectionScreen"));
        device.framesFor(1200);
        ui.tap(ui.withText("36"));
        assertTrue(ui.shows("GameScreen"));
        device.framesFor(600);
        ui.winCurrentLevel();
        assertTrue(ui.shows("ResultsScreen"));
        ui.tap(ui.withTexture(TexturesProvider.resultNext()));
        assertTrue(ui.shows("GameScreen"));
        Level level = Dependency.shared.getCurrentLevelRepository().getCurrentLevel();
        assertEquals(37, level.getLevelNumber());
        assertSame(Dependency.shared.getPalettesRepository().getPaletteForLevelNumber(37), Dependency.shared.getCurrentLevelRepository().getPalette());
        for (BlockActor block : ui.all(BlockActor.class)) {
            assertEquals(level.getColorsMatrix()[block.getRow()][block.getColumn()] == -1, block.isBlocker());
        }
    }

    private void startWithChallenges(int count, String matrix) {
        server = GameServer.start(0);
        System.setProperty("paintthewall.api", server.baseURL());
        seedChallenges(count, matrix);
        device = Device.start();
        ui = new Ui(device);
    }

    /** Posts challenges as another player, one column of 3-colour palette cells each, 5 moves. */
    private void seedChallenges(int count, String matrix) {
        String login = post("/v1/login", null, "{\"type\":\"google\",\"token\":\"author\"}");
        String token = login.replaceAll("(?s).*\"access_token\":\"([0-9a-f]+)\".*", "$1");
        for (int i = 0; i < count; i++) {
            post("/v1/level", token, "{\"matrix\":\"" + matrix + "\",\"palette_id\":4,\"movements\":5}");
        }
    }

    private String post(String path, String token, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseURL() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (token != null) {
                connection.setRequestProperty("X-ACCESS-TOKEN", token);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void loginAndOpenChallenges() {
        ui.tap(ui.withText("Challenges"));
        assertTrue(ui.shows("LoginScreen"));
        ui.tap(ui.withText("Continue with Facebook"));
        Intent started = shadowOf(device.activity).getNextStartedActivityForResult().intent;
        shadowOf(device.activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("accessToken", "player"));
        assertTrue(ui.shows("ChallengesScreen"));
        assertTrue(device.framesUntil(() -> !ui.all(PublicChallengeView.class).isEmpty(), 5000));
    }

    private void playFirstChallengeTappingRow(int row) {
        ui.tap(ui.all(PublicChallengeView.class).get(0));
        assertTrue(ui.shows("PreviewChallengeScreen"));
        ui.tap(ui.withText("Play challenge"));
        assertTrue(ui.shows("GameScreen"));
        winTappingRow(row);
    }

    /** Waits for the blurred screenshot Results draws, then taps the block in the row. */
    private void winTappingRow(int row) {
        device.framesFor(700);
        for (BlockActor block : ui.all(BlockActor.class)) {
            if (block.getRow() == row) {
                ui.tap(block);
            }
        }
        assertTrue(ui.shows("ResultsScreen"));
    }
}
