/*
 * Lays out a row of color buttons over a dark background and keeps at most one of them active. A
 * tap on a button clears every button, activates the tapped one, then forwards the color to this
 * view's own listener. No button is active after construction until activeFirstButton is called.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

import java.util.ArrayList;

class ColorSelectorView extends Group {

    private ColorSelectorButtonListener listener;

    private ArrayList<ColorSelectorButton> colorSelectorButtons;
    private Image backgroundImage;

    public ColorSelectorView(ArrayList<Color> colors) {
        // The background is added first so it is drawn beneath the buttons.
        setupBackground();
        setupColorsButtons(colors);
    }

    private void setupColorsButtons(ArrayList<Color> colors) {

        colorSelectorButtons = new ArrayList<ColorSelectorButton>();

        for (Color color : colors) {
            final ColorSelectorButton colorSelectorButton = new ColorSelectorButton(color);

            colorSelectorButton.setListener(new ColorSelectorButtonListener() {
                @Override
                public void didSelectColor(Color color) {
                    inactiveAllButtons();

                    colorSelectorButton.setActive(true);
                    colorSelectorButton.updatePositions();

                    // This view's listener must be set before any tap.
                    listener.didSelectColor(color);
                }
            });

            colorSelectorButtons.add(colorSelectorButton);
            addActor(colorSelectorButton);
        }

        inactiveAllButtons();
    }

    /**
     * Needs at least one color; with an empty list, get(0) throws.
     */
    public void activeFirstButton() {
        colorSelectorButtons.get(0).setActive(true);
        colorSelectorButtons.get(0).updatePositions();
    }

    private void inactiveAllButtons() {
        for (ColorSelectorButton button : colorSelectorButtons) {
            button.setActive(false);
            button.updatePositions();
        }
    }

    private void setupBackground() {
        backgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.black3()));
        addActor(backgroundImage);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        backgroundImage.setBounds(0, 0, width, height);

        int numberOfButtons = colorSelectorButtons.size();

        // Buttons share the width equally: 600 wide with 4 colors gives 150 each, at x 0, 150, 300
        // and 450.
        float buttonWidth = width / numberOfButtons;
        for (int i = 0; i < colorSelectorButtons.size(); i++) {
            ColorSelectorButton colorSelectorButton = colorSelectorButtons.get(i);
            colorSelectorButton.setBounds(i * buttonWidth, 0, buttonWidth, height);
            // Repeats the layout so each button's inner images follow its active state.
            colorSelectorButton.updatePositions();
        }
    }

    public void setListener(ColorSelectorButtonListener colorSelectorButtonListener) {
        listener = colorSelectorButtonListener;
    }
}
