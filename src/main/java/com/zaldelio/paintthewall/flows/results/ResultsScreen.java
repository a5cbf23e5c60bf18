/*
 * Draws the level-results overlay: a blurred screenshot behind a translucent band that holds the
 * title, the time, a star image and round buttons, whose clicks go to the listener as home, retry
 * or next. loadScreen builds the band with its background, the home and retry buttons and the
 * title. The presenter then adds the time, rating and next button, which all go into resultsGroup
 * and so rely on loadScreen having run first.
 */
package com.zaldelio.paintthewall.flows.results;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.domain.model.Rating;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class ResultsScreen
        extends ParentScreen<ResultsScreenListener> {
    private Label timeLabel;
    private Label titleLabel;
    private Image backgroundImage;
    private ImageButton nextButton;
    private ImageButton retryButton;
    private ImageButton homeButton;

    private Image resultsBackground;
    private Group resultsGroup;
    private Image ratingImage;

    public ResultsScreen(UIUtilsProvider uiUtilsProvider) {
        super(uiUtilsProvider);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        setupInterface();
    }

    /**
     * Covers the full stage, 0 to 100 on both axes, with the blurred screenshot texture.
     */
    @Override public void setupBackground() {
        backgroundImage = new Image(TexturesProvider.blurredScreenshot);
        ActorsUtils.setRelativeBounds(backgroundImage, 0, 0, 100, 100);
        stage.addActor(backgroundImage);
    }

    /**
     * The group must be created first because every later step adds its actor to it. The
     * translucent background is added before the buttons and title so it is drawn beneath them,
     * since scene2d draws children in the order they were added.
     */
    private void setupInterface() {
        setupResultsGroup();
        setupResultsBackground();
        setupHomeButton();
        setupRetryButton();
        setupTitle();
    }

    private void setupTitle() {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,
                80,
                ColorFactory.white());
        titleLabel = new Label(LocalizationKey.LevelCompleted.stringValue().toUpperCase(),
                labelStyle);
        ActorsUtils.setRelativeBounds(titleLabel, 0, 30f, 100, 5f);
        titleLabel.setAlignment(Align.center);
        resultsGroup.addActor(titleLabel);
    }

    private void setupResultsBackground() {
        // Copies the factory colour before setting alpha to 0.5, so the returned colour object
        // itself is left unchanged.
        Color color = new Color(ColorFactory.black4());
        color.a = 0.5f;
        resultsBackground = new Image(TexturesProvider.createMinimumTexture(color));
        // Sized to match the group with its origin at zero, so it fills the band behind the other
        // children.
        ActorsUtils.setSameSizeThanActorAndOriginZero(resultsGroup, resultsBackground);
        resultsGroup.addActor(resultsBackground);
    }

    private void setupResultsGroup() {
        resultsGroup = new Group();
        ActorsUtils.setRelativeBounds(resultsGroup, 0, 32.5f, 100, 35f);
        stage.addActor(resultsGroup);
    }

    private void setupHomeButton() {
        ImageButton.ImageButtonStyle buttonStyle = StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton());
        homeButton = new ImageButton(buttonStyle);
        // x is unit*25 minus half the size, which centres the button on 25 units; for example,
        // unit 10 gives size 150 and x 175. The negative unitY offset starts the button below the
        // band's bottom edge.
        float size = unit * 15f;
        homeButton.setBounds(unit * 25f - size / 2, unitY * -4f, size, size);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectHome();
            }
        });
        resultsGroup.addActor(homeButton);
    }

    /**
     * Only called through showNextAction, so this button exists only when the presenter asks for
     * it.
     */
    private void setupNextButton() {
        ImageButton.ImageButtonStyle buttonStyle = StylesFactory.imageButtonFromTexture(TexturesProvider.resultNext());
        nextButton = new ImageButton(buttonStyle);
        float size = unit * 20f;
        // Centred on 50 units, between home at 25 and retry at 75. It is larger than those two (20
        // units) and starts one unitY lower.
        nextButton.setBounds(unit * 50f - size / 2, unitY * -5f, size, size);
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectNext();
            }
        });
        resultsGroup.addActor(nextButton);
    }

    private void setupRetryButton() {
        ImageButton.ImageButtonStyle buttonStyle = StylesFactory.imageButtonFromTexture(TexturesProvider.resultRetry());
        retryButton = new ImageButton(buttonStyle);
        float size = unit * 15f;
        retryButton.setBounds(unit * 75f - size / 2, unitY * -4f, size, size);
        retryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectRetry();
            }
        });
        resultsGroup.addActor(retryButton);
    }

    /**
     * Builds a new label and adds it to resultsGroup, so loadScreen must have run before this is
     * called.
     */
    public void setTime(String time) {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.white());
        timeLabel = new Label(time, labelStyle);
        timeLabel.setAlignment(Align.center);
        ActorsUtils.setRelativeBounds(timeLabel, 0, 7f, 100, 5f);
        resultsGroup.addActor(timeLabel);
    }

    /**
     * Each star image is centred in the band, because its x plus half its width is 50: one star
     * starts at 35 with width 30, two stars at 20 with width 60, and three at 7.5 with width 85.
     */
    public void setupRating(Rating rating) {
        switch (rating) {
            case ONE_STAR:
                ratingImage = new Image(TexturesProvider.resultOneStar());
                ActorsUtils.setRelativeBounds(ratingImage, 35f, 13f, 30f, 15f);
                break;
            case TWO_STARS:
                ratingImage = new Image(TexturesProvider.resultTwoStar());
                ActorsUtils.setRelativeBounds(ratingImage, 20f, 13f, 60f, 15f);
                break;
            case THREE_STARS:
                ratingImage = new Image(TexturesProvider.resultThreeStar());
                ActorsUtils.setRelativeBounds(ratingImage, 7.5f, 13f, 85f, 15f);
                break;
        }
        resultsGroup.addActor(ratingImage);
    }

    public void showNextAction() {
        setupNextButton();
    }

}
