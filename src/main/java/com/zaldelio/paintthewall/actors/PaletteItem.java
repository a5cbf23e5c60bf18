/*
 * Group showing a palette as equal-width vertical color strips, left to right in palette order. A
 * white outline sits over them and appears only when setSelected(true) is called. Every size
 * change re-splits the width among the strips and stretches the outline over the whole item.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

import java.util.ArrayList;

public class PaletteItem extends Group {

    private ArrayList<Image> colorImages;
    private BorderedRectangle borderedRectangle;

    /**
     * Colors are added before the border, so the outline draws on top of the strips.
     */
    public PaletteItem(Palette palette) {
        setupColors(palette);
        setupBorder();
    }

    private void setupBorder() {
        Color color = ColorFactory.white();
        borderedRectangle = new BorderedRectangle(color, .025f);
        addActor(borderedRectangle);
        // New items start unselected, with the outline hidden.
        setSelected(false);
    }

    public void setSelected(boolean showBorder) {
        borderedRectangle.setVisible(showBorder);
    }

    private void setupColors(Palette palette) {
        colorImages = new ArrayList<>();
        for(Color color : palette.getColors()) {
            Image image = new Image(TexturesProvider.createMinimumTexture(color));
            colorImages.add(image);
            addActor(image);
        }
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        updateColorImagesBounds();
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        updateColorImagesBounds();
        borderedRectangle.setBounds(0, 0, getWidth(), getHeight());
    }

    private void updateColorImagesBounds() {
        // The width is split evenly. For example, 300 wide with three colors gives strips at x 0,
        // 100 and 200, each 100 wide. With no colors the loop does not run.
        float w = getWidth() / colorImages.size();
        for(int i = 0; i < colorImages.size(); i++) {
            colorImages.get(i).setBounds(i * w, 0, w, getHeight());
        }
    }
}
