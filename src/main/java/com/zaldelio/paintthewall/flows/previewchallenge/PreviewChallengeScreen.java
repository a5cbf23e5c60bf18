/*
 * Lays out the challenge preview on the inherited stage: a title plus back, report and highscores
 * buttons along the top, and a play button near the bottom. Each click is forwarded to the
 * listener. The challenge is drawn only when the presenter calls setupChallenge, which adds a
 * preview view and a text description under it. Report input and its result messages use the
 * inherited alert helpers, and the entered reason is passed back to the listener.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.InputAlertListener;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.actors.PublicChallengeView;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.flows.home.CenteredImageTextButton;
import com.zaldelio.paintthewall.infrastructure.DateUtils;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class PreviewChallengeScreen extends ParentScreen<PreviewChallengeScreenListener> {

    private ImageButton backButton;
    private ImageButton reportButton;
    private ImageButton highscoresButton;
    private CenteredImageTextButton playChallengeButton;
    private Label titleLabel;

    public PreviewChallengeScreen(UIUtilsProvider uiUtilsProvider) {
        super(uiUtilsProvider);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();

        setupInterface();
    }

    // - Private

    private void setupInterface() {
        setupTitle();
        setupBackButton();
        setupReportButton();
        setupHighscoresButton();
        setupPlayChallengeButton();
    }

    @Override
    public void setupBackground() {
        // Overrides background setup to add the shared animated background actor to this stage.
        stage.addActor(AnimatedBackground.getShared());
    }


    private void setupPlayChallengeButton() {
        ImageTextButton.ImageTextButtonStyle imageTextButtonStyle = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 48);
        playChallengeButton = new CenteredImageTextButton(LocalizationKey.PlayChallenge.stringValue(), imageTextButtonStyle);

        // The same 20 and 60 values are used for every relatively placed actor here, which keeps
        // them aligned in one horizontal column.
        ActorsUtils.setRelativeBounds(playChallengeButton, 20f, 7f, 60f, 8f);

        playChallengeButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectPlayChallenge();
            }
        });


        stage.addActor(playChallengeButton);
    }

    private void setupBackButton(){
        backButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.backButton()));

        float buttonWidth = unit * 10;
        float buttonHeight = buttonWidth;

        float buttonX = unit * 4;
        // Top-left placement: Y subtracts a margin of unit * 4 and the square button's own height
        // from the full height, because stage Y measures from the bottom. For example, with unit
        // 10 and unitY 20, y = 2000 - 40 - 100 = 1860.
        float buttonY = unitY * 100 - unit * 4 - buttonHeight;
        backButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);

        backButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectBack();
            }
        });

        stage.addActor(backButton);
    }

    private void setupReportButton() {
        reportButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.reportButton()));

        float buttonWidth = unit * 7;
        float buttonHeight = buttonWidth;

        // The right edge sits at unit * 96. For example, with unit 10 the width is 70 and x = 960
        // - 70 = 890.
        float buttonX = unit * 96 - buttonWidth;
        float buttonY = unitY * 100 - unit * 4 - buttonHeight;
        reportButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);

        reportButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectReport();
            }
        });

        stage.addActor(reportButton);
    }

    private void setupHighscoresButton() {
        highscoresButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.highscoresButton()));

        float buttonWidth = unit * 7;
        float buttonHeight = buttonWidth;

        // Placed left of the report button. With unit 10 the width is 70 and x = 940 - 140 = 800,
        // so its right edge is at 870, a 20 gap before the report button at 890.
        float buttonX = unit * 94 - 2 * buttonWidth;
        float buttonY = unitY * 100 - unit * 4 - buttonHeight;
        highscoresButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);

        highscoresButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){
                super.clicked(event, x, y);
                listener.didSelectHighscores();
            }
        });

        stage.addActor(highscoresButton);
    }

    private void setupTitle() {
        Label.LabelStyle titleStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 100, ColorFactory.white());
        titleLabel = new Label(LocalizationKey.PreviewChallenge.stringValue().toUpperCase(), titleStyle);
        // Y is the stage height converted to unitY units minus 15, so the title is placed relative
        // to the top edge instead of at a fixed distance from the bottom.
        ActorsUtils.setRelativeBounds(titleLabel, 20f, stage.getHeight() / unitY - 15, 60f, 10f );
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * Each call adds a new preview view and description to the stage without removing any added
     * before.
     */
    public void setupChallenge(Challenge challenge) {
        PublicChallengeView challengeView = new PublicChallengeView(challenge);
        ActorsUtils.setRelativeBounds(challengeView, 20f, 30f, 60f, 50f);
        stage.addActor(challengeView);

        setupChallengeDescription(challenge);
    }

    private void setupChallengeDescription(Challenge challenge) {
        // The time record goes through DateUtils' millisecond formatter, while the other fields
        // are concatenated as returned.
        String formattedTimeString = DateUtils.getFormattedTimeFromMillis(challenge.getTimeRecord());

        // Five lines, each a localized label and a value. The creation line uses a space where the
        // others use a colon before the date.
        String descriptionString =
                LocalizationKey.Author.stringValue() + ": " + challenge.getUserName() + "\n" +
                LocalizationKey.Movements.stringValue() + ": " + challenge.getMovements() + "\n" +
                LocalizationKey.TimeRecord.stringValue() + ": " + formattedTimeString + "\n" +
                LocalizationKey.TimesPlayed.stringValue() + ": " + challenge.getTimesPlayed() + "\n" +
                LocalizationKey.CreatedOn.stringValue() + " " + challenge.getDateCreated();

        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 40, ColorFactory.white());
        Label descriptionLabel = new Label(descriptionString, labelStyle);
        // At 17 it sits between the play button at 7 and the challenge view at 30, left aligned in
        // the same column.
        ActorsUtils.setRelativeBounds(descriptionLabel, 20f, 17f, 60f, 10f);
        descriptionLabel.setAlignment(Align.left);

        stage.addActor(descriptionLabel);
    }

    /**
     * Closing the alert without input does nothing. Confirming passes the typed text unchanged to
     * the listener as the report reason.
     */
    public void showReportAlert() {
        showInputWithMessage(
                LocalizationKey.ReportAlertMessage.stringValue(),
                LocalizationKey.ReportAlertAction.stringValue(),
                new InputAlertListener() {
                    @Override
                    public void didCloseAlert() {
                    }

                    @Override
                    public void didCloseAlertWithInput(String input) {
                        listener.didSelectReportChallengeWithReason(input);
                    }
                }
        );
    }

    /**
     * Both outcome messages reuse the inherited plain alert with a localized string.
     */
    public void showReportSentMessage() {
        showAlert(LocalizationKey.ReportAlertConfirmationMessage.stringValue());
    }

    public void showReportError() {
        showAlert(LocalizationKey.ReportAlertErrorMessage.stringValue());
    }
}
