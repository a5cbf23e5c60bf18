/*
 * Drives the results screen. On activation it fills in the time and star rating, shows the next
 * button only outside challenge mode, and triggers ads. After that it turns the screen's home,
 * retry and next clicks into navigation requests to its listener. Challenge mode means the
 * challenge repository holds a current challenge, and going to the challenge list clears it. Next
 * moves the current level and its palette forward unless the last level is done.
 */
package com.zaldelio.paintthewall.flows.results;

import com.badlogic.gdx.utils.Timer;
import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;
import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.domain.services.RatingService;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.models.Level;

class ResultsPresenter
        extends Presenter<ResultsPresenterListener, ResultsScreen>
        implements ResultsScreenListener {
    private TimeRepository timeRepository;
    private RatingService ratingService;
    private LevelManager levelManager;
    private CurrentLevelRepository currentLevelRepository;
    private CurrentChallengeRepository currentChallengeRepository;
    private PalettesRepository palettesRepository;
    private AdsService adsService;

    public ResultsPresenter(ResultsScreen screen,
                            TimeRepository timeRepository,
                            RatingService ratingService,
                            LevelManager levelManager,
                            CurrentLevelRepository currentLevelRepository,
                            CurrentChallengeRepository currentChallengeRepository,
                            PalettesRepository palettesRepository,
                            AdsService adsService) {
        super(screen);
        this.timeRepository = timeRepository;
        this.ratingService = ratingService;
        this.levelManager = levelManager;
        this.currentLevelRepository = currentLevelRepository;
        this.currentChallengeRepository = currentChallengeRepository;
        this.palettesRepository = palettesRepository;
        this.adsService = adsService;
    }

    @Override public void activate() {
        super.activate();
        setupTime();
        setupRating();
        checkForChallengeMode();
        // The interstitial is requested half a second later through the libGDX timer, while the
        // banner on the next line is shown at once.
        showInterstitial();
        adsService.showBanner(true);
    }

    private void showInterstitial() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                adsService.showInterstitial();
            }
        }, 0.5f);
    }

    /**
     * A null current challenge means a normal level.
     */
    private boolean isAChallenge() {
        return currentChallengeRepository.getCurrentChallenge() != null;
    }

    private void checkForChallengeMode() {
        // Only normal levels get a next button; in a challenge, home already leads back to the
        // challenge list.
        if (!isAChallenge()) screen.showNextAction();
    }

    private void setupRating() {
        screen.setupRating(ratingService.ratingForCurrentTime());
    }

    private void setupTime() {
        screen.setTime(timeRepository.getCurrentFormattedTime());
    }

    /**
     * Home returns to where the player came from: the challenge list in challenge mode, otherwise
     * the home flow. Leaving a challenge clears it, so that later levels are not treated as
     * challenges.
     */
    @Override public void didSelectHome() {
        if (isAChallenge()) showChallenges();
        else listener.showHome();
    }

    /**
     * Home and next both use this in challenge mode. The challenge is removed before navigating,
     * so whatever follows sees no current challenge.
     */
    private void showChallenges() {
        currentChallengeRepository.removeCurrentChallenge();
        listener.showChallenges();
    }

    /**
     * Leaves the current level and palette untouched before asking for the game.
     */
    @Override public void didSelectRetry() {
        listener.showGame();
    }

    @Override public void didSelectNext() {
        if (isAChallenge()) showChallenges();
        else {
            Level currentLevel = currentLevelRepository.getCurrentLevel();
            // For example, after level 3 of a set whose last number is higher, level 4 is loaded
            // and stored with its palette before the game is requested. After the last level the
            // player goes home instead.
            if (currentLevel.getLevelNumber() < LevelManager.LAST_LEVEL_NUMBER) {
                Level level = levelManager.loadLevel(currentLevel.getLevelNumber() + 1);
                currentLevelRepository.setCurrentLevel(level);
                currentLevelRepository.setPalette(palettesRepository.getPaletteForLevelNumber(level.getLevelNumber()));
                listener.showGame();
            } else {
                listener.showHome();
            }
        }
    }
}
