/*
 * Shows one palette color as a square rotated 45 degrees into a diamond. While the button is
 * active, a larger white diamond sits behind it and reads as a border. A tap on the colored image
 * reports its color to the listener. Layout depends on whether the white image is currently
 * attached, so updatePositions must run after setActive.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

class ColorSelectorButton extends Group {
    private ColorSelectorButtonListener listener;
    private Image selectedBackgroundImage;
    private Image backgroundImage;

    public ColorSelectorButton(Color color) {
        setupSelectedBackground();
        setupBackground(color);
    }

    private void setupSelectedBackground() {
        selectedBackgroundImage = new Image(TexturesProvider.createMinimumTexture(ColorFactory.white()));
    }

    /**
     * The listener must be set before the colored image is first tapped; the color captured here
     * is the one reported.
     */
    private void setupBackground(final Color color) {
        Texture texture = TexturesProvider.createMinimumTexture(color);
        backgroundImage = new Image(texture);
        backgroundImage.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                listener.didSelectColor(color);
            }
        });
        addActor(backgroundImage);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);

        // Sizes are in screen units: with unit 10 the outer diamond is 70 and the inner one 60.
        // Each is centered in the given width and height, so a 100x80 button puts the outer one at
        // 15, 5.
        float outerSize = (Dependency.shared.getGameScreenConfiguration().unit()) * 7;
        float innerSize = (Dependency.shared.getGameScreenConfiguration().unit()) * 6;
        // Only when the white image is attached does the color shrink to the inner size, leaving a
        // white ring around it; otherwise the color takes the full outer size.
        if (selectedBackgroundImage.getParent() != null) {
            selectedBackgroundImage.setBounds(width / 2 - outerSize / 2, height / 2 - outerSize / 2, outerSize, outerSize);
            selectedBackgroundImage.setOrigin(outerSize / 2, outerSize / 2);
            selectedBackgroundImage.setRotation(45);

            backgroundImage.setBounds(width / 2 - innerSize / 2, height / 2 - innerSize / 2, innerSize, innerSize);
            backgroundImage.setOrigin(backgroundImage.getWidth() / 2, backgroundImage.getHeight() / 2);
            backgroundImage.setRotation(45);
        } else {
            backgroundImage.setBounds(width / 2 - outerSize / 2, height / 2 - outerSize / 2, outerSize, outerSize);
            backgroundImage.setOrigin(backgroundImage.getWidth() / 2, backgroundImage.getHeight() / 2);
            backgroundImage.setRotation(45);
        }
    }

    public void setListener(ColorSelectorButtonListener colorSelectorButtonListener) {
        listener = colorSelectorButtonListener;
    }

    public void setActive(boolean state) {
        if (state) {
            // The white image is inserted below the colored image, so it is drawn first and stays
            // behind it.
            addActorBefore(backgroundImage, selectedBackgroundImage);
        } else {
            selectedBackgroundImage.remove();
        }
    }

    public void updatePositions() {
        setBounds(getX(), getY(), getWidth(), getHeight());
    }
}
