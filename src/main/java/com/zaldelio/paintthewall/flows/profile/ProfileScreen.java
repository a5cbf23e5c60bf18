/*
 * Draws the profile view with libGDX scene2d actors, sized from the inherited unit and unitY
 * values. Loading the screen adds only the title, back button and logout button. The name label,
 * round user picture and two stats labels are added later, when the presenter calls the public
 * show and setup methods. Clicks on back and logout go to the listener, and a failed stats load
 * appears as an alert.
 */
package com.zaldelio.paintthewall.flows.profile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.actors.CircleImage;
import com.zaldelio.paintthewall.domain.model.Stats;
import com.zaldelio.paintthewall.flows.home.CenteredImageTextButton;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloader;
import com.zaldelio.paintthewall.infrastructure.ui.ImageURLDownloaderListener;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class ProfileScreen extends ParentScreen<ProfileScreenListener> {

    private static final String TAG = "ProfileScreen";

    private ImageButton backButton;
    private Label nameLabel;
    private Label titleLabel;
    /**
     * One downloader per screen, created in the constructor so it is ready whenever the presenter
     * asks for the user's picture.
     */
    private ImageURLDownloader imageURLDownloader;
    private Label statsLabel;
    private Label statsOtherLabel;

    public ProfileScreen(UIUtilsProvider uiUtils) {

        super(uiUtils);

        imageURLDownloader = new ImageURLDownloader();
    }

    @Override
    public void loadScreen() {

        super.loadScreen();

        setupInterface();
    }

    private void setupInterface() {

        setupTitle();
        setupBackButton();
        setupLogoutButton();
    }

    @Override
    public void setupBackground() {

        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupBackButton() {

        backButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.backButton()));
        // Size and both margins come from unit, so the button stays square, while its top edge is
        // measured from unitY * 100. For example, unit 10 and unitY 20 give size 100, x 40 and y
        // 2000 - 40 - 100 = 1860.
        float backButtonSize = unit * 10f;
        float backButtonX = unit * 4f;
        // Top-left corner, with a small margin
        float backButtonY = unitY * 100 - unit * 4f - backButtonSize;
        backButton.setBounds(backButtonX, backButtonY, backButtonSize, backButtonSize);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                listener.didSelectBack();
            }
        });
        stage.addActor(backButton);
    }

    private void setupLogoutButton() {

        // Reuses the play-now texture with font size 48; the relative x 20 and width 60 match the
        // title's, so both sit in the same column.
        ImageTextButton.ImageTextButtonStyle logoutButtonStyle = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(), 48);
        CenteredImageTextButton logoutButton = new CenteredImageTextButton(LocalizationKey.Logout.stringValue(), logoutButtonStyle);
        ActorsUtils.setRelativeBounds(logoutButton, 20f, 7f, 60f, 8f);
        logoutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                listener.didSelectLogout();
            }
        });
        stage.addActor(logoutButton);
    }

    private void setupTitle() {

        Label.LabelStyle titleStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 100, ColorFactory.white());
        titleLabel = new Label(LocalizationKey.Profile.stringValue().toUpperCase(), titleStyle);
        // The y is taken from the stage height in unitY terms minus 15, so the title is placed
        // relative to the top of the stage rather than at a fixed y. The name label uses minus 20,
        // which puts it 5 relative units lower.
        ActorsUtils.setRelativeBounds(titleLabel, 20f, stage.getHeight() / unitY - 15f, 60f, 10f);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * The name appears at once, but the picture is added only if and when the download succeeds.
     */
    public void showUserDataWithNameAndImageURL(String name, final String imageURL) {

        setupNameLabel(name);
        downloadAndSetupImageURL(imageURL);
    }

    private void setupNameLabel(final String text) {

        Label.LabelStyle titleStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 50, ColorFactory.white());
        nameLabel = new Label(text, titleStyle);
        ActorsUtils.setRelativeBounds(nameLabel, 20f, stage.getHeight() / unitY - 20f, 60f, 10f);
        nameLabel.setAlignment(Align.center);
        stage.addActor(nameLabel);
    }

    private void downloadAndSetupImageURL(String imageURL) {

        imageURLDownloader.getTextureRegionFromURL(imageURL, new ImageURLDownloaderListener() {
            @Override
            public void didSuccess(TextureRegion textureRegion) {

                setupUserImage(textureRegion);
            }

            @Override
            public void didFail() {

                // A failed download is only logged: no picture or placeholder is added, and the
                // name label stays as it is.
                Gdx.app.log(TAG, "didFail()");
            }
        });
    }

    private void setupUserImage(TextureRegion textureRegion) {

        CircleImage userImage = new CircleImage();
        userImage.setDrawable(new TextureRegionDrawable(textureRegion));
        // Width and height both come from unit, so the circular image stays square even where
        // unitY differs from unit.
        userImage.setBounds(unit * 40f, unitY * 70f, unit * 20f, unit * 20f);
        stage.addActor(userImage);
    }

    public void setupWithStats(Stats stats) {

        // Each call creates and adds new labels rather than updating statsLabel and
        // statsOtherLabel in place.
        setupGameLevelStats(stats.getAppLevelsPercentage());
        setupOtherStats(stats);
    }

    private void setupOtherStats(Stats stats) {

        Label.LabelStyle statsStyle = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.white());

        // String.format throws if the localized pattern asks for more than these three values, or
        // uses a conversion that does not fit their types.
        String statsText = String.format(
                LocalizationKey.ProfileOtherStatsCompleted.stringValue(),
                stats.getCreatedChallengesCount(),
                stats.getPlayedChallengesCount(),
                stats.getBestTimeOnAChallenge()
        );

        statsOtherLabel = new Label(statsText, statsStyle);
        // Placed at relative y 40, below the levels label at 50, because scene2d's y axis grows
        // upward. Wrapping lets long localized text break inside the 80-wide box.
        ActorsUtils.setRelativeBounds(statsOtherLabel, 10f, 40f, 80f, 10f);
        statsOtherLabel.setWrap(true);
        statsOtherLabel.setAlignment(Align.left);
        stage.addActor(statsOtherLabel);
    }

    private void setupGameLevelStats(float completedLevelsPercentage) {

        Label.LabelStyle statsStyle = StylesFactory.labelStyle(PTWFont.markProBook, 60, ColorFactory.white());

        // The percentage is passed as a float, so the pattern's placeholder must be a
        // floating-point conversion such as %f for format to accept it.
        String statsText = String.format(
                LocalizationKey.ProfileStatsLevelsCompleted.stringValue(),
                completedLevelsPercentage
        );

        statsLabel = new Label(statsText, statsStyle);
        ActorsUtils.setRelativeBounds(statsLabel, 10f, 50f, 80f, 10f);
        statsLabel.setWrap(true);
        statsLabel.setAlignment(Align.left);
        stage.addActor(statsLabel);
    }

    public void showStatsError() {

        // Only an alert is shown; no stats labels are added when loading fails.
        showAlert(LocalizationKey.StatsErrorMessage.stringValue());
    }
}
