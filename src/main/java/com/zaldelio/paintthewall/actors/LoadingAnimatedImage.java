/*
 * Image that turns one degree further each time it is drawn, spinning about its centre.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingAnimatedImage extends Image {

    public LoadingAnimatedImage(Texture texture) {
        super(texture);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        // The origin is recomputed on every resize, so the rotation keeps pivoting on the centre.
        setOrigin(width / 2, height / 2);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Rotation advances per draw, not per elapsed time. At 60 draws a second, one full turn
        // takes six seconds.
        setRotation(getRotation() + 1);
        super.draw(batch, parentAlpha);
    }
}
