/*
 * Lays out the settings UI in libGDX scene2d: a group holding a blue backing panel, a title, a
 * home button and two check buttons, one for sound effects and one for music. Everything except
 * the animated background goes inside optionsGroup, so child positions are relative to the group's
 * corner. Toggle changes and home clicks go to the listener, and the presenter pushes the stored
 * flags back through setSoundsAsEnabled and setMusicAsEnabled.
 */
package com.zaldelio.paintthewall.flows.settings;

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
import com.zaldelio.paintthewall.actors.CheckButton;
import com.zaldelio.paintthewall.actors.CheckButtonListener;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

class SettingsScreen extends ParentScreen<SettingsScreenListener> {

    private Group optionsGroup;
    private Label titleLabel;
    private ImageButton homeButton;
    private Image optionsBackground;
    private CheckButton soundFXCheckButton;
    private CheckButton musicCheckButton;

    public SettingsScreen(UIUtilsProvider uiUtilsProvider)
    {
        super(uiUtilsProvider);
    }

    @Override
    public void loadScreen()
    {
        super.loadScreen();
        setupInterface();
    }

    @Override
    public void setupBackground() {
        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupInterface()
    {
        // optionsGroup must exist first because every later setup adds to it. The background is
        // added before the other children, so scene2d draws it underneath them.
        setupOptionsGroup();
        setupOptionsBackground();
        setupTitle();
        setupHomeButton();
        setupSoundFXCheckButton();
        setupMusicCheckButton();
    }

    private void setupOptionsGroup()
    {
        optionsGroup = new Group();
        ActorsUtils.setRelativeBounds(optionsGroup,10,30,80,35);
        stage.addActor(optionsGroup);
    }

    private void setupTitle()
    {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,100, ColorFactory.white());
        titleLabel = new Label(LocalizationKey.Settings.stringValue().toUpperCase(),labelStyle);
        // The title is added to optionsGroup, so these bounds place it inside the group rather
        // than on the stage.
        ActorsUtils.setRelativeBounds(titleLabel,10,25,60,10);
        titleLabel.setAlignment(Align.center);
        optionsGroup.addActor(titleLabel);
    }

    private void setupMusicCheckButton()
    {
        musicCheckButton = new CheckButton(LocalizationKey.Music.stringValue().toUpperCase(), new CheckButtonListener() {
            @Override
            public void didChangeValue(boolean value) {
                // Forwards the new toggle value, which the presenter stores in the sounds manager
                // after playing the tap.
                listener.didChangeValueForMusic(value);
            }
        });
        optionsGroup.addActor(musicCheckButton);
        ActorsUtils.setRelativeBounds(musicCheckButton,5,5,70,10);
    }

    private void setupSoundFXCheckButton()
    {
        soundFXCheckButton = new CheckButton(LocalizationKey.SoundFX.stringValue().toUpperCase(), new CheckButtonListener() {
            @Override
            public void didChangeValue(boolean value) {
                listener.didChangeValueForSounds(value);
            }
        });
        ActorsUtils.setRelativeBounds(soundFXCheckButton,5,15,70,10);
        optionsGroup.addActor(soundFXCheckButton);
    }

    private void setupHomeButton()
    {
        homeButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.homeButton()));
        float buttonSize = unit * 15;
        // Centers the button horizontally on unit*40: with a size of unit*15 its left edge is at
        // unit*32.5. The negative y of unitY*-4 lets it hang below the group's bottom edge.
        homeButton.setBounds(unit * 40 - buttonSize/2, unitY * -4,buttonSize,buttonSize);
        homeButton.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                listener.didSelectHome();
            }
        });
        optionsGroup.addActor(homeButton);
    }

    private void setupOptionsBackground()
    {
        optionsBackground = new Image(TexturesProvider.createMinimumTexture(ColorFactory.blue()));
        // Sized like optionsGroup with its origin at zero, so the panel fills the group it sits
        // in; this relies on the group's bounds having been set in setupOptionsGroup.
        ActorsUtils.setSameSizeThanActorAndOriginZero(optionsGroup,optionsBackground);
        optionsGroup.addActor(optionsBackground);
    }

    /**
     * Needs soundFXCheckButton, which only exists after setupInterface has run.
     */
    public void setSoundsAsEnabled(boolean value) {
        soundFXCheckButton.setEnabled(value);
    }

    public void setMusicAsEnabled(boolean value) {
        musicCheckButton.setEnabled(value);
    }
}
