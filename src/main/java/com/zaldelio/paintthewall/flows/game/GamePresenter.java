/*
 * Drives one game screen in two modes: playing a stored level against a move limit, or painting a
 * board from a base level to save as a user level. On activation it reads the current level, or
 * the user level to create, and its palette from the repositories, then passes sizes, colors and
 * flags to GameScreen before calling setupInterface. It then starts the timer and schedules a
 * screenshot. GameScreen reports board events back through GameScreenListener; the presenter
 * counts moves, blocks the board at the limit, records wins or posts challenge results, and asks
 * GamePresenterListener to navigate away.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Timer;
import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.model.PlayedChallenge;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.PlayedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.TimeRepository;
import com.zaldelio.paintthewall.domain.repositories.UserLevelsRepository;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.managers.GameConfigurationManager;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.managers.SoundsManager;
import com.zaldelio.paintthewall.models.Level;

import java.util.ArrayList;

class GamePresenter extends Presenter<GamePresenterListener, GameScreen> implements GameScreenListener {

    private static final String TAG = "GameViewModel";
    private final SoundsManager soundsManager;
    /**
     * Fills made in the current attempt; compared with the level's maximum and set back to 0 by
     * resetGame.
     */
    private int actualMovements = 0;
    /**
     * Set once the move limit is reached so further fills are ignored until the board is reset.
     */
    private boolean gameIsBlocked = false;
    private GameConfigurationManager gameConfigurationManager;
    private LevelManager levelManager;
    private TimeRepository timeRepository;
    private CurrentLevelRepository currentLevelRepository;
    private CurrentUserLevelRepository currentUserLevelRepository;
    private UserLevelsRepository userLevelsRepository;
    private CurrentChallengeRepository currentChallengeRepository;
    private PlayedChallengesRepository playedChallengesRepository;
    private AdsService adsService;

    public GamePresenter(GameScreen screen, GameConfigurationManager gameConfigurationManager,
                         LevelManager levelManager, SoundsManager soundsManager,
                         TimeRepository timeRepository,
                         CurrentLevelRepository currentLevelRepository,
                         CurrentUserLevelRepository currentUserLevelRepository,
                         UserLevelsRepository userLevelsRepository,
                         CurrentChallengeRepository currentChallengeRepository,
                         PlayedChallengesRepository playedChallengesRepository,
                         AdsService adsService){

        super(screen);
        this.gameConfigurationManager = gameConfigurationManager;
        this.levelManager = levelManager;
        this.soundsManager = soundsManager;
        this.timeRepository = timeRepository;
        this.currentLevelRepository = currentLevelRepository;
        this.currentUserLevelRepository = currentUserLevelRepository;
        this.userLevelsRepository = userLevelsRepository;
        this.currentChallengeRepository = currentChallengeRepository;
        this.playedChallengesRepository = playedChallengesRepository;
        this.adsService = adsService;
    }

    @Override
    public void activate() {
        super.activate();
        checkGameMode();
        // The timer starts only after the board is set up; its reading is posted with challenge
        // results when the board is completed.
        timeRepository.startCount();
        takeScreenshot();
        this.adsService.showBanner(false);
    }

    /**
     * Read from the repository on every call rather than cached, so clearing the flag on save or
     * back takes effect on the next check.
     */
    private boolean isCreationMode(){
        return currentUserLevelRepository.thereIsAUserLevelToCreate();
    }

    private Level currentPlayableLevel(){
        return currentLevelRepository.getCurrentLevel();
    }

    private void checkGameMode() {
        if (isCreationMode()){
            setupScreenForCreationMode();
        } else {
            setupScreenForPlayableLevel();
        }
    }

    /**
     * Creation mode shows every palette color and turns fill mode off, whereas play mode limits
     * colors to the level's count and turns it on. In both, setupInterface runs after all setters
     * because it builds the board from them, and setFillMode and the movement label follow it
     * because the board and bottom bar only exist afterwards.
     */
    private void setupScreenForCreationMode(){
        Level baseLevel = currentUserLevelRepository.baseLevel();
        Palette currentPalette = currentUserLevelRepository.getPalette();
        screen.setBlocksByColumn(baseLevel.getNumberOfRows());
        screen.setBlocksByRow(baseLevel.getNumberOfCols());
        screen.setTrianglesMode(gameConfigurationManager.isTrianglesMode());
        screen.setColorsArray(getColorsArrayFromPaletteAndLevelColors(currentPalette, currentPalette.getColors().size()));
        screen.setColorsMatrix(getColorMatrixFromLevelAndPalette(baseLevel, currentPalette));
        screen.setBlockedColor(currentPalette.getBlockedColor());
        screen.setupInterface();
        screen.setFillMode(false);
        updateMovementsInScreen();
    }

    private void setupScreenForPlayableLevel() {
        final Level currentLevel = currentPlayableLevel();
        Palette currentPalette = currentLevelRepository.getPalette();
        screen.setBlocksByColumn(currentLevel.getNumberOfRows());
        screen.setBlocksByRow(currentLevel.getNumberOfCols());
        screen.setTrianglesMode(gameConfigurationManager.isTrianglesMode());
        screen.setColorsArray(getColorsArrayFromPaletteAndLevelColors(currentPalette, currentLevel.getNumberOfColors()));
        screen.setColorsMatrix(getColorMatrixFromLevelAndPalette(currentLevel, currentPalette));
        screen.setBlockedColor(currentPalette.getBlockedColor());
        screen.setupInterface();
        screen.setFillMode(true);
        updateMovementsInScreen();
    }

    private void updateMovementsInScreen() {
        if (isCreationMode()){
            screen.setupMovementsLabelWithText("");
            screen.setupDoneAction();
        } else {
            // Remaining moves are the maximum minus moves made; with a limit of 5 after 2 fills
            // the label shows 3.
            int pendingMovements = currentPlayableLevel().getMaxNumberOfMovements() - actualMovements;
            screen.setupMovementsLabelWithText(pendingMovements + "");
        }
    }

    /**
     * Converts the level's palette-index matrix into colors cell by cell, keeping the level's rows
     * by columns shape.
     */
    private Color[][] getColorMatrixFromLevelAndPalette(Level level, Palette palette) {
        Color[][] colorMatrix = new Color[level.getNumberOfRows()][level.getNumberOfCols()];
        for (int i = 0; i < level.getNumberOfRows(); i++) {
            for (int j = 0; j < level.getNumberOfCols(); j++){
                int index = level.getColorsMatrix()[i][j];
                colorMatrix[i][j] = palette.getColorForIndex(index);
            }
        }
        return colorMatrix;
    }

    /**
     * Takes palette indexes 0 to numberOfColors - 1 in order; with 3 the bottom bar gets palette
     * colors 0, 1 and 2, and the first becomes the board's initial fill color.
     */
    private ArrayList<Color> getColorsArrayFromPaletteAndLevelColors(Palette palette, int numberOfColors) {
        ArrayList<Color> colors = new ArrayList<Color>();
        for (int i = 0; i < numberOfColors; i++) {
            colors.add(palette.getColorForIndex(i));
        }
        return colors;
    }

    /**
     * Unblocks the board and restarts the move count; the board's cells are reset separately by
     * the caller.
     */
    private void resetGame() {
        gameIsBlocked = false;
        screen.setBoardAsBlocked(false);
        actualMovements = 0;
        updateMovementsInScreen();
    }

    private boolean isAChallenge() {
        return this.currentChallengeRepository.getCurrentChallenge() != null;
    }

    @Override
    public void didSelectBack() {
        soundsManager.playButtonTap();
        screen.showConfirmBackAlert();
    }

    @Override
    public void didConfirmBack() {
        if (isCreationMode()){
            currentUserLevelRepository.setThereIsAUserLevelToCreate(false);
            listener.showChallenges();
        } else if (isAChallenge()) {
            listener.showChallenges();
            currentChallengeRepository.removeCurrentChallenge();
        } else {
            listener.showLevelSelection();
        }
    }

    @Override
    public void didFillSection() {
        // Fills count only in play mode and while the board is not blocked. With a limit of 5 the
        // fifth fill makes actualMovements equal 5, so the label is set to 0 and the board blocked
        // instead of recomputed.
        if (!isCreationMode() && !gameIsBlocked) {
            soundsManager.playPaint();
            actualMovements += 1;
            if (actualMovements == currentPlayableLevel().getMaxNumberOfMovements()) {
                screen.setupMovementsLabelWithText("0");
                gameIsBlocked = true;
                screen.setBoardAsBlocked(true);
            } else {
                updateMovementsInScreen();
            }
        }
    }

    @Override
    public void didFillAllBlocksWithSameColor() {
        if (!isCreationMode()){
            soundsManager.playLevelPassed();
            timeRepository.endCount();
            if (currentChallengeRepository.getCurrentChallenge() != null) {
                sendResultsForChallenge();
            } else {
                int actualLevelNumber = currentPlayableLevel().getLevelNumber();
                listener.showResults();
                // Completing level n unlocks n + 1 and marks n as won; for level 4 that makes
                // level 5 available.
                levelManager.setLevelAsAvailable(actualLevelNumber + 1);
                levelManager.setLevelAsWon(actualLevelNumber);
            }
        }
    }

    /**
     * Shows loading while the played challenge, with its move count and elapsed time, is posted;
     * results appear only on success, and a failure hides loading and shows an error alert on this
     * screen.
     */
    private void sendResultsForChallenge(){
        screen.showLoading();
        Challenge actualChallenge = currentChallengeRepository.getCurrentChallenge();
        long totalTime = timeRepository.currentTime();
        playedChallengesRepository.postPlayedChallenge(actualChallenge.getChallengeId(), actualMovements, totalTime, new RepositoryHandler<PlayedChallenge>() {
            @Override
            public void didSuccess(PlayedChallenge t) {
                screen.hideLoading();
                listener.showResults();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showErrorUploadingResults();
            }
        });
    }

    /**
     * Saves a blurred screenshot through TexturesProvider half a second after activation, using
     * the libGDX timer rather than capturing immediately.
     */
    private void takeScreenshot(){
        Timer.schedule(new Timer.Task(){
            @Override
            public void run() {
                TexturesProvider.saveBlurredScreenshot();
            }
        }, 0.5f);
    }

    /**
     * The bottom bar's reset button lands here: it restores the move state, the board's cells, and
     * the enabled movements control.
     */
    @Override
    public void didTapOnMovementsLabel() {
        soundsManager.playButtonTap();
        resetGame();
        screen.resetBoard();
        updateMovementsInScreen();
    }

    @Override
    public void didTapOnHintButton() {
        soundsManager.playButtonTap();
        Gdx.app.log(TAG, "didTapOnHintButton");
    }

    @Override
    public void didTryToFillSameColor() {
        soundsManager.playBlocked();
    }

    @Override
    public void didTapDone(Color[][] currentColorMatrix){
        Palette currentPalette = currentUserLevelRepository.getPalette();
        // The board is read as exactly 32 rows of 10 cells, so the matrix from GameBoard must have
        // at least that size.
        int[][] matrixLevel = new int[32][10];
        String levelData = "";
        // Serialises the board as palette indexes, one line per row, starting from the last row
        for (int i = 31; i >= 0; i--) {
            for (int j = 0; j < 10; j++) {
                Color currentColor = currentColorMatrix[i][j];
                int currentLevelIndex = currentPalette.getIndexForColor(currentColor);
                // Each cell's palette index is appended as its decimal text with no separator, so
                // a row of ten cells with index 2 becomes 2222222222.
                levelData += String.valueOf(currentLevelIndex);
                matrixLevel[i][j] = currentLevelIndex;
            }
            levelData += "\n";
        }
        Gdx.app.log(TAG, levelData);
        saveUserLevel(levelData, currentPalette.getId());
    }

    /**
     * On success the creation flag is cleared before navigating to challenges; on failure the
     * player stays on the board with an error alert.
     */
    private void saveUserLevel(String matrixLevel, int paletteId){
        screen.showLoading();
        userLevelsRepository.saveUserLevel(matrixLevel, paletteId, new RepositoryHandler<Boolean>() {
            @Override
            public void didSuccess(Boolean t) {
                screen.hideLoading();
                currentUserLevelRepository.setThereIsAUserLevelToCreate(false);
                listener.showChallenges();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showErrorCreatingLevelMessage();
            }
        });
    }
}
