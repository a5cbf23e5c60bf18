/*
 * Runs the app's online features end to end against a local GameServer, one fresh server per test.
 * Each test first seeds the server through the Online helpers' HTTP calls (logins, challenges,
 * plays), then builds the device with start(), drives the screens through Ui taps and frame loops,
 * and checks either what the screens show or what the server stored. Online.untilLoaded must run
 * before tapping on a screen that fetches data, or the tap can be swallowed.
 */
package com.zaldelio.paintthewall;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.gson.JsonObject;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.actors.CircleImage;
import com.zaldelio.paintthewall.actors.LoadingAnimatedImage;
import com.zaldelio.paintthewall.actors.PaletteItem;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import standin.host.Device;
import standin.server.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OnlineJobsTest {

    /** Colour 1 but for two colour-0 cells, rows 0 and 1 of column 1: one flood with colour 1 wins it. */
    private static final String WINNABLE_MATRIX = "11\n10\n10";

    /**
     * Created in startServer and stopped in stopServer, so server state never leaks between tests;
     * that is why tests can take the first challenge they create to have id 1.
     */
    private GameServer server;
    /**
     * Set only by start(); every helper below that uses ui requires start() to have run in the
     * same test.
     */
    private Ui ui;

    @Before
    public void startServer() {
        server = GameServer.start(0);
        // Set before any test calls start(), so the app built afterwards can find this server's
        // address.
        System.setProperty("paintthewall.api", server.baseURL());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns ui as well as storing it so a test can write Online.logInWithFacebook(start(), ...)
     * in one step.
     */
    private Ui start() {
        ui = new Ui(Device.start());
        return ui;
    }

    @Test
    public void facebookSignInLogsInAndACancelStaysOnLogin() {
        signInCancelledThenAnswered(LocalizationKey.ContinueWithFacebook, "accessToken");
    }

    @Test
    public void googleSignInLogsInAndACancelStaysOnLogin() {
        signInCancelledThenAnswered(LocalizationKey.ContinueWithGoogle, "idToken");
    }

    /** A cancelled sign-in stays on Login with no loading left; one answered with a token logs in. */
    private void signInCancelledThenAnswered(LocalizationKey providerButton, String tokenExtra) {
        start();
        ui.tap(ui.withText(LocalizationKey.Challenges.stringValue()));
        assertTrue(ui.shows("LoginScreen"));
        ui.tap(ui.withText(providerButton.stringValue()));
        Online.answerSignIn(ui, Activity.RESULT_CANCELED, new Intent());
        ui.device.framesFor(200);
        assertTrue(ui.shows("LoginScreen"));
        assertTrue(ui.all(LoadingAnimatedImage.class).isEmpty());

        ui.tap(ui.withText(providerButton.stringValue()));
        Online.answerSignIn(ui, Activity.RESULT_OK, new Intent().putExtra(tokenExtra, "provider-token"));
        assertTrue(ui.shows("ChallengesScreen"));
    }

    @Test
    public void logoutFromProfileGoesHomeAndChallengesAskForLoginAgain() {
        Online.logInWithFacebook(start(), "player");
        ui.tap(ui.withTexture(TexturesProvider.profileButton()));
        assertTrue(ui.shows("ProfileScreen"));
        // Waits for the profile's fetch so the Logout tap is not taken by the loading overlay.
        Online.untilLoaded(ui);
        ui.tap(ui.withText(LocalizationKey.Logout.stringValue()));
        assertTrue(ui.shows("HomeScreen"));
        ui.tap(ui.withText(LocalizationKey.Challenges.stringValue()));
        assertTrue(ui.shows("LoginScreen"));
    }

    @Test
    public void profileShowsNameAvatarAndStats() throws Exception {
        // "player" logs in at the server first, which is why the profile is expected to read
        // "Player 1".
        String player = Online.accessToken(server, "player");
        Online.createChallenge(server, player, WINNABLE_MATRIX, 2);
        Online.play(server, player, 1, 5000);
        // Two plays of challenge 1; the faster 3250 ms is the best time, shown as 00:03.25 (3
        // seconds, 25 hundredths).
        Online.play(server, player, 1, 3250);
        Online.logInWithFacebook(start(), "player");
        ui.tap(ui.withTexture(TexturesProvider.profileButton()));
        assertTrue(ui.shows("ProfileScreen"));
        Online.untilLoaded(ui);
        // The avatar is awaited separately because it can still be missing when the loading
        // overlay is gone.
        assertTrue(ui.device.framesUntil(() -> !ui.all(CircleImage.class).isEmpty(), 5000));
        assertNotNull(ui.withText("Player 1"));
        assertNotNull(ui.withText("Levels completed: 2%"));
        assertNotNull(ui.withText("Created: 1\nPlayed: 2\nBest time: 00:03.25"));
    }

    @Test
    public void challengesListShowsBothOrdersAndPagesWithTheFirstArrowTap() throws Exception {
        String author = Online.accessToken(server, "author");
        // Creates challenges with ids 1 to 5 in order, so each one's movements equal its id plus
        // 10.
        for (int movements = 11; movements <= 15; movements++) {
            Online.createChallenge(server, author, WINNABLE_MATRIX, movements);
        }
        // Challenge 2 gets two plays and challenge 4 one. The newest-first list therefore opens
        // with id 5 (15 movements), and the most-popular list opens with id 2 (12 movements).
        Online.play(server, author, 2, 1000);
        Online.play(server, author, 2, 1000);
        Online.play(server, author, 4, 1000);
        Online.logInWithFacebook(start(), "player");

        assertEquals(15, firstChallengeMovements());
        ui.tap(ui.withTexture(TexturesProvider.backButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        ui.tap(ui.withText(LocalizationKey.MostPopular.stringValue()));
        assertEquals(12, firstChallengeMovements());
        ui.tap(ui.withTexture(TexturesProvider.backButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        Online.untilLoaded(ui);
        PublicChallengeView tile = ui.all(PublicChallengeView.class).get(0);
        // Waits until the tile's region sits on a 512-pixel-tall texture, which the test takes as
        // the downloaded image being in place. Only then is the band position worth checking.
        assertTrue(ui.device.framesUntil(() -> shownBand(tile).getTexture().getHeight() == 512, 5000));
        int bandY = shownBand(tile).getRegionY();
        tile.moveBy(1, 0);
        assertEquals("a moved tile keeps the image's middle band", bandY, shownBand(tile).getRegionY());
        // On the first page there is no left arrow.
        assertNull(ui.withTexture(TexturesProvider.levelArrowLeft()));
        ui.tap(ui.withTexture(TexturesProvider.levelArrowRight()));
        ui.device.framesFor(700);
        // One right-arrow tap plus 700 ms of frames must slide the tiles' container left by 100
        // screen units, within one pixel. The missing right arrow afterwards shows this is the
        // last page.
        assertEquals(-100 * ui.screen().unit, ui.all(PublicChallengeView.class).get(0).getParent().getX(), 1);
        assertNotNull(ui.withTexture(TexturesProvider.levelArrowLeft()));
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
    }

    /** The part of the downloaded image that the tile shows. */
    private static TextureRegion shownBand(PublicChallengeView tile) {
        // Assumes the tile's first child is an Image drawn with a TextureRegionDrawable; any other
        // layout throws ClassCastException here.
        return ((TextureRegionDrawable) ((Image) tile.getChildren().get(0)).getDrawable()).getRegion();
    }

    /** Opens the first tile of the list and returns the movements its preview shows. */
    private int firstChallengeMovements() {
        Online.untilLoaded(ui);
        ui.tap(ui.all(PublicChallengeView.class).get(0));
        assertTrue(ui.shows("PreviewChallengeScreen"));
        // Scans every line of every label, because the movements line can share a label with other
        // text. For example, "Movements: 15" yields 15. The -1 fallback makes the caller's
        // assertEquals fail with a visible value.
        for (Label label : ui.all(Label.class)) {
            for (String line : label.getText().toString().split("\n")) {
                if (line.startsWith(LocalizationKey.Movements.stringValue() + ": ")) {
                    return Integer.parseInt(line.substring(line.indexOf(": ") + 2));
                }
            }
        }
        return -1;
    }

    @Test
    public void createdChallengeIsUploadedWithItsPaintedMatrixAndListed() throws Exception {
        Online.logInWithFacebook(start(), "player");
        ui.tap(ui.withText(LocalizationKey.CreateLevel.stringValue()));
        assertTrue(ui.shows("SelectPaletteScreen"));
        // Confirming before any palette is picked must show the palette error; its OK button is
        // labelled in upper case.
        ui.tap(ui.withText(LocalizationKey.Confirm.stringValue()));
        assertNotNull(ui.withText(LocalizationKey.SelectPaletteError.stringValue()));
        ui.tap(ui.withText(LocalizationKey.Ok.stringValue().toUpperCase()));
        // Palette item 2 is picked so that palette_id 2 can be checked on the upload.
        ui.tap(ui.all(PaletteItem.class).get(2));
        ui.tap(ui.withText(LocalizationKey.Confirm.stringValue()));
        assertTrue(ui.shows("GameScreen"));

        ui.selectColor(1);
        // Paints a single cell, (20, 3), with colour 1; the matrix checks below locate exactly
        // that cell.
        ui.tap(ui.cell(20, 3));
        ui.tap(ui.withTexture(TexturesProvider.doneButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        // One tile in the list means the upload finished and the list was reloaded.
        assertTrue(ui.device.framesUntil(() -> ui.all(PublicChallengeView.class).size() == 1, 5000));

        JsonObject created = Online.challenges(server, Online.accessToken(server, "player")).get(0).getAsJsonObject();
        assertEquals(2, created.get("palette_id").getAsInt());
        String[] rows = created.get("matrix").getAsString().split("\n");
        assertEquals(32, rows.length);
        // The uploaded matrix has 32 rows stored top row first while cell rows count from the
        // bottom, so cell row 20 is string row 31 - 20 = 11. Its fourth character, column 3, is
        // the painted 1.
        assertEquals("0001000000", rows[31 - 20]);
        // Strips every 0 from all rows; one character left proves no other cell was painted.
        assertEquals(1, String.join("", rows).replace("0", "").length());
    }

    @Test
    public void playingAChallengeToTheEndPostsTheResultAndBackFromPreviewClearsIt() throws Exception {
        Online.createChallenge(server, Online.accessToken(server, "author"), WINNABLE_MATRIX, 2);
        Online.logInWithFacebook(start(), "player");
        openFirstChallenge();
        ui.tap(ui.withTexture(TexturesProvider.backButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        // Leaving the preview with Back must clear the challenge the repository was holding.
        assertNull(Dependency.shared.getCurrentChallengeRepository().getCurrentChallenge());

        openFirstChallenge();
        ui.tap(ui.withText(LocalizationKey.PlayChallenge.stringValue()));
        assertTrue(ui.shows("GameScreen"));
        ui.selectColor(1);
        // Cell (1, 1) is one of the two colour-0 cells, so this single tap is the winning move.
        ui.tap(ui.cell(1, 1));
        assertTrue(ui.shows("ResultsScreen"));
        // The results screen for a challenge offers no Next button.
        assertNull(ui.withTexture(TexturesProvider.resultNext()));
        assertEquals(1, Online.challenges(server, Online.accessToken(server, "player")).get(0).getAsJsonObject()
                .get("times_played").getAsInt());
    }

    private void openFirstChallenge() {
        Online.untilLoaded(ui);
        ui.tap(ui.all(PublicChallengeView.class).get(0));
        assertTrue(ui.shows("PreviewChallengeScreen"));
    }

    @Test
    public void reportSendsTheTypedReasonAndConfirms() throws Exception {
        Online.createChallenge(server, Online.accessToken(server, "author"), WINNABLE_MATRIX, 2);
        Online.logInWithFacebook(start(), "player");
        openFirstChallenge();
        ui.tap(ui.withTexture(TexturesProvider.reportButton()));
        // Types straight into the report dialog's first text field, then sends it with the
        // dialog's action button.
        ui.all(TextField.class).get(0).setText("Offensive drawing");
        ui.tap(ui.withText(LocalizationKey.ReportAlertAction.stringValue()));
        String confirmation = LocalizationKey.ReportAlertConfirmationMessage.stringValue();
        assertTrue(ui.device.framesUntil(() -> ui.withText(confirmation) != null, 5000));

        Field reports = GameServer.class.getDeclaredField("reports");
        reports.setAccessible(true);
        // Reads the server's private reports field by reflection. The closing bracket makes the
        // match end right after the typed reason, so a longer reason would fail.
        assertTrue(reports.get(server).toString().contains("reason=Offensive drawing]"));
    }

    @Test
    public void highscoresListRanksPlayersAndMarksTheOwnRowYellow() throws Exception {
        String author = Online.accessToken(server, "author");
        Online.createChallenge(server, author, WINNABLE_MATRIX, 2);
        // "author" logged in first (Player 1) at 4000 ms; "player" (Player 2) beats them with 2500
        // ms, so Player 2 ranks 1.
        Online.play(server, author, 1, 4000);
        Online.play(server, Online.accessToken(server, "player"), 1, 2500);
        Online.logInWithFacebook(start(), "player");
        openFirstChallenge();
        ui.tap(ui.withTexture(TexturesProvider.highscoresButton()));
        assertTrue(ui.shows("HighscoresScreen"));
        assertTrue(ui.device.framesUntil(() -> ui.withText("Player 2") != null, 5000));

        // Labels are taken in row order: rank, name, time. The rank and time of a row are
        // therefore found at the name's index minus and plus one.
        List<Label> labels = ui.all(Label.class);
        int own = labels.indexOf(ui.withText("Player 2"));
        int other = labels.indexOf(ui.withText("Player 1"));
        assertEquals("1", labels.get(own - 1).getText().toString());
        assertEquals("00:02.50", labels.get(own + 1).getText().toString());
        assertEquals("2", labels.get(other - 1).getText().toString());
        assertEquals(Color.valueOf("F3B96B"), labels.get(own).getStyle().fontColor);
        assertEquals(Color.WHITE, labels.get(other).getStyle().fontColor);
    }
}
