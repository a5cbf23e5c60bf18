/*
 * Lays out the help screen with scene2d actors: loadScreen runs the base setup, then builds a blue
 * panel group holding a title, help text and home button, plus a looping info animation added
 * straight to the stage. Sizes come from the base class's unit and unitY scale factors. The group
 * must be created first, since the background, title, text and button are added to it or read its
 * height. A home button click is forwarded to the listener's didSelectHome.
 */
package com.zaldelio.paintthewall.flows.help;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.actors.AnimatedImage;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class HelpScreen extends ParentScreen<HelpScreenListener> {

    private Group helpGroup;
    private Image helpBackground;
    private Label titleLabel;
    private Label helpTextLabel;
    private ImageButton homeButton;
    private AnimatedImage infoImage;
    private Animation infoAnimation;
    /**
     * Seconds each info animation frame stays on screen; 0.1 gives ten frames per second.
     */
    private float animationFrameDuration = 0.1f;

    public HelpScreen(UIUtilsProvider provider) {
        super(provider);
    }

    @Override
    public void loadScreen() {
        super.loadScreen();
        this.setupInterface();
    }

    /**
     * setupHelpGroup must run first because the next steps add to helpGroup or read its height;
     * the background is added before the title, button and text so scene2d draws it beneath them.
     */
    private void setupInterface() {
        this.setupHelpGroup();
        this.setupHelpBackground();
        this.setupTitle();
        this.setupHomeButton();
        this.setupHelpText();
        this.setupAnimation();
    }

    private void setupAnimation() {
        this.infoImage = new AnimatedImage();
        this.infoAnimation = new Animation<>(animationFrameDuration, TexturesProvider.infoAnimation());
        this.infoImage.setFrameListener(new AnimatedImage.AnimatedImageFrameListener() {
            @Override
            public Texture currentFrame(float stateTime) {
                // Looping key frame lookup: with 0.1 s frames, stateTime 0.25 picks frame index 2,
                // and past the last frame the index wraps back to the start; the cast is needed
                // because the field uses the raw Animation type.
                return (Texture) infoAnimation.getKeyFrame(stateTime, true);
            }
        });
        // Size is 43.2 by 76.2 units scaled by 0.7, about 30.2 by 53.3; both sides use unit, so
        // the aspect ratio holds whatever unitY is.
        float w = this.unit * 43.2f * 0.7f, h = this.unit * 76.2f * 0.7f;
        // x = 50 units minus half the width centres the image on 50 units; y starts 52 unitY steps
        // up from the stage bottom.
        this.infoImage.setBounds(this.unit * 50f - w / 2f, this.unitY * 52f, w, h);
        // Added to the stage, not helpGroup, so these bounds are stage coordinates rather than
        // panel coordinates.
        this.stage.addActor(this.infoImage);
    }

    private void setupHelpText() {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 60, ColorFactory.gray());
        this.helpTextLabel = new Label(LocalizationKey.HelpText.stringValue(), labelStyle);
        // Height converts the group height to unitY steps and subtracts 40; for a group 80 steps
        // high the text spans 5 to 45, leaving the strip from 70 to 80 for the title.
        ActorsUtils.setRelativeBounds(this.helpTextLabel, 10, 5, 60, this.helpGroup.getHeight() / this.unitY - 40);
        this.helpTextLabel.setAlignment(Align.left);
        // Wrapping lets the long localized text break across lines inside its 60-wide box.
        this.helpTextLabel.setWrap(true);
        this.helpGroup.addActor(this.helpTextLabel);
    }

    @Override
    public void setupBackground() {
        this.stage.addActor(AnimatedBackground.getShared());
    }

    private void setupHelpGroup() {
        this.helpGroup = new Group();
        ActorsUtils.setRelativeBounds(this.helpGroup, 10, 10, 80, 80);
        this.stage.addActor(this.helpGroup);
    }

    private void setupHomeButton() {
        ImageButton.ImageButtonStyle style = StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton());
        this.homeButton = new ImageButton(style);
        float size = this.unit * 15;
        // Coordinates are relative to helpGroup: x centres the button on 40 units, and y is 4
        // unitY below the group's bottom edge so the button overhangs the panel; for unit 10, size
        // is 150 and x is 400 − 75 = 325.
        this.homeButton.setBounds(this.unit * 40f - (size / 2f), this.unitY * -4f, size, size);
        this.homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // listener is the presenter set by the builder; it has to be set before the first
                // click.
                listener.didSelectHome();
            }
        });

        this.helpGroup.addActor(this.homeButton);
    }

    private void setupTitle() {
        Label.LabelStyle style = StylesFactory.labelStyle(PTWFont.bebasNeueRegular, 100, ColorFactory.white());
        this.titleLabel = new Label(LocalizationKey.GameInfo.stringValue().toUpperCase(), style);
        // Placed 10 unitY below the group's top with height 10, so it fills the top strip of the
        // panel.
        ActorsUtils.setRelativeBounds(this.titleLabel, 10, this.helpGroup.getHeight() / this.unitY - 10, 60, 10);
        this.titleLabel.setAlignment(Align.center);
        this.helpGroup.addActor(this.titleLabel);
    }

    private void setupHelpBackground() {
        this.helpBackground = new Image(TexturesProvider.createMinimumTexture(ColorFactory.blue()));
        // Sized to helpGroup at its origin, so the blue fill covers the whole panel behind the
        // other children.
        ActorsUtils.setSameSizeThanActorAndOriginZero(this.helpGroup, this.helpBackground);
        this.helpGroup.addActor(this.helpBackground);
    }
}
