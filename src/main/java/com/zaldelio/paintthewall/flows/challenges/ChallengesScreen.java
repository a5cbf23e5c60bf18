/*
 * Draws the challenges screen with libGDX scene2d. It shows a title, home and profile buttons in
 * the top corners, a create-level button and two sort tabs near the bottom, and a paged 2x2 grid
 * of public challenges. Every tap is forwarded to the listener, which is the presenter. Once all
 * controls exist, the screen reports that it has loaded, and the presenter answers with
 * setupChallenges and then setMostPopular or setMostRecent. Paging keeps currentPage, pages and
 * the two arrow buttons in step, and scrolls the grid group sideways one page width at a time.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.flows.home.CenteredImageTextButton;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import java.util.ArrayList;

class ChallengesScreen extends ParentScreen<ChallengesScreenListener> {

    private static final String TAG = "ChallengesScreen";

    private Label titleLabel;
    private ImageButton homeButton;
    private ImageButton profileButton;
    private CenteredImageTextButton createLevelButton;
    private CenteredImageTextButton mostPopularButton;
    private CenteredImageTextButton mostRecentButton;

    public ChallengesScreen(UIUtilsProvider uiUtilsProvider) {
        super(uiUtilsProvider);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        setupInterface();
    }

    /**
     * didLoadView comes last, after every control exists, because the presenter's replies restyle
     * both tab buttons and lay out the grid.
     */
    private void setupInterface() {
        setupTitle();
        setupHomeButton();
        setupProfileButton();
        setupCreateLevelButton();
        setupMostPopularButton();
        setupMostRecentButton();
        listener.didLoadView();
    }

    private void setupMostPopularButton() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 24);
        mostPopularButton = new CenteredImageTextButton(LocalizationKey.MostPopular.stringValue(), style);
        ActorsUtils.setRelativeBounds(mostPopularButton, 10, 17, 30, 4);

        mostPopularButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectMostPopular();
            }
        });

        stage.addActor(mostPopularButton);
    }

    private void setupMostRecentButton() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 24);
        mostRecentButton = new CenteredImageTextButton(LocalizationKey.MostRecent.stringValue(), style);
        ActorsUtils.setRelativeBounds(mostRecentButton, 42, 17, 30, 4);

        mostRecentButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectMostRecent();
            }
        });

        stage.addActor(mostRecentButton);
    }

    private void setupCreateLevelButton() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 48);
        createLevelButton = new CenteredImageTextButton(LocalizationKey.CreateLevel.stringValue(), style);
        ActorsUtils.setRelativeBounds(createLevelButton, 20, 7, 60, 8);

        createLevelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectCreateLevel();
            }
        });

        stage.addActor(createLevelButton);
    }

    private void setupProfileButton() {
        profileButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.profileButton()));
        // The code treats unit * 100 and unitY * 100 as the right and top edges. Subtracting the
        // 2.5-unit margin and the size places the button in the top-right corner; for example,
        // with unit 10 the size is 150 and x = 1000 - 25 - 150 = 825.
        float buttonSize = 15 * unit;
        profileButton.setBounds(
                unit * 100 - 2.5f*unit - buttonSize,
                unitY * 100 - 2.5f*unit - buttonSize,
                buttonSize,
                buttonSize);

        profileButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectProfile();
            }
        });
        stage.addActor(profileButton);
    }

    @Override
    public void setupBackground() {
        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupHomeButton() {
        homeButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton()));
        float buttonSize = 15 * unit;
        // Same size and top offset as the profile button, but x is only the 2.5-unit margin, so it
        // sits top-left.
        homeButton.setBounds(2.5f*unit, unitY * 100 - 2.5f*unit - buttonSize, buttonSize, buttonSize);

        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectHome();
            }
        });
        stage.addActor(homeButton);
    }

    private void setupTitle() {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 100, ColorFactory.white());
        titleLabel = new Label(LocalizationKey.Challenges.stringValue().toUpperCase(), style);
        // The y argument is the stage height in unitY units minus 15, so the title stays near the
        // top whatever the stage height.
        ActorsUtils.setRelativeBounds(titleLabel, 20, stage.getHeight() / unitY - 15, 60, 10);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * Holds one view per challenge, with pages laid side by side 100 units apart. Paging moves
     * this whole group horizontally instead of rebuilding it.
     */
    private Group challengesGroup;
    /**
     * -1 means no list has been laid out yet; setupChallenges uses it to tell a first load from a
     * reload.
     */
    private int currentPage = -1;
    private int pages;
    private ImageButton leftButton;
    private ImageButton rightButton;

    public void setupChallenges(ArrayList<Challenge> challenges) {
        // On a reload the old grid and both arrows are removed first. The arrows are then added
        // back below, to match the page that is kept.
        if(challengesGroup != null) {
            challengesGroup.remove();
            removeLeftButton();
            removeRightButton();
        }
        challengesGroup = new Group();
        float challengesGroupY = 80 * unitY;
        float challengesGroupHeight = 50 * unitY;

        float margin = 10 * unit;
        float groupWidth = 80 * unit;
        float spacing = 10 * unit;
        // Each page has two columns and two rows with one spacing gap between them. With unit and
        // unitY of 10: width = (800 - 100) / 2 = 350 and height = (500 - 100) / 2 = 200.
        float width = (groupWidth - 1*spacing) / 2;
        float height = (challengesGroupHeight - 1*spacing) / 2;

        int i = 0;
        for(Challenge challenge : challenges) {
            PublicChallengeView challengeView = new PublicChallengeView(challenge);

            // Four challenges per page, laid out in a 2x2 grid
            int page = i / 4;
            int positionInPage = i - (page * 4);
            int row = positionInPage / 2;
            int col = positionInPage % 2;

            // Traced for i = 5 with unit and unitY of 10: page 1, position 1, row 0, col 1. So x =
            // 1000 + 100 + 450 = 1550 and y = 500 - 200 = 300, the top-right slot of the second
            // page. y counts down from the group's top so that row 0 is drawn highest.
            float x = (page * 100 * unit) + margin + col * (spacing + width);
            float y = challengesGroupHeight - height - (row * (spacing + height));

            Gdx.app.log(TAG, "page: " + page + " row: " + row + " col: " + col + " x: " + x + " y: " + y);

            challengeView.setBounds(x, y, width, height);
            // The loop counter changes, so a final copy is captured. The index matches the
            // presenter's list because both hold the same fetched list in the same order.
            final int finalI = i;
            challengeView.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    listener.didSelectChallengeIndex(finalI);
                }
            });
            challengesGroup.addActor(challengeView);
            i++;
        }

        // Four challenges a page, rounded up; an empty list still has one page.
        pages = Math.max(1, (i + 3) / 4);

        // The group is pages * 100 units wide so every page fits. Its bottom sits at
        // challengesGroupY minus the height, 80 - 50 = 30 unitY.
        challengesGroup.setBounds(0, challengesGroupY - challengesGroupHeight, pages * 100 * unit, challengesGroupHeight);
        stage.addActor(challengesGroup);

        // After a reload, the grid jumps without animation to the page that was open, or to the
        // new last page when the list got shorter.
        if(currentPage != -1) {
            currentPage = Math.min(currentPage, pages - 1);
            updateScrollWithPageChange(false);
            // An arrow appears only toward an existing neighbour page: right unless on the last
            // page, left unless on the first.
            if(pages > 1) {
                if(currentPage < pages - 1) {
                    setupPagingRightButton();
                }
                if(currentPage > 0) {
                    setupPagingLeftButton();
                }
            }
        } else {
            // The first load opens the first page.
            currentPage = 0;
            if(pages > 1) {
                setupPagingRightButton();
            }
        }
    }

    private void setupPagingRightButton() {
        // The null check keeps a single right arrow even when didSelectLeft or a reload requests
        // it again.
        if(rightButton != null) {
            return;
        }
        rightButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.levelArrowRight()));
        rightButton.setBounds(90*unit, 50*unitY, 10*unit, 10*unitY);
        rightButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                didSelectRight();
            }
        });
        stage.addActor(rightButton);
    }

    private void didSelectRight() {
        // The right arrow exists only while currentPage < pages - 1, and it is removed below once
        // the last page is reached, so currentPage never passes the last page.
        currentPage++;
        updateScrollWithPageChange(true);
        // With 3 pages, clicks go 0→1 (left arrow added), then 1→2 (right arrow removed).
        if(currentPage == 1) {
            setupPagingLeftButton();
        }
        if(currentPage == pages - 1) {
            removeRightButton();
        }
    }

    private void removeRightButton() {
        if(rightButton != null) {
            rightButton.remove();
            rightButton = null;
        }
    }

    private void setupPagingLeftButton() {
        if(leftButton != null) {
            return;
        }
        leftButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.levelArrowLeft()));
        leftButton.setBounds(0*unit, 50*unitY, 10*unit, 10*unitY);
        leftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                didSelectLeft();
            }
        });
        stage.addActor(leftButton);
    }

    private void didSelectLeft() {
        // The left arrow exists only while currentPage > 0, and it is removed below on reaching
        // page 0.
        currentPage--;
        updateScrollWithPageChange(true);
        if(currentPage == 0) {
            removeLeftButton();
        }
        // After stepping left, currentPage is below the last page, so the right arrow is
        // requested. The null check in setupPagingRightButton stops a duplicate.
        if(currentPage <= pages - 1) {
            setupPagingRightButton();
        }
    }

    private void removeLeftButton() {
        if(leftButton != null) {
            leftButton.remove();
            leftButton = null;
        }
    }

    private void updateScrollWithPageChange(boolean animate) {
        // Page p starts at x = p * 100 units inside the group, so moving the group to -p * 100
        // units brings that page to the left edge. Duration 0 jumps there; animated moves take 0.5
        // seconds. y is unchanged.
        challengesGroup.addAction(Actions.moveTo(-currentPage * 100 * unit, challengesGroup.getY(), animate ? 0.5f : 0, Interpolation.slowFast));
    }

    public void showPublicChallengesError() {
        showAlert(LocalizationKey.PublicChallengesError.stringValue());
    }

    /**
     * Marks the most recent tab with the pressed texture and resets the other tab. Both buttons
     * must already exist, which holds only after setupInterface.
     */
    public void setMostRecent() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButtonPressed(), 24);
        mostRecentButton.setStyle(style);

        ImageTextButton.ImageTextButtonStyle style2 = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 24);
        mostPopularButton.setStyle(style2);
    }

    /**
     * Mirror of setMostRecent, highlighting the most popular tab instead.
     */
    public void setMostPopular() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButtonPressed(), 24);
        mostPopularButton.setStyle(style);

        ImageTextButton.ImageTextButtonStyle style2 = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 24);
        mostRecentButton.setStyle(style2);
    }
}
