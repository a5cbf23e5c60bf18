/*
 * Shows a paged grid of level buttons that scrolls sideways, with arrow buttons to change page, a
 * home button and a difficulty header. setupLevels puts every level from 1 to
 * LevelManager.LAST_LEVEL_NUMBER into one Group, twelve per page, with the pages laid side by
 * side. Paging slides that group so the current page sits at x zero. currentPage is shared by
 * setupLevels, the arrow handlers and showLevel, and each of them decides from it which arrows
 * should exist, while taps on levels, home and arrows go to the listener, which also supplies each
 * level's status.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.DifficultyHeader;
import com.zaldelio.paintthewall.actors.DifficultyHeaderListener;
import com.zaldelio.paintthewall.actors.LevelButton;
import com.zaldelio.paintthewall.actors.LevelDifficulty;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;
import com.zaldelio.paintthewall.managers.LevelManager;
import com.zaldelio.paintthewall.managers.SkinManager;
import com.zaldelio.paintthewall.models.LevelStatus;

import java.util.HashMap;
import java.util.Map;

class LevelSelectionScreen extends ParentScreen<LevelSelectionScreenListener> {

    // region Fields

    private static final String TAG = "LevelSelectionScreen";

    // Paging button
    private ImageButton rightButton;

    // Home button
    private ImageButton homeButton;

        // Paging
    private ImageButton leftButton;
    private Map<Integer, ImageButton> levelImageButtonsMap = new HashMap<>();
    private Map<Integer, Label> levelLabelsMap = new HashMap<>();
    private Map<Integer, Label> numberLabelsMap = new HashMap<>();
    private SkinManager skinManager;
    private TexturesProvider texturesProvider;


    // Levels Group
    private Group levelsGroup;
    /**
     * Width of one page of levels, set in setupLevels; it is both the x distance between pages and
     * the scroll step.
     */
    private float levelsWidth;

    /**
     * Zero-based page in view; the group's x is -currentPage * levelsWidth, and the arrow logic
     * expects values from 0 to 4.
     */
    private int currentPage = 0;
    /**
     * Twelve levels per page, matching the three columns and four rows that setupLevels lays out.
     */
    private int levelsByPage = 12;

    // endregion

    public LevelSelectionScreen(UIUtilsProvider uiUtilsProvider,
                                SkinManager skinManager,
                                TexturesProvider texturesProvider) {
        super(uiUtilsProvider);
        this.skinManager = skinManager;
        this.texturesProvider = texturesProvider;
    }

    // region Parent Override

    @Override
    public void loadScreen() {
        super.loadScreen();
        Gdx.app.log(TAG, "loadScreen");
        setupInterface();
    }

    private void setupInterface() {
        setupDifficultyHeader();
        setupNewHomeButton();
        setupLevels();
    }

    private void setupLevels() {
        // Removing the old group before building a new one keeps a rebuild from stacking two grids
        // on the stage.
        if (levelsGroup != null) {
            levelsGroup.remove();
        }
        levelsGroup = new Group();
        levelsWidth = 100 * unit;

        float levelsHeight = 65 * unitY;
        int numberLevels = LevelManager.LAST_LEVEL_NUMBER;
        float columns = 3;
        // Padding is a twenty-first of the page width; the grid leaves four horizontal gaps around
        // three columns and five vertical gaps around four rows. With levelsWidth = 100 units,
        // padding is about 4.76 units and each button about 26.98 units wide.
        float paddingLevels = levelsWidth/7/columns;
        float levelWidth = (levelsWidth - 4*paddingLevels) / columns;
        float levelHeight = (levelsHeight - 5*paddingLevels) / 4;

        for (int index = 0; index < numberLevels; index++) {
            int levelNumber = index + 1;
            LevelStatus levelStatus = listener.getLevelStatusForLevelNumber(levelNumber);
            float x,y;
            // Level 14 gives page 1, position 1, row 0 and column 1, so it is the second button in
            // the top row of the second page.
            int page = (levelNumber-1) / levelsByPage;
            int positionIndex = (levelNumber - 1) % (levelsByPage);
            int row = positionIndex / 3;
            int column = positionIndex % 3;

            LevelButton levelButton = new LevelButton();
            // x is offset by whole pages first; y counts rows down from the top of the group, so
            // row 0 sits highest.
            x = page*levelsWidth + paddingLevels + column * (levelWidth + paddingLevels);
            levelButton.setupStatus(levelStatus, levelNumber);
            levelButton.setBounds(x, levelsHeight - (row+1)*(levelHeight + paddingLevels), levelWidth, levelHeight);
            // Each button's listener captures its own levelNumber, so a tap reports that button's
            // level.
            levelButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    listener.didSelectLevelNumber(levelNumber);
                }
            });
            levelsGroup.addActor(levelButton);
        }
        // The group starts at the current page, so a rebuild keeps the page in view. The other
        // pages lie beside it and come into view as the group moves.
        levelsGroup.setBounds(-currentPage * levelsWidth, 20 * unit, levelsWidth, levelsHeight);
        stage.addActor(levelsGroup);
        // A rebuild replaces the right arrow rather than adding a second one, and page 4 has none.
        if (rightButton != null) {
            rightButton.remove();
        }
        if (currentPage < 4) {
            setupPagingRightButton();
        }
    }

    private void setupPagingRightButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.levelArrowRight());

        rightButton = new ImageButton(style);
        rightButton.setBounds(80*unit, 2*unitY, 10*unit, 10*unitY);
        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                didSelectRight();
            }
        });
        stage.addActor(rightButton);
    }

    /**
     * Notifies the listener before the page changes, then animates. Moving onto page 1 is the only
     * way off page 0, so that is where the left arrow appears; reaching page 4 takes the right
     * arrow away.
     */
    private void didSelectRight() {
        listener.didChangePage();
        currentPage++;
        updateScrollWithPageChange();
        if (currentPage == 1) {
            setupPagingLeftButton();
        }
        else if (currentPage == 4) {
            rightButton.remove();
        }
    }

    private void setupPagingLeftButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.levelArrowLeft());

        leftButton = new ImageButton(style);
        leftButton.setBounds(11*unit, 2*unitY, 10*unit, 10*unitY);
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                didSelectLeft();
            }
        });
        stage.addActor(leftButton);
    }

    /**
     * Mirrors didSelectRight: back on page 0 the left arrow goes, and stepping down from page 4 to
     * page 3 recreates the right arrow removed there.
     */
    private void didSelectLeft() {
        listener.didChangePage();
        currentPage--;
        updateScrollWithPageChange();
        if (currentPage == 0) {
            leftButton.remove();
        }
        else if (currentPage == 3) {
            setupPagingRightButton();
        }
    }

    /**
     * Slides the group over half a second to x = -currentPage * levelsWidth, keeping its y; on
     * page 2 with a 100-unit page the target is -200 units.
     */
    private void updateScrollWithPageChange() {
        levelsGroup.addAction(Actions.moveTo(-currentPage*levelsWidth, levelsGroup.getY(),0.5f, Interpolation.slowFast));
    }

    private void setupNewHomeButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton());

        // Square button of 15 units, centred horizontally: x = 50 - 7.5 = 42.5 units.
        float buttonWidth = 15 * unit;
        float buttonHeight = buttonWidth;
        float buttonX = 50 * unit - buttonWidth/2;
        float buttonY = 2 * unitY;

        homeButton = new ImageButton(style);
        homeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectGoBack();
            }
        });
        stage.addActor(homeButton);
    }

    private void setupDifficultyHeader() {
        // Difficulty changes are only logged; the level grid does not react to them.
        DifficultyHeader difficultyHeader = new DifficultyHeader(new DifficultyHeaderListener() {
            @Override
            public void didChangeToDifficulty(LevelDifficulty difficulty) {
                Gdx.app.log(TAG, "didChangeToDifficulty");
            }
        });
        // Takes the top quarter of the screen, from 75 to 100 in unitY.
        difficultyHeader.setBounds(0, 75 * unitY, 100 * unit, 25 * unitY);
        stage.addActor(difficultyHeader);
    }

    // endregion

    // region Override Parent

    @Override
    public void setupBackground() {
        Image image = new Image(TexturesProvider.backgroundLevels());
        image.setBounds(0, 0, 100 * unit, 100 * unitY);
        stage.addActor(image);
    }

    // endregion

    // region Generic Methods

    public void updateScreen() {
        // Rebuilds the whole grid so each button asks the listener for its status again.
        setupLevels();
    }

    public void showNotAvailableLevel() {
        // Shows the localized unavailable-level message through the parent screen's alert.
        String message = LocalizationKey.UnavailableErrorMessage.stringValue();
        showAlert(message);
    }

    public void showLevel(int lastAvailableLevel) {
        // Waits half a second, then picks the page that holds lastAvailableLevel: level 30 gives
        // (30 - 1) / 12 = page 2. The scroll and arrow changes are handed to Gdx.app.postRunnable
        // so they run on the render thread.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                currentPage = (lastAvailableLevel -1) / levelsByPage;
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        updateScrollWithPageChange();
                        // Any page past 0 needs the left arrow, and page 4 must lose the right
                        // arrow that setupLevels created while currentPage was below 4.
                        if (currentPage >= 1) {
                            setupPagingLeftButton();
                        }
                        if (currentPage == 4) {
                            rightButton.remove();
                        }
                    }
                });
            }
        }, 0.5f);
    }

    // endregion
}
