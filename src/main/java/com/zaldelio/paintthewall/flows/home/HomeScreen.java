/*
 * Builds the home menu on the stage when the screen loads: a logo, two wide text buttons for play
 * and challenges, and two square icon buttons for settings and info, over the animated background.
 * Each button's click listener forwards one call to the screen listener, which the builder sets to
 * the home presenter. Every position and size is a multiple of the inherited unit and unitY
 * values, so the layout scales with them.
 */
package com.zaldelio.paintthewall.flows.home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

/**
 * Home screen of the game, menu with:
 * - Play Now
 * - Challenges
 * - Info
 * - Settings
 */
class HomeScreen extends ParentScreen<HomeScreenListener>
{

    // Constants ===================================================================================

    private static final String TAG = "HomeScreen";

    // LifeCycle ===================================================================================

    public HomeScreen(UIUtilsProvider uiUtilsProvider)
    {
        super(uiUtilsProvider);
    }

    // Public methods ==============================================================================

    public void loadScreen()
    {
        // Parent loading runs before the menu widgets are added, so anything it puts on the stage
        // is drawn beneath them.
        super.loadScreen();
        setupInterface();
    }

    // Private methods =============================================================================

    private void setupInterface()
    {
        setupLogo();
        setupPlayNowButton();
        setupChallengesButton();
        setupInfoButton();
        setupSettingsButton();
    }

    private void setupInfoButton() {
        final Image image = new Image(TexturesProvider.infoButton());
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = image.getDrawable();
        style.imageDown = image.getDrawable();
        style.imageChecked = image.getDrawable();
        // The same drawable serves every state, so shifting the image 10 down while pressed is the
        // only visual press feedback.
        style.pressedOffsetY = -10;
        ImageButton button = new ImageButton(style);

        // Example: with unit = 10 and unitY = 10, the button spans x 550 to 670 and y 200 to 320.
        // That is a 12-unit square to the right of settings, which spans x 300 to 420.
        button.setBounds(unit * 55, unitY * 20, 12 * unit, 12 * unit);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectInfo();
            }
        });
        this.stage.addActor(button);
    }

    private void setupSettingsButton() {
        final Image image = new Image(TexturesProvider.settingsButton());
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = image.getDrawable();
        style.imageDown = image.getDrawable();
        style.imageChecked = image.getDrawable();
        style.pressedOffsetY = -10;
        ImageButton button = new ImageButton(style);

        button.setBounds(unit * 30, unitY * 20, 12 * unit, 12 * unit);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectSettings();
            }
        });
        this.stage.addActor(button);
    }

    @Override
    public void setupBackground()
    {
        // If the background actor already has a parent group, scene2d's addActor detaches it from
        // there before adding it here.
        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupLogo()
    {
        Image image = new Image(TexturesProvider.logo());
        // Height uses unit rather than unitY, so the logo keeps a 90:51 ratio whatever the
        // vertical unit is.
        image.setBounds(unit*5, unitY*60, unit*90, unit*51);
        stage.addActor(image);
    }

    private void setupPlayNowButton()
    {
        CenteredImageTextButton button = new CenteredImageTextButton(LocalizationKey.PlayNow.stringValue(), StylesFactory.imageTextButtonStyle());
        // The wide buttons span x 5 to 95 units and are 10 unitY tall, so play (41 to 51) and
        // challenges (30 to 40) leave a 1 unitY gap.
        button.setBounds(unit*5, unitY*41, unit*90, 10*unitY);
        button.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                listener.didSelectLevelSelection();
            }
        });
        stage.addActor(button);
    }

    private void setupChallengesButton()
    {
        CenteredImageTextButton button = new CenteredImageTextButton(LocalizationKey.Challenges.stringValue(), StylesFactory.imageTextButtonStyle());
        button.setBounds(unit*5, unitY*30, unit*90, 10*unitY);
        button.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                listener.didSelectChallenges();
            }
        });
        stage.addActor(button);
    }
}
