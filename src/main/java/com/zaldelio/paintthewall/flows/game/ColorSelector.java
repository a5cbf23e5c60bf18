/*
 * Builds a horizontal row of tappable color swatches, one per entry of the color list, and keeps
 * track of which one is selected. setup creates each swatch, hands it to the ColorSelectorListener
 * for display and registers this object as its tap listener. A tap leaves only that swatch
 * selected and reports its color through didSelectColor.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.zaldelio.paintthewall.actors.ColorSelectorBlockActor;
import com.zaldelio.paintthewall.actors.ColorSelectorBlockActorListener;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;

import java.util.ArrayList;

class ColorSelector implements ColorSelectorBlockActorListener{
    /**
     * Stays null until setup runs, so moveBy and tap handling depend on setup having been called
     * first.
     */
    private ArrayList<ColorSelectorBlockActor> colorSelectorBlocksArray;
    private final ArrayList<Color> colorsArray;
    private final float colorSelectorX;
    private final float colorSelectorBlockWidth;
    private final float colorSelectorBlockHeight;
    private Texture selectedTexture;

    private ColorSelectorListener colorSelectorListener;

    public ColorSelector(float colorSelectorX, float colorSelectorBlockWidth, float colorSelectorBlockHeight, ArrayList<Color> colorsArray,  TexturesProvider texturesProvider){
        this.colorsArray = colorsArray;
        this.colorSelectorX = colorSelectorX;
        this.colorSelectorBlockWidth = colorSelectorBlockWidth;
        this.colorSelectorBlockHeight = colorSelectorBlockHeight;
        this.selectedTexture = texturesProvider.getSelectedTexture();
    }

    public void setColorSelectorListener(ColorSelectorListener colorSelectorListener){
        this.colorSelectorListener = colorSelectorListener;
    }


    public void setup(){
        colorSelectorBlocksArray = new ArrayList<>();
        for(int index=0;index<colorsArray.size();index++){
            // Swatches sit side by side at y 0: with colorSelectorX 20 and block width 50, index 2
            // lands at x 120.
            float colorBlockX = (index*colorSelectorBlockWidth) + colorSelectorX;
            ColorSelectorBlockActor colorSelectorBlock = new ColorSelectorBlockActor(colorBlockX, 0, colorSelectorBlockWidth, colorSelectorBlockHeight, selectedTexture);
            colorSelectorBlock.setSourceColor(colorsArray.get(index));
            colorSelectorBlock.setColorSelectorBlockActorListener(this);
            // The listener must be set before setup, because each new swatch is handed to it here.
            colorSelectorListener.didAddColorSelectorBlockActor(colorSelectorBlock);
            colorSelectorBlocksArray.add(colorSelectorBlock);
        }

        // The first color starts selected; an empty color list makes this get(0) throw
        // IndexOutOfBoundsException.
        colorSelectorBlocksArray.get(0).setSelected(true);
    }

    private void setupColorSelectorBlocksAsDeselected() {
        for(ColorSelectorBlockActor eachColorSelectorBlockActor: colorSelectorBlocksArray){
            eachColorSelectorBlockActor.setSelected(false);
        }
    }


    @Override
    public void didTapOnColorSelectorBlock(ColorSelectorBlockActor colorSelectorBlockActor) {
        // Clearing every swatch before selecting the tapped one keeps exactly one selected.
        setupColorSelectorBlocksAsDeselected();
        colorSelectorBlockActor.setSelected(true);
        Color selectedColor = colorSelectorBlockActor.getSourceColor();
        colorSelectorListener.didSelectColor(selectedColor);
    }

    public void moveBy(int x, int y) {
        for(ColorSelectorBlockActor eachColorSelectorBlockActor: colorSelectorBlocksArray){

            eachColorSelectorBlockActor.moveBy(x, y);
        }
    }



}
