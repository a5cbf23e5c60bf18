package com.zaldelio.paintthewall;

import android.app.AlertDialog;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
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
    public void leavingResultsOfAWonChallengeByHomeClearsItButRetryKeepsIt() throws Exception {
        startWithChallenges(1, "1\n1\n1\n0");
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
    public void challengesPagesTurnOnFirstTapAndHaveNoArrowPastTheLastPage() throws Exception {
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
    public void recolouringALoneLastBlockCompletesTheLevel() throws Exception {
        startWithChallenges(1, "0\n1\n0");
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
        TextButton.TextButtonStyle style = ((TextButton) ui.withText("Back")).getStyle();
        assertTrue("the buttons show as shapes that change when pressed", style.up != null && style.down != null && style.up != style.down);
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

    private void startWithChallenges(int count, String matrix) throws Exception {
        server = GameServer.start(0);
        System.setProperty("paintthewall.api", server.baseURL());
        seedChallenges(count, matrix);
        device = Device.start();
        ui = new Ui(device);
    }

    /** Posts challenges as another player, 5 moves each. */
    private void seedChallenges(int count, String matrix) throws Exception {
        String token = Online.accessToken(server, "author");
        for (int i = 0; i < count; i++) {
            Online.createChallenge(server, token, matrix, 5);
        }
    }

    private void loginAndOpenChallenges() {
        Online.logInWithFacebook(ui, "player");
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
