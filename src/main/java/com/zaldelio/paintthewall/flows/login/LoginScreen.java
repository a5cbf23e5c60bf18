/*
 * Builds the login panel: a blue group inset on the screen, holding a title, explanatory text,
 * sign-in buttons, a home button and two legal links, over the shared animated background.
 * setupInterface must create loginGroup first, because every other setup adds to it and several
 * read its size. Each tap is forwarded to the LoginScreenListener. The Apple button is built only
 * on iOS, and without it the Google button moves down into the Apple slot.
 */
package com.zaldelio.paintthewall.flows.login;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.flows.home.CenteredImageTextButton;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class LoginScreen extends ParentScreen<LoginScreenListener> {

    private Group loginGroup;
    private Image loginBackground;
    private Label loginTextLabel;
    private Label titleLabel;
    private ImageButton homeButton;

    public LoginScreen(UIUtilsProvider uiUtilsProvider) {
        super(uiUtilsProvider);
    }

    // region Override ParentScreen

    @Override
    public void loadScreen() {
        super.loadScreen();
        setupInterface();
    }

    // endregion

    // region Setup UI

    private void setupInterface() {
        setupLoginGroup();
        // The background is added right after the group is made, so it draws behind every later
        // child.
        setupLoginBackground();
        setupTitle();
        setupHomeButton();
        setupLoginText();
        setupFacebookButton();
        setupPrivacyPolicyLabel();
        setupTermsAndConditionsLabel();
        // With Apple, buttons stack up from y 10 in steps of 8: Facebook 10, Apple 18, Google 26;
        // without Apple, Google takes 18.
        boolean isIos = (Gdx.app.getType() == Application.ApplicationType.iOS);
        if (isIos) {
            setupAppleButton();
        }
        setupGoogleButtonWithAppleButtonEnabled(isIos);
    }

    private void setupPrivacyPolicyLabel() {
        Label.LabelStyle bebasNeue30Style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,
                30, ColorFactory.gray());
        Label privacyPolicyLabel = new Label(LocalizationKey.PrivacyPolicy.stringValue(), bebasNeue30Style);
        privacyPolicyLabel.setAlignment(Align.center);
        privacyPolicyLabel.setWrap(true);
        // Bottom-left of the group, 2 in from the edge, 25 wide and 4 high.
        ActorsUtils.setRelativeBounds(privacyPolicyLabel, 2, 2, 25, 4);
        privacyPolicyLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didTapSeePrivacyPolicy();
            }
        });
        loginGroup.addActor(privacyPolicyLabel);
    }

    private void setupTermsAndConditionsLabel() {
        Label.LabelStyle bebasNeue30Style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,
                30, ColorFactory.gray());
        Label termsAndConditionsLabel = new Label(LocalizationKey.TermsAndConditions.stringValue(), bebasNeue30Style);
        termsAndConditionsLabel.setAlignment(Align.center);
        termsAndConditionsLabel.setWrap(true);
        // Mirrors the privacy label on the right: x is the group width in units minus the label
        // width minus the same 2-unit margin, so an 80-unit group gives 80 - 25 - 2 = 53.
        ActorsUtils.setRelativeBounds(termsAndConditionsLabel, loginGroup.getWidth()/unit - 25 - 2, 2, 25, 4);
        termsAndConditionsLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didTapSeeTermsAndConditions();
            }
        });
        loginGroup.addActor(termsAndConditionsLabel);
    }

    private void setupFacebookButton() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.
                imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.facebookButton(),
                        48);

        // All three sign-in buttons use font size 48, so their labels match.
        CenteredImageTextButton facebookButton = new CenteredImageTextButton(LocalizationKey.ContinueWithFacebook.stringValue(), style);

        ActorsUtils.setRelativeBounds(facebookButton, 10, 10, 60, 8);
        facebookButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectSignInWithFacebook();
            }
        });
        loginGroup.addActor(facebookButton);
    }

    private void setupAppleButton() {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.
                imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.appleButton(),
                        48);

        CenteredImageTextButton appleButton = new CenteredImageTextButton(LocalizationKey.ContinueWithApple.stringValue(), style);

        ActorsUtils.setRelativeBounds(appleButton, 10, 18, 60, 8);
        appleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectSignInWithApple();
            }
        });
        loginGroup.addActor(appleButton);
    }

    private void setupGoogleButtonWithAppleButtonEnabled(boolean appleButtonEnabled) {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.
                imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.googleButton(),
                        48);

        CenteredImageTextButton googleButton = new CenteredImageTextButton(
                LocalizationKey.ContinueWithGoogle.stringValue(), style);

        if (appleButtonEnabled) {
            ActorsUtils.setRelativeBounds(googleButton, 10, 26, 60, 8);
        }
        else {
            ActorsUtils.setRelativeBounds(googleButton, 10, 18, 60, 8);
        }

        googleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectSignInWithGoogle();
            }
        });
        loginGroup.addActor(googleButton);
    }

    @Override
    public void setupBackground() {
        // The shared animated background goes on the stage itself, not in the group, so it lies
        // behind the whole panel.
        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupLoginText() {
        Label.LabelStyle bebasNeue60Style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,
                60, ColorFactory.gray());

        loginTextLabel = new Label(LocalizationKey.LoginText.stringValue(), bebasNeue60Style);
        loginTextLabel.setWrap(true);

        // Height is the group height in unitY minus 50: an 80-unit group gives 30, so the text
        // spans 35 to 65 and stays below the title at 70.
        ActorsUtils.setRelativeBounds(loginTextLabel, 10, 35, 60, loginGroup.getHeight()/unitY - 50);
        loginTextLabel.setAlignment(Align.center);

        loginGroup.addActor(loginTextLabel);
    }

    private void setupLoginGroup() {
        loginGroup = new Group();
        // Inset 10 on each side and 80 in each direction; the later setups read this size back
        // through getWidth and getHeight.
        ActorsUtils.setRelativeBounds(loginGroup, 10, 10, 80, 80);
        stage.addActor(loginGroup);
    }

    private void setupTitle() {
        Label.LabelStyle bebasNeue100Style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,
                100, ColorFactory.white());

        titleLabel = new Label(LocalizationKey.Login.stringValue().toUpperCase(), bebasNeue100Style);
        // Placed in the top 10 units of the group, counted from its height, so it follows the
        // group's size.
        ActorsUtils.setRelativeBounds(titleLabel, 10, loginGroup.getHeight()/unitY - 10, 60, 10);
        titleLabel.setAlignment(Align.center);
        loginGroup.addActor(titleLabel);
    }

    private void setupLoginBackground() {
        Texture backgroundTexture = TexturesProvider.createMinimumTexture(ColorFactory.blue());

        loginBackground = new Image(backgroundTexture);
        // The background takes the group's size at origin zero, so it covers the whole panel in
        // group coordinates.
        ActorsUtils.setSameSizeThanActorAndOriginZero(loginGroup, loginBackground);

        loginGroup.addActor(loginBackground);
    }

    private void setupHomeButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton());

        float buttonWidth = 15 * unit;
        float buttonHeight = buttonWidth;
        // Bounds are in group coordinates: centred on x 40, which is the middle if the group is 80
        // units wide, and a negative y so the button hangs over the group's bottom edge.
        float buttonX = 40 * unit - buttonWidth/2;
        float buttonY = - 4 * unitY;

        homeButton = new ImageButton(style);
        homeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectHome();
            }
        });
        loginGroup.addActor(homeButton);
    }

    // endregion
}
