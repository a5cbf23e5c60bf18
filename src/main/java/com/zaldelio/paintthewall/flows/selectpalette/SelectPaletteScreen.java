/*
 * Draws the palette-selection UI with libGDX scene2d: an animated background, a confirm button, a
 * back button, a title and a vertical stack of clickable palette items. The fixed widgets are
 * created in loadScreen, while the palette stack is built later, when the presenter calls
 * setupWithPalettes. Clicks go to the listener, and picking a palette first clears the highlight
 * from every other item, so only one looks selected.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zaldelio.paintthewall.MVVM.ParentScreen;
import com.zaldelio.paintthewall.actors.ActorsUtils;
import com.zaldelio.paintthewall.actors.AnimatedBackground;
import com.zaldelio.paintthewall.actors.PaletteItem;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.flows.home.CenteredImageTextButton;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.PTWFont;
import com.zaldelio.paintthewall.infrastructure.ui.StylesFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.infrastructure.ui.UIUtilsProvider;
import com.zaldelio.paintthewall.localization.LocalizationKey;

import java.util.ArrayList;

class SelectPaletteScreen extends ParentScreen<SelectPaletteScreenListener> {

    private CenteredImageTextButton createLevelButton;
    private ImageButton backButton;
    private Label titleLabel;
    /**
     * Holds only the PaletteItem actors, so deselectAllPalettes can walk its children; it stays
     * null until setupWithPalettes runs.
     */
    private Group palettesGroup;

    public SelectPaletteScreen(UIUtilsProvider uiUtilsProvider)
    {
        super(uiUtilsProvider);
    }

    @Override
    public void loadScreen()
    {
        super.loadScreen();
        setupInterface();
    }

    private void setupInterface() {
        setupCreateLevelButton();
        setupBackButton();
        setupTitle();
    }

    @Override
    public void setupBackground() {
        stage.addActor(AnimatedBackground.getShared());
    }

    private void setupCreateLevelButton()
    {
        ImageTextButton.ImageTextButtonStyle style = StylesFactory.imageTextButtonStyleWithTextureAndFontSize(TexturesProvider.playNowButton(),48);
        createLevelButton = new CenteredImageTextButton(LocalizationKey.Confirm.stringValue(),style);
        ActorsUtils.setRelativeBounds(createLevelButton,20,7,60,8);
        createLevelButton.addListener(new ClickListener(){
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                listener.didSelectCreateLevel();
            }
        });
        stage.addActor(createLevelButton);
    }

    private void setupBackButton()
    {
        backButton = new ImageButton(StylesFactory.imageButtonFromTexture(TexturesProvider.backButton()));
        // Square button of size unit*10; its top edge sits unit*4 below unitY*100, matching the
        // unit*4 left margin.
        float buttonSize = unit * 10;
        backButton.setBounds(unit*4, unitY*100 - unit * 4 - buttonSize,buttonSize,buttonSize);
        backButton.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                listener.didSelectBack();
            }
        });
        stage.addActor(backButton);
    }

    private void setupTitle()
    {
        Label.LabelStyle labelStyle = StylesFactory.labelStyle(PTWFont.bebasNeueRegular,100, ColorFactory.white());
        titleLabel = new Label(LocalizationKey.SelectPalette.stringValue().toUpperCase(),labelStyle);
        // The y value is the stage height counted in unitY steps, minus 15, so the title keeps its
        // place near the top of the stage whatever the height.
        ActorsUtils.setRelativeBounds(titleLabel,20,stage.getHeight()/unitY - 15,60,10);
        titleLabel.setAlignment(Align.center);
        stage.addActor(titleLabel);
    }

    /**
     * Builds one PaletteItem per palette, stacked upward from the group's bottom edge with index 0
     * lowest. Each click handler captures its item's index, so the presenter receives the position
     * in the list it supplied.
     */
    public void setupWithPalettes(final ArrayList<Palette> palettes)
    {
        palettesGroup = new Group();
        float availableHeight = unitY * 50;
        float availableWidth = unit * 80;
        float space = unitY * 5;
        // Split the available height evenly between the palettes after the spacing
        float actualPaletteHeight = (availableHeight  - (space*(palettes.size()-1)))/palettes.size();
        for (int index = 0;index < palettes.size();index++)
        {
            Palette palette = palettes.get(index);
            final PaletteItem paletteItem = new PaletteItem(palette);
            // Example with 3 palettes: space is 5 unitY, so each item is (50-10)/3 ≈ 13.33 unitY
            // tall, and item 2 starts at 2*(5+13.33) ≈ 36.67 unitY and ends exactly at the 50
            // unitY top. With an empty list the loop does not run and only the empty group is
            // added.
            paletteItem.setBounds(0,index*(space + actualPaletteHeight),availableWidth,actualPaletteHeight);
            // Copied to a final local because the anonymous listener can only capture effectively
            // final variables.
            final int finalIndex = index;
            paletteItem.addListener(new ClickListener(){
                @Override
                public void clicked (InputEvent event, float x, float y)
                {
                    super.clicked(event, x, y);
                    // Every item is cleared before this one is highlighted, so at most one palette
                    // is shown as selected.
                    deselectAllPalettes();
                    paletteItem.setSelected(true);
                    listener.didSelectPaletteIndex(finalIndex);
                }
            });
            palettesGroup.addActor(paletteItem);
        }
        palettesGroup.setBounds(unit*10,unit*60,availableWidth,availableHeight);
        stage.addActor(palettesGroup);
    }

    private void deselectAllPalettes()
    {
        for (Actor actor : palettesGroup.getChildren())
        {
            // Exact class match, so only plain PaletteItem children are reset and subclasses would
            // be skipped.
            if (actor.getClass() == PaletteItem.class) {
                ((PaletteItem) actor).setSelected(false);
            }
        }
    }

    public void showPaletteNotSelectedError()
    {
        // Shown when confirm is pressed before any palette has been picked.
        showAlert(LocalizationKey.SelectPaletteError.stringValue());
    }
}
