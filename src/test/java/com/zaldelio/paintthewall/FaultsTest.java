/*
 * Drives the whole app end to end on a Robolectric-run device through the Ui helper. It checks
 * behaviour that spans screens: challenge results and paging, date formatting, stacked alerts and
 * loadings, image downloads, round images, the spiral board animation, level progression, options
 * and the rate prompt. The challenge tests first start a local GameServer, put its address in the
 * paintthewall.api system property and post challenges as another account, all before
 * Device.start. Several tests call screen methods by reflection, and the tests read app state
 * through Dependency.shared.
 */
package com.zaldelio.paintthewall;

import android.app.AlertDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.sun.net.httpserver.HttpServer;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.actors.BlockActor;
import com.zaldelio.paintthewall.actors.CircleImage;
import com.zaldelio.paintthewall.actors.LoadingAnimatedImage;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.flows.BuildersFactory;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloader;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloaderListener;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;
import com.zaldelio.paintthewall.managers.animations.SpiralGameBoardAnimationManager;
import com.zaldelio.paintthewall.models.Level;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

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

    /**
     * Only the tests that go through startWithChallenges create a server. The others leave this
     * field null, which is why stopServer checks it.
     */
    private GameServer server;
    private Device device;
    private Ui ui;

    /**
     * JUnit runs this after every test, so the server is stopped even when an assertion has
     * already failed.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void leavingResultsOfAWonChallengeByHomeClearsItButRetryKeepsIt() throws Exception {
        // One challenge is posted, and the playthrough below must win it by tapping the block in
        // row 1.
        startWithChallenges(1, "1\n1\n1\n0");
        loginAndOpenChallenges();
        playFirstChallengeTappingRow(1);
        // Retry replays the same challenge, so the repository must still hold it as the current
        // challenge.
        ui.tap(ui.withTexture(TexturesProvider.resultRetry()));
        assertTrue(ui.shows("GameScreen"));
        assertNotNull(Dependency.shared.getCurrentChallengeRepository().getCurrentChallenge());
        // A second win from the retry leads back to Results. From there, Home must return to the
        // challenge list and clear the current challenge.
        winTappingRow(1);
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("ChallengesScreen"));
        assertNull(Dependency.shared.getCurrentChallengeRepository().getCurrentChallenge());
    }

    @Test
    public void challengesPagesTurnOnFirstTapAndHaveNoArrowPastTheLastPageOrPastAShorterList() throws Exception {
        // Four challenges fit on a single page, so the list opens with no right arrow.
        startWithChallenges(4, "0");
        loginAndOpenChallenges();
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
        // Four more challenges bring the total to eight. The Most popular tab reloads them, and
        // the test waits up to 5000 ms until all eight views exist.
        seedChallenges(4, "0");
        ui.tap(ui.withText("Most popular"));
        assertTrue(device.framesUntil(() -> ui.all(PublicChallengeView.class).size() == 8, 5000));
        // One tap must turn the page. The 700 ms of frames let the slide finish, after which the
        // page container sits a full page of 100 units to the left.
        ui.tap(ui.withTexture(TexturesProvider.levelArrowRight()));
        device.framesFor(700);
        float unit = Dependency.shared.getGameScreenConfiguration().unit();
        assertEquals(-100 * unit, ui.all(PublicChallengeView.class).get(0).getParent().getX(), 0.01f);
        // With eight challenges the second page is the last one, so no right arrow remains.
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));
        // Switching to Most recent keeps the turned page: a left arrow shows, and there is still
        // no right arrow.
        ui.tap(ui.withText("Most recent"));
        device.framesFor(500);
        assertNotNull(ui.withTexture(TexturesProvider.levelArrowLeft()));
        assertNull(ui.withTexture(TexturesProvider.levelArrowRight()));

        // A four-item list is built by hand and passed straight to the screen's setupChallenges,
        // with no server round trip. This checks that a shorter list resets the paging.
        ArrayList<Challenge> shorter = new ArrayList<>();
        for (int id = 1; id <= 4; id++) {
            shorter.add(new Challenge(id, "author", "0", server.baseURL() + "/images/challenge_" + id + ".png", 1, 5, 0, 0, ""));
        }
        Method setupChallenges = ui.screen().getClass().getMethod("setupChallenges", ArrayList.class);
        setupChallenges.setAccessible(true);
        setupChallenges.invoke(ui.screen(), shorter);
        // One frame lets the rebuilt list lay out before its position is read. The page container
        // must then be back at x = 0 with no left arrow.
        device.frame();
        assertEquals(0, ui.all(PublicChallengeView.class).get(0).getParent().getX(), 0.01f);
        assertNull(ui.withTexture(TexturesProvider.levelArrowLeft()));
    }

    @Test
    public void dateUtilsShowHundredthsAndReadEnglishServerDatesInAnyLocale() {
        // 61 234 ms is 1 minute, 1 second and 234 ms. Two fraction digits are kept, so it reads
        // 01:01.23.
        assertEquals("01:01.23", DateUtils.getFormattedTimeFromMillis(61_234));
        // The default locale is swapped to Spanish and restored in finally, so later tests see the
        // original locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            // The expected text uses the same MMM dd yyyy pattern under the Spanish default. The
            // English server string must therefore be parsed whatever the locale, and the result
            // formatted in the default locale.
            String expected = new SimpleDateFormat("MMM dd yyyy").format(new Date(1_797_415_200_000L));
            assertEquals(expected, DateUtils.appDateStringFromServerDateString("Wed, 16 Dec 2026 10:00:00 GMT"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void stackedErrorAlertsAndLoadingsAllCloseAndEachNewBlurFreesTheLastOne() throws Exception {
        device = Device.start();
        ui = new Ui(device);
        // Level selection is the screen that has showNotAvailableLevel, which is called twice by
        // reflection to stack two error alerts.
        ui.tap(ui.withText("Play now"));
        assertTrue(ui.shows("LevelSelectionScreen"));
        Method showNotAvailableLevel = ui.screen().getClass().getMethod("showNotAvailableLevel");
        showNotAvailableLevel.setAccessible(true);
        showNotAvailableLevel.invoke(ui.screen());
        // The blurred screenshot behind the first alert is kept so the test can check what happens
        // to it when the second alert makes its own blur.
        Texture firstBlur = TexturesProvider.blurredScreenshot;
        showNotAvailableLevel.invoke(ui.screen());
        // A texture handle of 0 means the first blur's GL texture was disposed once the second
        // blur replaced it.
        assertEquals(0, firstBlur.getTextureObjectHandle());
        assertNotNull(ui.withText(LocalizationKey.Error.stringValue().toUpperCase()));
        // Two OK taps must close both stacked alerts, leaving no unavailable message on screen.
        ui.tap(ui.withText(LocalizationKey.Ok.stringValue().toUpperCase()));
        ui.tap(ui.withText(LocalizationKey.Ok.stringValue().toUpperCase()));
        assertNull(ui.withText(LocalizationKey.UnavailableErrorMessage.stringValue()));

        // Two loadings are shown and only one hide follows, yet no loading image may remain.
        ui.screen().showLoading();
        ui.screen().showLoading();
        ui.screen().hideLoading();
        assertTrue(ui.all(LoadingAnimatedImage.class).isEmpty());
    }

    @Test
    public void imageDownloadsFailOnOversizedOrUndecodableBodiesAndCacheHitsKeepTheirSize() throws Exception {
        device = Device.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 128 x 64 PNG is encoded once and serves as the valid body.
        ImageIO.write(new BufferedImage(128, 64, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // /large returns 300 KiB of zero bytes, /text returns a body that is not an image, and
            // every other path returns the PNG.
            byte[] body = path.equals("/large") ? new byte[300 * 1024] : path.equals("/text") ? "no image".getBytes() : png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        images.start();
        try {
            String base = "http://127.0.0.1:" + images.getAddress().getPort();
            // The oversized body and the undecodable body must both end in didFail.
            assertEquals("failed", download(base + "/large"));
            assertEquals("failed", download(base + "/text"));
            // The same URL is requested twice, and the second answer, per the test's name a cache
            // hit, must still report 128x64.
            assertEquals("128x64", download(base + "/image.png"));
            assertEquals("128x64", download(base + "/image.png"));
        } finally {
            images.stop(0);
        }
    }

    /** Downloads through the app's downloader and tells the region's size, or "failed". */
    private String download(String url) {
        // The one-slot array lets the anonymous listener write the result that the helper returns.
        String[] result = new String[1];
        new ImageURLDownloader().getTextureRegionFromURL(url, new ImageURLDownloaderListener() {
            @Override
            public void didSuccess(TextureRegion region) {
                result[0] = region.getRegionWidth() + "x" + region.getRegionHeight();
            }

            @Override
            public void didFail() {
                result[0] = "failed";
            }
        });
        // Frames are pumped until a callback fires or 5000 ms pass. On timeout the helper returns
        // null, which fails the caller's assertEquals.
        device.framesUntil(() -> result[0] != null, 5000);
        return result[0];
    }

    @Test
    public void circleImageRoundsFileTexturesAndLeavesABorrowedPixmapAlive() {
        device = Device.start();
        CircleImage fromFile = new CircleImage();
        // A texture loaded from a file must still give the image a drawable after rounding.
        fromFile.setDrawable(new TextureRegionDrawable(TexturesProvider.logo()));
        assertNotNull(fromFile.getDrawable());
        // The 4 x 8 pixmap belongs to the test. CircleImage must not dispose it while building its
        // round version.
        Pixmap pixmap = new Pixmap(4, 8, Pixmap.Format.RGBA8888);
        new CircleImage().setDrawable(new TextureRegionDrawable(new Texture(pixmap)));
        assertFalse(pixmap.isDisposed());
    }

    @Test
    public void spiralAnimationBlackensEveryCellOfOddAndWideBoards() {
        device = Device.start();
        // Each pair is {rows, columns}: a 3 x 3 board with odd sides and a 2 x 6 board that is
        // wider than it is tall.
        for (int[] size : new int[][]{{3, 3}, {2, 6}}) {
            ArrayList<BlockActor> blocks = new ArrayList<>();
            for (int i = 0; i < size[0] * size[1]; i++) {
                // Index i maps to row i / columns and column i % columns. For example, on the 2 x
                // 6 board i = 7 gives row 1, column 1.
                BlockActor block = new BlockActor(0, 0, 1, 1, i / size[1], i % size[1], false);
                block.setBackgroundColor(Color.WHITE);
                blocks.add(block);
            }
            boolean[] finished = new boolean[1];
            SpiralGameBoardAnimationManager spiral = new SpiralGameBoardAnimationManager();
            spiral.setBlockActors(blocks);
            spiral.setBlocksByColumn(size[0]);
            spiral.setBlocksByRow(size[1]);
            spiral.setGameBoardAnimationManagerListener(() -> finished[0] = true);
            spiral.showDeleteBoardAnimation();
            // The listener sets the flag when the delete animation ends. One more frame is then
            // drawn before the test checks that every block turned black.
            assertTrue(device.framesUntil(() -> finished[0], 3000));
            device.frame();
            for (BlockActor block : blocks) {
                assertEquals(Color.BLACK, block.getBackgroundColor());
            }
        }
    }

    @Test
    public void recolouringALoneLastBlockCompletesTheLevel() throws Exception {
        // A single challenge is posted, and winTappingRow asserts ResultsScreen. The test passes
        // only if tapping the block in row 1 completes the challenge.
        startWithChallenges(1, "0\n1\n0");
        loginAndOpenChallenges();
        playFirstChallengeTappingRow(1);
    }

    @Test
    public void levelSelectionShowsTheRatePromptAfterFiveWonLevels() {
        device = Device.start();
        ui = new Ui(device);
        // Five won levels are enough for the rate prompt to appear when level selection opens.
        for (int levelNumber = 1; levelNumber <= 5; levelNumber++) {
            Dependency.shared.getLevelManager().setLevelAsWon(levelNumber);
        }
        ui.tap(ui.withText("Play now"));
        assertTrue(ui.shows("LevelSelectionScreen"));
        // One frame lets the prompt, an Android AlertDialog, appear before ShadowAlertDialog is
        // asked for the latest dialog.
        device.frame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Rate Paint the Wall", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void optionsScreenTogglesTrianglesAndGoesBackHome() {
        device = Device.start();
        ui = new Ui(device);
        // Options is opened by building the home router and calling showOptions directly, not
        // through a button.
        BuildersFactory.homeBuilder().build().showOptions();
        assertTrue(ui.shows("OptionsScreen"));
        TextButton.TextButtonStyle style = ((TextButton) ui.withText("Back")).getStyle();
        // Both up and down drawables are set and differ, so a pressed button looks different.
        assertTrue("the buttons show as shapes that change when pressed", style.up != null && style.down != null && style.up != style.down);
        // Disabling triangles must clear the setting and relabel the button to Enable triangles.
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
        // At the starting difficulty there is no left arrow. One right tap must show the medium
        // icon and bring a left arrow back.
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
        // 1200 ms of frames pass before tile 36 is tapped by its label.
        device.framesFor(1200);
        ui.tap(ui.withText("36"));
        assertTrue(ui.shows("GameScreen"));
        device.framesFor(600);
        ui.winCurrentLevel();
        assertTrue(ui.shows("ResultsScreen"));
        ui.tap(ui.withTexture(TexturesProvider.resultNext()));
        assertTrue(ui.shows("GameScreen"));
        // Next from level 36 must load level 37 together with the very palette instance the
        // repository holds for 37.
        Level level = Dependency.shared.getCurrentLevelRepository().getCurrentLevel();
        assertEquals(37, level.getLevelNumber());
        assertSame(Dependency.shared.getPalettesRepository().getPaletteForLevelNumber(37), Dependency.shared.getCurrentLevelRepository().getPalette());
        // A cell must be a blocker exactly when its matrix value is -1.
        for (BlockActor block : ui.all(BlockActor.class)) {
            assertEquals(level.getColorsMatrix()[block.getRow()][block.getColumn()] == -1, block.isBlocker());
        }
    }

    /**
     * The order of steps is: server on a free port, API base URL in the system property, seeded
     * challenges, and only then the device.
     */
    private void startWithChallenges(int count, String matrix) throws Exception {
        server = GameServer.start(0);
        System.setProperty("paintthewall.api", server.baseURL());
        seedChallenges(count, matrix);
        device = Device.start();
        ui = new Ui(device);
    }

    /** Posts challenges as another player, 5 moves each. */
    private void seedChallenges(int count, String matrix) throws Exception {
        // The challenges are posted under the account named author, which is not the player who
        // logs in later.
        String token = Online.accessToken(server, "author");
        for (int i = 0; i < count; i++) {
            Online.createChallenge(server, token, matrix, 5);
        }
    }

    /**
     * Logs in as player, then waits up to 5000 ms for at least one challenge view.
     */
    private void loginAndOpenChallenges() {
        Online.logInWithFacebook(ui, "player");
        assertTrue(device.framesUntil(() -> !ui.all(PublicChallengeView.class).isEmpty(), 5000));
    }

    private void playFirstChallengeTappingRow(int row) {
        // The first challenge opens its preview, and Play challenge starts the game.
        ui.tap(ui.all(PublicChallengeView.class).get(0));
        assertTrue(ui.shows("PreviewChallengeScreen"));
        ui.tap(ui.withText("Play challenge"));
        assertTrue(ui.shows("GameScreen"));
        winTappingRow(row);
    }

    /** Waits for the blurred screenshot Results draws, then taps the block in the row. */
    private void winTappingRow(int row) {
        device.framesFor(700);
        // Every block in the given row is tapped, in list order.
        for (BlockActor block : ui.all(BlockActor.class)) {
            if (block.getRow() == row) {
                ui.tap(block);
            }
        }
        assertTrue(ui.shows("ResultsScreen"));
    }
}
