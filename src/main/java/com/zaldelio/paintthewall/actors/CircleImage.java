package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Rounds TextureRegionDrawables into circles; other drawables pass through unchanged.
 */
public class CircleImage extends Image {
    @Override
    public void setDrawable(Drawable drawable) {
        if (drawable instanceof TextureRegionDrawable) {
            // Reads the region's whole texture, ignoring the region bounds. Data already uploaded
            // from a file is read again, and a pixmap that the texture only borrows stays alive.
            TextureData textureData = ((TextureRegionDrawable) drawable).getRegion().getTexture().getTextureData();
            if (!textureData.isPrepared()) {
                textureData.prepare();
            }
            Pixmap pixmap = textureData.consumePixmap();
            Pixmap roundedPixmap = roundPixmap(pixmap);
            drawable = new TextureRegionDrawable(new TextureRegion(new Texture(roundedPixmap)));
            roundedPixmap.dispose();
            if (textureData.disposePixmap()) {
                pixmap.dispose();
            }
        }
        super.setDrawable(drawable);
    }

    // Crops to a centered square and clears every pixel outside the inscribed circle.
    private Pixmap roundPixmap(Pixmap pixmap) {
        int width = pixmap.getWidth();
        int height = pixmap.getHeight();
        int side = Math.min(width, height);
        int largest = Math.max(width, height);
        int clipEndX,clipEndY,clipX,clipY;
        // The smaller side is kept whole. For 100x160, side is 100 and rows 30..129 are kept.
        boolean isWidthLocked = width == side;
        // RGBA8888, so pixels written as 0 become transparent.
        Pixmap output = new Pixmap(side, side,Pixmap.Format.RGBA8888);
        double radius = side/2.0;

        if(isWidthLocked){
            clipX = 0;
            clipY = (int) ((largest - side)/2f);
            clipEndX = side;
            clipEndY = clipY + clipEndX;
        } else {
            clipY = 0;
            clipX = (int) ((largest - side)/2f);
            clipEndY = side;
            clipEndX = clipX + clipEndY;
        }

        for(int j = clipY; j < clipEndY; j++) {
            for(int i = clipX; i < clipEndX; i++) {
                double dx = radius - i + clipX;
                double dy = radius - j + clipY;
                // Pixels on or beyond the radius from the centre are cleared.
                if (Math.sqrt(dx * dx + dy * dy) < radius) {
                    output.drawPixel(i - clipX, j - clipY, pixmap.getPixel(i,j));
                }
                else {
                    output.drawPixel(i - clipX, j - clipY, 0);
                }
            }
        }
        Gdx.app.log("info","pixmal rounded!");
        return output;
    }
}
