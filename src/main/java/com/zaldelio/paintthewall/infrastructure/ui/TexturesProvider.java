/*
 * Loads and caches the libGDX textures used by the UI, and converts positions and sizes from a
 * 1080x1920 design layout into viewport units. Textures held per instance are all loaded in the
 * constructor. Textures held in static fields are loaded on the first call to their accessor and
 * then shared by every caller. Two static helpers build solid-colour textures from a pixmap.
 * saveBlurredScreenshot captures the current frame, shrinks it, flips it, blurs it and stores the
 * result in blurredScreenshot. Creating any texture needs a live libGDX graphics context.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.ScreenUtils;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;
import com.zaldelio.paintthewall.managers.LevelManager;

public class TexturesProvider {

	/**
	 * Log tag for the timing messages written by saveBlurredScreenshot and blurredLastScreenshot.
	 */
	private static final String TAG = "TexturesManager";
	/**
	 * Null until saveBlurredScreenshot runs; each call disposes it and replaces it with a new
	 * texture.
	 */
	public static Texture blurredScreenshot;
	/**
	 * Supplies the viewport width and height used by every design-to-device conversion below.
	 */
	private GameScreenConfiguration gameScreenConfiguration;
	/**
	 * These per-instance textures are loaded once in the constructor, and each getter returns that
	 * same object on every call.
	 */
	private Texture homeButtonTexture, selectedTexture, playButtonTexture, fxButtonTexture, rateButtonTexture, shareButtonTexture, musicButtonTexture;
	private Texture levelLockedButtonTexture;

	private Texture wonLevelButtonTexture;
	private Texture availableLevelButtonTexture;
	private Texture hintButtonTexture;
	/**
	 * Each of these static fields stays null until its accessor is first called, then keeps that
	 * texture for the rest of the run, shared across instances.
	 */
	private static Texture playNowButton, playNowButtonPressed, infoButton, settingsButton;
	private static Texture googleButton, facebookButton, appleButton, backButton, doneButton, reportButton, highscoresButton;
	private static Texture arrowLeft, arrowRight, levelArrowRight, levelArrowLeft, error, resultRetry, resultNext, resultOneStar, resultTwoStar, resultThreeStar;
	private static Texture difficultyEasy, difficultyMedium, difficultyHard;
	private static Texture homeBackground, background, backgroundLevels, logo, checkEnabled, checkDisabled, homeButton, loading, profileButton;
	private static Texture gameHomeButton;
	private static Texture levelNumberWhite, levelLock;
	private static Texture levelNumberBlack;
	private static Texture resetButton;

	public TexturesProvider(GameScreenConfiguration gameScreenConfiguration) {
		this.gameScreenConfiguration = gameScreenConfiguration;
		// Paths are resolved against internal assets, so every image must be bundled with the
		// application for construction to succeed.
		hintButtonTexture = new Texture(Gdx.files.internal("hint_button.png"));
		homeButtonTexture = new Texture(Gdx.files.internal("home_button.png"));
		selectedTexture = new Texture(Gdx.files.internal("selected_image.png"));
		playButtonTexture = new Texture(Gdx.files.internal("play_button.png"));
		fxButtonTexture = new Texture(Gdx.files.internal("fx_button.png"));
		rateButtonTexture = new Texture(Gdx.files.internal("rate_button.png"));
		shareButtonTexture = new Texture(Gdx.files.internal("share_button.png"));
		musicButtonTexture = new Texture(Gdx.files.internal("music_button.png"));
		levelLockedButtonTexture = new Texture(Gdx.files.internal("level_locked.png"));
		wonLevelButtonTexture = new Texture(Gdx.files.internal("completed_level.png"));
		availableLevelButtonTexture = new Texture(Gdx.files.internal("level_to_play.png"));
	}

	private static Texture[] infoAnimation;
	private static Texture[] levels;

	/**
	 * Loads 80 frames on the first call. Frame numbers are zero-padded to three digits, so index 0
	 * loads info/ezgif-frame-001.jpg and index 79 loads info/ezgif-frame-080.jpg. Later calls
	 * return the same array, so a change to one element is seen by every caller.
	 */
	public static Texture[] infoAnimation() {
		if (infoAnimation == null) {
			infoAnimation = new Texture[80];
			for (int i = 0; i < infoAnimation.length; i++) {
				String format = String.format("info/ezgif-frame-%03d.jpg", i + 1);
				infoAnimation[i] = new Texture(Gdx.files.internal(format));
			}
		}
		return infoAnimation;
	}

	/**
	 * Builds one texture per level, with LevelManager.LAST_LEVEL_NUMBER entries. Index i holds
	 * level i + 1, so levels()[0] is levels/level_1.png. Level numbers are not padded. The array
	 * is cached like infoAnimation.
	 */
	public static Texture[] levels() {
		if (levels == null) {
			levels = new Texture[LevelManager.LAST_LEVEL_NUMBER];
			for (int i = 0; i < levels.length; i++) {
				String format = String.format("levels/level_%d.png", i + 1);
				levels[i] = new Texture(Gdx.files.internal(format));
			}
		}
		return levels;
	}

	public Texture getHomeButtonTexture() {
		return homeButtonTexture;
	}

	public Texture getSelectedTexture() {
		return selectedTexture;
	}

	public Texture getPlayButtonTexture() {
		return playButtonTexture;
	}

	public Texture getFXButtonTexture() {
		return fxButtonTexture;
	}

	public Texture getRateButtonTexture() {
		return rateButtonTexture;
	}

	public Texture getShareButtonTexture() {
		return shareButtonTexture;
	}

	public Texture getMusicButtonTexture() {
		return musicButtonTexture;
	}

	public Texture getLevelLockedButtonTexture() {
		return levelLockedButtonTexture;
	}

	public Texture getWonLevelButtonTexture() {
		return wonLevelButtonTexture;
	}

	public Texture getAvailableLevelButtonTexture() {
		return availableLevelButtonTexture;
	}

	/**
	 * Scales by viewportHeight / 1920. For a viewport height of 960 and a design height of 192,
	 * 1920 / 192 = 10 and 960 / 10 = 96. A design height of 0 gives 1920 / 0 = Infinity, and the
	 * result is 0.
	 */
	public float getHeightInDeviceFromHeightInDesign(float heightInDesign) {
		return gameScreenConfiguration.getViewportHeight() / (1920f / heightInDesign);
	}

	/**
	 * Design y is measured down from the top, but the returned device y is the bottom edge
	 * measured up from the bottom. For a viewport of 960, y 100 and height 200: the height becomes
	 * 100 and y becomes 50, so 960 - 50 - 100 = 810.
	 */
	public float getYPositionInDeviceFromYPositionAndHeightInDesign(float yPositionInDesign, float heightInDesign) {
		float heightInDevice = getHeightInDeviceFromHeightInDesign(heightInDesign);
		return gameScreenConfiguration.getViewportHeight() - gameScreenConfiguration.getViewportHeight() / (1920f / yPositionInDesign) - heightInDevice;
	}

	/**
	 * Scales the width by the same factor as the height, keeping the design aspect ratio rather
	 * than using the viewport width. For width 540, height 200 and viewport height 960, the height
	 * becomes 100, so 540 / 200 * 100 = 270. A design height of 0 yields NaN.
	 */
	public float getWidthInDeviceFromWidthAndHeightInDesign(float width, float heightInDesign) {
		return width / heightInDesign * getHeightInDeviceFromHeightInDesign(heightInDesign);
	}

	/**
	 * X uses the 1080-unit design width and needs no flip, because both systems start at the left.
	 * For a viewport width of 540 and x of 270: 1080 / 270 = 4, so 540 / 4 = 135.
	 */
	public float getXInDeviceFromXInDesign(float xInDesign) {
		return gameScreenConfiguration.getViewportWidth() / (1080f / xInDesign);
	}

	/**
	 * Each static accessor from here on creates its texture on the first call and returns the
	 * cached one afterwards.
	 */
	public static Texture playNowButton() {
		if (playNowButton == null) {
			playNowButton = new Texture(Gdx.files.internal("play_now_button.png"));
		}
		return playNowButton;
	}

	public static Texture playNowButtonPressed() {
		if (playNowButtonPressed == null) {
			playNowButtonPressed = new Texture(Gdx.files.internal("play_now_button_pressed.png"));
		}
		return playNowButtonPressed;
	}

	public static Texture infoButton() {
		if (infoButton == null) {
			infoButton = new Texture(Gdx.files.internal("info_button.png"));
		}
		return infoButton;
	}

	public static Texture settingsButton() {
		if (settingsButton == null) {
			settingsButton = new Texture(Gdx.files.internal("settings_button.png"));
		}
		return settingsButton;
	}

	/**
	 * Fills a width x height RGBA8888 pixmap with the colour and uploads it as a texture. The
	 * pixmap is disposed once the texture holds the data. The result is not cached, so each call
	 * makes a new texture that the caller owns and must dispose.
	 */
	public static Texture createTexture(int width, int height, Color color) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fillRectangle(0, 0, width, height);
		Texture pixmapTexture = new Texture(pixmap);
		pixmap.dispose();
		return pixmapTexture;
	}

	/**
	 * A one-pixel texture of the given colour, built through createTexture, so it is also uncached
	 * and owned by the caller.
	 */
	public static Texture createMinimumTexture(Color color) {
		return createTexture(1, 1, color);
	}

	public static Texture difficultyEasy() {
		if (difficultyEasy == null) {
			difficultyEasy = new Texture(Gdx.files.internal("difficulty_easy.png"));
		}
		return difficultyEasy;
	}

	public static Texture difficultyMedium() {
		if (difficultyMedium == null) {
			difficultyMedium = new Texture(Gdx.files.internal("difficulty_medium.png"));
		}
		return difficultyMedium;
	}

	public static Texture difficultyHard() {
		if (difficultyHard == null) {
			difficultyHard = new Texture(Gdx.files.internal("difficulty_hard.png"));
		}
		return difficultyHard;
	}

	public static Texture arrowLeft() {
		if (arrowLeft == null) {
			arrowLeft = new Texture(Gdx.files.internal("arrow_left.png"));
		}
		return arrowLeft;
	}

	public static Texture arrowRight() {
		if (arrowRight == null) {
			arrowRight = new Texture(Gdx.files.internal("arrow_right.png"));
		}
		return arrowRight;
	}

	/**
	 * Loads the same home_button.png as homeButtonTexture, but as a separate static texture
	 * object.
	 */
	public static Texture homeButton() {
		if (homeButton == null) {
			homeButton = new Texture(Gdx.files.internal("home_button.png"));
		}
		return homeButton;
	}

	public static Texture levelNumberWhite() {
		if (levelNumberWhite == null) {
			levelNumberWhite = new Texture(Gdx.files.internal("level_number_white.png"));
		}
		return levelNumberWhite;
	}

	public static Texture levelNumberBlack() {
		if (levelNumberBlack == null) {
			levelNumberBlack = new Texture(Gdx.files.internal("level_number_black.png"));
		}
		return levelNumberBlack;
	}

	public static Texture levelLock() {
		if (levelLock == null) {
			levelLock = new Texture(Gdx.files.internal("level_lock.png"));
		}
		return levelLock;
	}

	public static Texture gameHomeButton() {
		if (gameHomeButton == null) {
			gameHomeButton = new Texture(Gdx.files.internal("game_home_button.png"));
		}
		return gameHomeButton;
	}

	public static Texture resetButton() {
		if (resetButton == null) {
			resetButton = new Texture(Gdx.files.internal("reset_button.png"));
		}
		return resetButton;
	}

	public static Texture homeBackground() {
		if (homeBackground == null) {
			homeBackground = new Texture(Gdx.files.internal("home_background.png"));
		}
		return homeBackground;
	}

	public static Texture logo() {
		if (logo == null) {
			logo = new Texture(Gdx.files.internal("logo.png"));
		}
		return logo;
	}

	public static Texture checkEnabled() {
		if (checkEnabled == null) {
			checkEnabled = new Texture(Gdx.files.internal("check_enabled.png"));
		}
		return checkEnabled;
	}

	public static Texture checkDisabled() {
		if (checkDisabled == null) {
			checkDisabled = new Texture(Gdx.files.internal("check_disabled.png"));
		}
		return checkDisabled;
	}

	/**
	 * Must run after the frame has been drawn, since it reads the back buffer. Each helper
	 * disposes the pixmap it is given, so only the final blurred pixmap is disposed here. The
	 * elapsed milliseconds are logged.
	 */
	public static void saveBlurredScreenshot() {
		long startDate = System.currentTimeMillis();
		// The full framebuffer pixmap is shrunk by a factor of 3 and then disposed, so a 1080x1920
		// screen becomes 360x640.
		Pixmap scaledPixmap = scaledPixmap(ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), 3);
		// Framebuffer rows are read bottom row first, so the pixmap is flipped to make the texture
		// appear upright.
		Pixmap flippedPixmap = flipPixmapY(scaledPixmap);
		Pixmap blurredPixmap = BlurUtils.blur(flippedPixmap, 5, 2, true);
		// The previous screenshot texture is freed before the field is replaced, so any reference
		// still held to it must not be drawn afterwards.
		if (blurredScreenshot != null) {
			blurredScreenshot.dispose();
		}
		blurredScreenshot = new Texture(blurredPixmap);
		blurredPixmap.dispose();
		Gdx.app.log(TAG, "saveBlurredScreenshot duration: " + (System.currentTimeMillis() - startDate));
	}

	/**
	 * Divides both width and height, truncating to int, so 1081 / 3 gives 360.
	 * The input pixmap is disposed, so callers must not use it afterwards.
	 */
	private static Pixmap scaledPixmap(Pixmap pixmap, float scale) {
		Pixmap newPixmap = new Pixmap((int) (pixmap.getWidth() / scale), (int) (pixmap.getHeight() / scale), pixmap.getFormat());
		// Drawing the whole source rectangle into the smaller destination rectangle makes
		// drawPixmap resample the image.
		newPixmap.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, newPixmap.getWidth(), newPixmap.getHeight());
		pixmap.dispose();
		return newPixmap;
	}


	/**
	 * Returns a new pixmap of the same size and format, with source row height - 1 - y written to
	 * row y, then disposes the source. For a height of 640, row 0 receives source row 639.
	 */
	private static Pixmap flipPixmapY(Pixmap source) {
		final int width = source.getWidth();
		final int height = source.getHeight();
		Pixmap flipped = new Pixmap(width, height, source.getFormat());

		// Copy each row from the bottom of the source to the top of the result
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				flipped.drawPixel(x, y, source.getPixel(x, height - y - 1));
			}
		}
		source.dispose();
		return flipped;
	}


	/**
	 * Reads screenshot.png from local storage rather than the screen and blurs it. It returns a
	 * new texture to the caller instead of storing it in blurredScreenshot, and logs how long this
	 * took.
	 */
	private static Texture blurredLastScreenshot() {
		long startDate = System.currentTimeMillis();
		Pixmap blurredPixmap = BlurUtils.blur(new Pixmap(Gdx.files.local("screenshot.png")), 10, 1, true);
		Texture texture = new Texture(blurredPixmap);
		blurredPixmap.dispose();
		Gdx.app.log(TAG, "blurredLastScreenshot duration: " + (System.currentTimeMillis() - startDate));
		return texture;
	}

	public static Texture resultRetry() {
		if (resultRetry == null) {
			resultRetry = new Texture(Gdx.files.internal("result_retry.png"));
		}
		return resultRetry;
	}

	public static Texture resultNext() {
		if (resultNext == null) {
			resultNext = new Texture(Gdx.files.internal("result_next.png"));
		}
		return resultNext;
	}

	public static Texture resultOneStar() {
		if (resultOneStar == null) {
			resultOneStar = new Texture(Gdx.files.internal("result_one_star.png"));
		}
		return resultOneStar;
	}

	public static Texture resultTwoStar() {
		if (resultTwoStar == null) {
			resultTwoStar = new Texture(Gdx.files.internal("result_two_stars.png"));
		}
		return resultTwoStar;
	}

	public static Texture resultThreeStar() {
		if (resultThreeStar == null) {
			resultThreeStar = new Texture(Gdx.files.internal("result_three_stars.png"));
		}
		return resultThreeStar;
	}

	public static Texture error() {
		if (error == null) {
			error = new Texture(Gdx.files.internal("error.png"));
		}
		return error;
	}

	public static Texture background() {
		if (background == null) {
			background = new Texture(Gdx.files.internal("background.png"));
		}
		return background;
	}

	public static Texture backgroundLevels() {
		if (backgroundLevels == null) {
			backgroundLevels = new Texture(Gdx.files.internal("background_levels.png"));
		}
		return backgroundLevels;
	}

	public static Texture levelArrowRight() {
		if (levelArrowRight == null) {
			levelArrowRight = new Texture(Gdx.files.internal("level_arrow_right.png"));
		}
		return levelArrowRight;
	}

	public static Texture levelArrowLeft() {
		if (levelArrowLeft == null) {
			levelArrowLeft = new Texture(Gdx.files.internal("level_arrow_left.png"));
		}
		return levelArrowLeft;
	}

	public static Texture googleButton() {
		if (googleButton == null) {
			googleButton = new Texture(Gdx.files.internal("google_button.png"));
		}
		return googleButton;
	}

	public static Texture facebookButton() {
		if (facebookButton == null) {
			facebookButton = new Texture(Gdx.files.internal("facebook_button.png"));
		}
		return facebookButton;
	}

	public static Texture appleButton() {
		if (appleButton == null) {
			appleButton = new Texture(Gdx.files.internal("apple_button.png"));
		}
		return appleButton;
	}

	public static Texture loading() {
		if (loading == null) {
			loading = new Texture(Gdx.files.internal("loading.png"));
		}
		return loading;
	}

	public static Texture profileButton() {
		if (profileButton == null) {
			profileButton = new Texture(Gdx.files.internal("profile_button.png"));
		}
		return profileButton;
	}

	public static Texture backButton() {
		if (backButton == null) {
			backButton = new Texture(Gdx.files.internal("back_button.png"));
		}
		return backButton;
	}

	public static Texture doneButton() {
		if (doneButton == null) {
			doneButton = new Texture(Gdx.files.internal("done_button.png"));
		}
		return doneButton;
	}

	public static Texture reportButton() {
		if (reportButton == null) {
			reportButton = new Texture(Gdx.files.internal("report_button.png"));
		}
		return reportButton;
	}

	public static Texture highscoresButton() {
		if (highscoresButton == null) {
			highscoresButton = new Texture(Gdx.files.internal("highscores_button.png"));
		}
		return highscoresButton;
	}
}
