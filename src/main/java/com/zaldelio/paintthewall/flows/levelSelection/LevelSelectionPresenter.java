/*
 * Drives level selection. Activation scrolls the screen to the last available level, checks
 * whether to ask for a rating, and shows the banner with false. A playable selected level is
 * loaded into the current-level repository along with its palette before the game is shown; a
 * locked one plays a blocked sound and shows a notice. Level status combines the level manager's
 * records with lastWonLevel, which didWonLevel sets: that level counts as won and the next one as
 * playable without consulting availability.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.badlogic.gdx.Gdx;
import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.managers.GameConfigurationManager;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.managers.RateTriggerManager;
import com.zaldelio.paintthewall.managers.SoundsManager;
import com.zaldelio.paintthewall.models.Level;
import com.zaldelio.paintthewall.models.LevelStatus;

/**
 * Handles the logic behind LevelSelectionScreen, handling user inputs and migrating to other screens
 */
class LevelSelectionPresenter extends Presenter<LevelSelectionPresenterListener, LevelSelectionScreen> implements LevelSelectionScreenListener
{

    // Constants ===================================================================================

    private static final String TAG = "LevelSelectionViewModel";

    // Private attributes ==========================================================================

    private GameConfigurationManager gameConfigurationManager;
    private LevelManager levelManager;
    private CurrentLevelRepository currentLevelRepository;
    private PalettesRepository palettesRepository;
    private RateTriggerManager rateTriggerManager;
    private final SoundsManager soundsManager;

    /**
     * Starts at -1, so no level in 1..numberOfLevels equals it or directly follows it until
     * didWonLevel replaces it.
     */
    private int lastWonLevel = -1;
    private AdsService adsService;

    // LifeCycle ===================================================================================

    public LevelSelectionPresenter(LevelSelectionScreen screen, GameConfigurationManager gameConfigurationManager, LevelManager levelManager, RateTriggerManager rateTriggerManager, SoundsManager soundsManager, CurrentLevelRepository currentLevelRepository, PalettesRepository palettesRepository, AdsService adsService)
    {
        super(screen);
        this.gameConfigurationManager = gameConfigurationManager;
        this.levelManager = levelManager;
        this.rateTriggerManager = rateTriggerManager;
        this.soundsManager = soundsManager;
        this.currentLevelRepository = currentLevelRepository;
        this.palettesRepository = palettesRepository;
        this.adsService = adsService;
    }

    // Public methods ==============================================================================

    @Override
    public void activate()
    {
        super.activate();
        checkLastLevelToShow();
        checkToShowRateAlert();
        // The banner flag is false here, unlike the home presenter's true.
        adsService.showBanner(false);
    }

    // Private methods =============================================================================

    private void checkLastLevelToShow()
    {
        int lastAvailableLevelNumber = levelManager.getLastAvailableLevelNumber();
        screen.showLevel(lastAvailableLevelNumber);
    }

    // LevelSelectionScreenListener ==================================================================

    @Override
    public void didSelectLevelNumber(int levelNumber)
    {
        Gdx.app.log(TAG, "didSelectLevelNumber " + levelNumber);
        LevelStatus levelStatus = getLevelStatusForLevelNumber(levelNumber);
        // Both WON and AVAILABLE levels can be played, so only UNAVAILABLE is refused.
        if (levelStatus != LevelStatus.UNAVAILABLE) {
            soundsManager.playButtonTap();
            Level level = levelManager.loadLevel(levelNumber);
            this.currentLevelRepository.setCurrentLevel(level);
            // The palette is keyed by the number the loaded level reports, not by the argument.
            Palette palette = palettesRepository.getPaletteForLevelNumber(level.getLevelNumber());
            this.currentLevelRepository.setPalette(palette);
            this.listener.showGame();
        } else {
            soundsManager.playBlocked();
            screen.showNotAvailableLevel();
        }
    }

    @Override
    public void didSelectGoBack()
    {
        soundsManager.playButtonTap();
        listener.showHome();
    }

    @Override
    public int getNumberOfLevels()
    {
        return gameConfigurationManager.getNumberOfLevels();
    }

    @Override
    public LevelStatus getLevelStatusForLevelNumber(int levelNumber) {
        LevelStatus result = null;
        // Example: with lastWonLevel = 4, level 4 is WON. Level 5 is AVAILABLE, or WON via the
        // third branch if the manager already recorded it. Level 6 falls through to the manager's
        // own checks.
        if (lastWonLevel == levelNumber) {
            result = LevelStatus.WON;
        } else if (lastWonLevel == levelNumber - 1 && !levelManager.levelWasWon(levelNumber)) {
            result = LevelStatus.AVAILABLE;
        } else if (levelManager.levelWasWon(levelNumber)) {
            result = LevelStatus.WON;
        } else if (levelManager.levelIsAvailable(levelNumber)) {
            result = LevelStatus.AVAILABLE;
        } else {
            result = LevelStatus.UNAVAILABLE;
        }
        return result;
    }

    @Override
    public void didChangePage() {
        soundsManager.playButtonTap();
    }

    public void didWonLevel(int levelNumber) {
        // Only the latest win is remembered; overwriting drops the earlier level's override, and
        // the manager's records decide for it again.
        lastWonLevel = levelNumber;
        screen.updateScreen();
        // The rate check counts wins only through the level manager, so this win is included only
        // if the manager has recorded it.
        checkToShowRateAlert();
    }

    // Game specific logic ---------------------------------------------------------------------------

    private void checkToShowRateAlert() {
        Gdx.app.log(TAG, "checkToShowRateAlert");
        int numberOfLevels = getNumberOfLevels();
        int numberOfWonLevels = 0;
        // Checks levels 1 through numberOfLevels inclusive, one levelWasWon call each; with zero
        // levels the loop is skipped and 0 is passed on.
        for (int levelNumber = 1; levelNumber <= numberOfLevels; levelNumber++) {
            if (levelManager.levelWasWon(levelNumber)) {
                numberOfWonLevels++;
            }
        }

        Gdx.app.log(TAG, "checkToShowRateAlert numberOfWonLevels" + numberOfWonLevels);
        rateTriggerManager.tryToShowAlertForNumberOfWonLevels(numberOfWonLevels);
    }
}
