/*
 * Exercises the offline side of the app on a Robolectric-run device. It covers startup
 * preferences, playing and resetting a level, results, level selection paging, settings, help,
 * sharing, the rate prompt and web links. Each test boots through start, which waits for
 * HomeScreen, then drives screens with the Ui helper and reads app state through
 * Dependency.shared. Members that no getter exposes, such as the music and the sound effects'
 * stream ids, are read by reflection through Ui.field. frameDrawn captures the texture an actor
 * draws by handing it a proxy Batch.
 */
package com.zaldelio.paintthewall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.IntArray;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.actors.AnimatedImage;
import com.zaldelio.paintthewall.actors.BlockActor;
import com.zaldelio.paintthewall.actors.LevelButton;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.navigation.CoreWebRouter;
import com.zaldelio.paintthewall.infrastructure.storage.AppPreferences;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.models.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import standin.host.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineJobsTest {

    private Device device;
    private Ui ui;

    @Test
    public void startupKeepsInstallationIdAndResetsProgressOnlyOnFreshInstallOrUpdateFromBelow1_3() throws Exception {
        // An unlock is seeded in the levels preferences before the first start, so the test can
        // see whether startup wipes it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LEVELS_PREFERENCES", Context.MODE_PRIVATE)
                .edit().putBoolean("level_available_2", true).commit();
        start();
        AppPreferences preferences = new AppPreferences();
        String installationId = preferences.getStringForKey("InstallationIdKey");
        // The stored id must survive a parse and reprint through UUID unchanged, that is, be a
        // canonical UUID string.
        assertEquals(installationId, UUID.fromString(installationId).toString());
        assertEquals("1.3", preferences.getStringForKey("LastAppVersionKey"));
        // The seeded unlock is gone after this first start, so progress was reset.
        assertFalse(levelManager().levelIsAvailable(2));
        assertTrue(music().isPlaying());
        assertEquals(View.VISIBLE, banner().getVisibility());

        // A second start on the same version must keep both the id and the unlock.
        levelManager().setLevelAsAvailable(2);
        start();
        assertEquals(installationId, preferences.getStringForKey("InstallationIdKey"));
        assertTrue(levelManager().levelIsAvailable(2));
        assertTrue(music().isPlaying());

        // An empty id together with last version 1.2 makes this start act as an update from below
        // 1.3. A new id must be stored, progress reset, and 1.3 recorded.
        preferences.setStringForKey("", "InstallationIdKey");
        preferences.setStringForKey("1.2", "LastAppVersionKey");
        start();
        String replacedId = preferences.getStringForKey("InstallationIdKey");
        assertEquals(replacedId, UUID.fromString(replacedId).toString());
        assertNotEquals(installationId, replacedId);
        assertFalse(levelManager().levelIsAvailable(2));
        assertEquals("1.3", preferences.getStringForKey("LastAppVersionKey"));
    }

    @Test
    public void playingALevelFloodsCountsMovesLocksAtTheLimitResetsAndWinningUnlocksTheNext() throws Exception {
        start();
        openLevelSelection();
        openLevel(1);
        // The banner is hidden while a level is being played.
        assertEquals(View.GONE, banner().getVisibility());
        FloatBuffer clearColor = BufferUtils.newFloatBuffer(4);
        Gdx.gl.glGetFloatv(GL20.GL_COLOR_CLEAR_VALUE, clearColor);
        // Index 1 is the green component of the GL clear colour.
        assertEquals("the game keeps its sky-blue background", 206f / 255, clearColor.get(1), 0.001f);
        Level level = Dependency.shared.getCurrentLevelRepository().getCurrentLevel();
        // The first Label on the game screen is the move counter, which starts at the level's
        // limit.
        Label moves = ui.all(Label.class).get(0);
        assertEquals(String.valueOf(level.getMaxNumberOfMovements()), moves.getText().toString());
        Color[] fresh = wall();
        BlockActor cell = ui.all(BlockActor.class).stream().filter(block -> !block.isBlocker()).findFirst().get();
        // The loop runs once per allowed move. movesLeft is the expected counter after each move:
        // a limit of 5 expects 4, 3, 2, 1, 0.
        for (int movesLeft = level.getMaxNumberOfMovements() - 1; movesLeft >= 0; movesLeft--) {
            Color[] before = wall();
            Color oldColor = cell.getBackgroundColor();
            // The texture the cell draws before the move must be disposed (its handle is 0) once
            // the cell is recoloured.
            Texture oldTexture = frameDrawn(cell);
            Color newColor = paintWithoutWinning(cell);
            assertEquals("a recoloured block frees its old texture", 0, oldTexture.getTextureObjectHandle());
            Color[] after = wall();
            // Each cell either keeps its colour or, when it had the tapped cell's old colour,
            // takes the new colour; no other change is allowed.
            for (int i = 0; i < after.length; i++) {
                assertTrue(after[i].equals(before[i]) || before[i].equals(oldColor) && after[i].equals(newColor));
            }
            assertEquals(newColor, cell.getBackgroundColor());
            assertEquals(String.valueOf(movesLeft), moves.getText().toString());
        }
        // At zero moves left the counter's font colour becomes FF5F63.
        assertEquals(Color.valueOf("FF5F63"), moves.getStyle().fontColor);
        Color[] locked = wall();
        // A cell of another colour is tapped past the limit. It must play the blocked sound
        // exactly once and leave the wall unchanged.
        BlockActor otherCell = ui.all(BlockActor.class).stream().filter(block -> !block.isBlocker()
                && !block.getBackgroundColor().equals(cell.getBackgroundColor())).findFirst().get();
        sound("blockedSound").clear();
        ui.tapCell(otherCell);
        assertEquals(1, sound("blockedSound").size);
        assertArrayEquals(locked, wall());

        // Reset restores the full move count and the starting colours.
        ui.tap(ui.withTexture(TexturesProvider.resetButton()));
        assertEquals(String.valueOf(level.getMaxNumberOfMovements()), moves.getText().toString());
        assertArrayEquals(fresh, wall());
        // Home asks whether to discard the level, and the positive answer returns to level
        // selection.
        ui.tap(ui.withTexture(TexturesProvider.gameHomeButton()));
        assertNotNull(ui.withText(LocalizationKey.DiscardLevelAlertTitle.stringValue()));
        ui.tap(ui.withText(LocalizationKey.DiscardLevelAlertPositiveAnswer.stringValue()));
        assertTrue(ui.shows("LevelSelectionScreen"));

        openLevel(1);
        // Winning level 1 must mark it won and unlock level 2.
        winLevel();
        assertTrue(levelManager().levelWasWon(1));
        assertTrue(levelManager().levelIsAvailable(2));
    }

    @Test
    public void resultsShowTimeAndStarsThenRetryNextAndHome() {
        start();
        openLevelSelection();
        openLevel(1);
        winLevel();
        // The time repository holds the elapsed play time shown on Results.
        long elapsed = Dependency.shared.getTimeRepository().currentTime();
        assertNotNull(ui.withText(DateUtils.getFormattedTimeFromMillis(elapsed)));
        // Stars depend on the elapsed time: under 3000 ms gives three, under 10000 ms two,
        // otherwise one. For example, 4500 ms shows two stars.
        assertNotNull(ui.withTexture(elapsed < 3000 ? TexturesProvider.resultThreeStar()
                : elapsed < 10000 ? TexturesProvider.resultTwoStar() : TexturesProvider.resultOneStar()));
        // Results shows the banner, and the last AdView log reports it loaded. The test then waits
        // up to 2000 ms for an interstitial shown log.
        assertEquals(View.VISIBLE, banner().getVisibility());
        List<ShadowLog.LogItem> bannerLogs = ShadowLog.getLogsForTag("AdView");
        assertTrue(bannerLogs.get(bannerLogs.size() - 1).msg.startsWith("banner loaded"));
        assertTrue(device.framesUntil(() -> ShadowLog.getLogsForTag("InterstitialAd").stream()
                .anyMatch(log -> log.msg.startsWith("interstitial shown")), 2000));

        // Retry replays level 1, and Next moves on to level 2 with the palette the repository
        // holds for level 2.
        ui.tap(ui.withTexture(TexturesProvider.resultRetry()));
        assertTrue(ui.shows("GameScreen"));
        assertEquals(1, Dependency.shared.getCurrentLevelRepository().getCurrentLevel().getLevelNumber());
        winLevel();
        ui.tap(ui.withTexture(TexturesProvider.resultNext()));
        assertTrue(ui.shows("GameScreen"));
        assertEquals(2, Dependency.shared.getCurrentLevelRepository().getCurrentLevel().getLevelNumber());
        assertSame(Dependency.shared.getPalettesRepository().getPaletteForLevelNumber(2),
                Dependency.shared.getCurrentLevelRepository().getPalette());
        winLevel();
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("HomeScreen"));
    }

    @Test
    public void levelSelectionOpensAtFirstLockedPagePagesAndRefusesLockedLevels() throws Exception {
        start();
        // Levels 1 to 14 are won, so the first locked level is 15. At 12 tiles a page, that is
        // page index 1, where the selection must open.
        for (int level = 1; level <= 14; level++) {
            levelManager().setLevelAsAvailable(level);
            levelManager().setLevelAsWon(level);
        }
        openLevelSelection();
        // Sixty tiles make five pages of 12, and the banner stays hidden on this screen.
        assertEquals(60, tiles().size());
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(device.framesUntil(() -> showsPage(1), 3000));

        // Two arrow taps turn the page forward and back, and each plays exactly one tap sound.
        sound("buttonTapSound").clear();
        ui.tap(ui.withTexture(TexturesProvider.levelArrowRight()));
        assertTrue(device.framesUntil(() -> showsPage(2), 3000));
        ui.tap(ui.withTexture(TexturesProvider.levelArrowLeft()));
        assertTrue(device.framesUntil(() -> showsPage(1), 3000));
        assertEquals(2, sound("buttonTapSound").size);
        // Rebuilding the screen by reflection must keep the current page and leave exactly one
        // right arrow.
        Method updateScreen = ui.screen().getClass().getMethod("updateScreen");
        updateScreen.setAccessible(true);
        updateScreen.invoke(ui.screen());
        assertTrue("a rebuild stays on the page", showsPage(1));
        assertEquals(1, ui.all(ImageButton.class).stream().filter(button -> button.getStyle().imageUp instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) button.getStyle().imageUp).getRegion().getTexture() == TexturesProvider.levelArrowRight()).count());

        // Tile 19 is level 20, which was never made available, so the tap plays the blocked sound
        // and shows the unavailable alert.
        ui.tap(tiles().get(19));
        assertEquals(1, sound("blockedSound").size);
        assertNotNull(ui.withText(LocalizationKey.UnavailableErrorMessage.stringValue()));
        ui.tap(ui.withText(LocalizationKey.Ok.stringValue().toUpperCase()));
        assertTrue(ui.shows("LevelSelectionScreen"));

        // Home brings the banner back.
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("HomeScreen"));
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void settingsTogglesSwitchMusicAndSoundsAndPersistAcrossRestart() throws Exception {
        start();
        ui.tap(ui.withTexture(TexturesProvider.settingsButton()));
        assertTrue(ui.shows("SettingsScreen"));
        // The music toggle is found by its upper-cased label. Each tap flips the background music.
        Actor musicToggle = ui.withText(LocalizationKey.Music.stringValue().toUpperCase());
        ui.tap(musicToggle);
        assertFalse(music().isPlaying());
        ui.tap(musicToggle);
        assertTrue(music().isPlaying());
        // Music is left off and sound effects are turned off, so the Home tap that follows plays
        // no tap sound.
        ui.tap(musicToggle);
        ui.tap(ui.withText(LocalizationKey.SoundFX.stringValue().toUpperCase()));
        sound("buttonTapSound").clear();
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("HomeScreen"));
        assertEquals(0, sound("buttonTapSound").size);
        assertFalse(music().isPlaying());

        // After a restart both settings still hold: music stays off, taps are silent, and only the
        // disabled check shows.
        start();
        assertFalse(music().isPlaying());
        ui.tap(ui.withTexture(TexturesProvider.settingsButton()));
        assertTrue(ui.shows("SettingsScreen"));
        assertEquals(0, sound("buttonTapSound").size);
        assertNull(ui.withTexture(TexturesProvider.checkEnabled()));
        assertNotNull(ui.withTexture(TexturesProvider.checkDisabled()));
    }

    @Test
    public void helpShowsTitleTextAndAnimationThenGoesHome() {
        start();
        ui.tap(ui.withTexture(TexturesProvider.infoButton()));
        assertTrue(ui.shows("HelpScreen"));
        assertNotNull(ui.withText(LocalizationKey.GameInfo.stringValue().toUpperCase()));
        Label text = (Label) ui.withText(LocalizationKey.HelpText.stringValue());
        AnimatedImage animation = ui.all(AnimatedImage.class).get(0);
        // This is the stage y of the text's top. The text is centred vertically, so its top sits
        // at (height + prefHeight) / 2 within the label.
        float textTop = text.localToStageCoordinates(new Vector2(0, (text.getHeight() + text.getPrefHeight()) / 2)).y;
        assertTrue("the help text runs under the animation", textTop <= animation.getY());
        // After 300 ms the animation must draw a different texture, and that texture must be one
        // of the help animation's frames.
        Texture firstFrame = frameDrawn(animation);
        device.framesFor(300);
        Texture laterFrame = frameDrawn(animation);
        assertNotSame(firstFrame, laterFrame);
        assertTrue(Arrays.asList(TexturesProvider.infoAnimation()).contains(laterFrame));
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("HomeScreen"));
    }

    @Test
    public void shareAppOffersTheShareTextThroughTheChooser() {
        start();
        Dependency.shared.getShareManager().shareApp();
        // The chooser intent wraps the send intent in EXTRA_INTENT, which carries the plain-text
        // share body.
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(LocalizationKey.ShareBody.stringValue(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratePromptAfterFiveWinsUntilRatedOrDeclined() {
        start();
        // Six levels are available and five are won, which meets the rate prompt's threshold.
        for (int level = 1; level <= 6; level++) {
            levelManager().setLevelAsAvailable(level);
        }
        for (int level = 1; level <= 5; level++) {
            levelManager().setLevelAsWon(level);
        }
        // The neutral answer closes the prompt, yet the prompt shows again on the next visit,
        // which is where the positive answer is given.
        answerRatePrompt(AlertDialog.BUTTON_NEUTRAL);
        answerRatePrompt(AlertDialog.BUTTON_POSITIVE);
        // The positive answer opens the store page through a VIEW intent, and the prompt stops
        // appearing afterwards.
        Intent store = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zaldelio.paintthewall", store.getDataString());
        assertNull(ratePromptOnLevelSelection());

        // Clearing the rate preferences brings the prompt back, so the negative answer can be
        // checked to stop it as well.
        Preferences ratePreferences = Gdx.app.getPreferences("RATE_PREFERENCES");
        ratePreferences.clear();
        ratePreferences.flush();
        answerRatePrompt(AlertDialog.BUTTON_NEGATIVE);
        assertNull(ratePromptOnLevelSelection());
    }

    @Test
    public void loginLinksAndWebRouterOpenTheSharedAddresses() {
        start();
        ui.tap(ui.withText(LocalizationKey.Challenges.stringValue()));
        assertTrue(ui.shows("LoginScreen"));
        // Each link must start a VIEW intent for the address CoreWebRouter holds, and the router's
        // own methods must do the same.
        ui.tap(ui.withText(LocalizationKey.PrivacyPolicy.stringValue()));
        assertOpens(CoreWebRouter.privacyPolicyURL);
        ui.tap(ui.withText(LocalizationKey.TermsAndConditions.stringValue()));
        assertOpens(CoreWebRouter.termsAndConditionsURL);
        Dependency.shared.getCoreWebRouter().openFacebookGroup();
        assertOpens(CoreWebRouter.facebookGroupURL);
        Dependency.shared.getCoreWebRouter().openURL("https://example.org/page");
        assertOpens("https://example.org/page");
    }

    /**
     * Each call starts a new device over the preferences already stored, so a second call acts as
     * a relaunch.
     */
    private void start() {
        device = Device.start();
        ui = new Ui(device);
        assertTrue(ui.shows("HomeScreen"));
    }

    private void openLevelSelection() {
        ui.tap(ui.withText(LocalizationKey.PlayNow.stringValue()));
        assertTrue(ui.shows("LevelSelectionScreen"));
    }

    /**
     * Resets the shadow's dialog record, visits level selection, and keeps the latest dialog,
     * which is null when none showed. It then returns Home so the next call can visit again.
     */
    private AlertDialog ratePromptOnLevelSelection() {
        ShadowAlertDialog.reset();
        openLevelSelection();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ui.tap(ui.withTexture(TexturesProvider.homeButton()));
        assertTrue(ui.shows("HomeScreen"));
        return prompt;
    }

    private void answerRatePrompt(int button) {
        AlertDialog prompt = ratePromptOnLevelSelection();
        assertTrue(prompt.isShowing());
        // One frame after the click lets the answer be processed before the test asserts that the
        // prompt closed.
        prompt.getButton(button).performClick();
        device.frame();
        assertFalse(prompt.isShowing());
    }

    private void assertOpens(String url) {
        Intent intent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private void openLevel(int number) {
        // Tiles are in level order, so level n is at index n - 1. The 600 ms of frames let the
        // game screen settle.
        ui.tap(tiles().get(number - 1));
        assertTrue(ui.shows("GameScreen"));
        device.framesFor(600);
    }

    private void winLevel() {
        ui.winCurrentLevel();
        assertTrue(ui.shows("ResultsScreen"));
    }

    /** A move can't win while some cell keeps a colour other than the painted cell's and the new one. */
    private Color paintWithoutWinning(BlockActor cell) {
        // kept is the first wall colour that differs from the cell's, so some cell is bound to
        // stay unpainted by this move.
        Color kept = Arrays.stream(wall()).filter(color -> !color.equals(cell.getBackgroundColor())).findFirst().get();
        int colorIndex = 0;
        // Picks the first palette index whose colour is neither the cell's nor kept. For example,
        // the cell at index 0 and kept at index 1 give index 2.
        while (barColor(colorIndex).equals(cell.getBackgroundColor()) || barColor(colorIndex).equals(kept)) {
            colorIndex++;
        }
        // The colour bar buttons are found by their simple class name, and the colorIndex-th one
        // is taken to be that palette colour.
        ui.tap(ui.actors().stream().filter(actor -> actor.getClass().getSimpleName().equals("ColorSelectorButton"))
                .skip(colorIndex).findFirst().get());
        ui.tapCell(cell);
        return barColor(colorIndex);
    }

    private static Color barColor(int index) {
        return Dependency.shared.getCurrentLevelRepository().getPalette().getColorForIndex(index);
    }

    /** The colours of the cells that aren't blockers, row by row. */
    private Color[] wall() {
        return ui.all(BlockActor.class).stream().filter(block -> !block.isBlocker())
                .map(BlockActor::getBackgroundColor).toArray(Color[]::new);
    }

    private List<LevelButton> tiles() {
        return ui.all(LevelButton.class);
    }

    /** The page rests in place: its first tile sits where level 1's tile sits on the first page. */
    private boolean showsPage(int page) {
        // Page p begins at tile p * 12. The page counts as shown when that tile's stage x is
        // within 1 of tile 0's x.
        float firstTileX = tiles().get(page * 12).localToStageCoordinates(new Vector2()).x;
        return Math.abs(firstTileX - tiles().get(0).getX()) < 1;
    }

    private View banner() {
        ViewGroup content = device.activity.findViewById(android.R.id.content);
        // The banner is the second child of the app layout, as LaunchTest checks.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    private static LevelManager levelManager() {
        return Dependency.shared.getLevelManager();
    }

    private static Music music() throws ReflectiveOperationException {
        // Reads the sounds manager's backgroundMusic field by reflection.
        return (Music) Ui.field(Dependency.shared.getSoundsManager(), "backgroundMusic");
    }

    /** The stream ids the sound effect has played, newest first (libGDX keeps the last 8). */
    private static IntArray sound(String soundField) throws ReflectiveOperationException {
        // Reads the named sound field of the sounds manager, then that sound's streamIds.
        return (IntArray) Ui.field(Ui.field(Dependency.shared.getSoundsManager(), soundField), "streamIds");
    }

    private static Texture frameDrawn(Actor actor) {
        Texture[] drawn = new Texture[1];
        // The proxy stores each call's first argument as a Texture and returns null. After draw,
        // the slot holds the texture from the last call.
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class},
                (proxy, method, arguments) -> {
                    drawn[0] = (Texture) arguments[0];
                    return null;
                });
        actor.draw(batch, 1);
        return drawn[0];
    }
}
