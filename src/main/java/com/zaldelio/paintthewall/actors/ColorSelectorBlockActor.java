/*
 * Draws a tappable color swatch: a filled circle baked into a texture at the actor's size, with a
 * marker texture centered on top while selected. Changing the color rebuilds the circle texture,
 * and a tap hands the actor itself to the registered listener.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ColorSelectorBlockActor extends Actor{
    private static final String TAG = "ColorSelectorBlock";
    /**
     * Owned by this actor; the old texture is disposed and replaced whenever the color changes.
     */
    Texture backgroundTexture;
    private boolean isSelected = false;
    /**
     * Marker rectangle in absolute coordinates, computed once from the constructor's bounds;
     * moveBy then shifts it by the same delta as the actor.
     */
    private float selectedImageWidth, selectedImageHeight, selectedImageX, selectedImageY;
    private Texture selectedTexture;
    private Color sourceColor = Color.BLACK;
    private ColorSelectorBlockActorListener colorSelectorBlockActorListener;
    /**
     * Circle radius as a share of half the width; at width 100 the radius is (int)(50 * 0.7) = 35.
     */
    private float sizeFactor = 0.7f;

    public void setColorSelectorBlockActorListener(ColorSelectorBlockActorListener colorSelectorBlockActorListener) {
        this.colorSelectorBlockActorListener = colorSelectorBlockActorListener;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSourceColor(Color color) {
        sourceColor = color;
        // The old texture is disposed before the field is reassigned, because a libGDX texture's
        // GPU memory is not freed by garbage collection.
        backgroundTexture.dispose();
        setupBackgroundColor();
    }

    public Color getSourceColor() {
        return sourceColor;
    }

    public ColorSelectorBlockActor(float x, float y, float width, float height, Texture selectedTexture) {
        setX(x);
        setY(y);

        setWidth(width);
        setHeight(height);

        // Position and size must be set first, because both setup steps read them.
        setupBackgroundColor();
        setupSelectedTexture(selectedTexture);

        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Taps are ignored until a listener is set.
                if (colorSelectorBlockActorListener != null) {
                    colorSelectorBlockActorListener.didTapOnColorSelectorBlock(ColorSelectorBlockActor.this);
                }
            }
        });
    }

    private void setupSelectedTexture(Texture texture) {
        selectedTexture = texture;

        // The marker is drawn at three quarters of its texture size and centered on the actor; a
        // 40x40 texture on an actor at x 0, width 100 gives 30x30 at x 50 - 15 = 35.
        selectedImageWidth = texture.getWidth() * 0.75f;
        selectedImageHeight = texture.getHeight() * 0.75f;
        selectedImageX = getX() + getWidth()/2 - selectedImageWidth/2;
        selectedImageY = getY() + getHeight()/2 - selectedImageHeight/2;
    }

    private void setupBackgroundColor() {

        // The texture takes the truncated actor size, and draw uses that natural size rather than
        // the actor's current width and height.
        Pixmap pixmap = new Pixmap((int)getWidth(), (int)getHeight(), Pixmap.Format.RGBA8888);
        // With blending off, the color and its alpha are written straight into the pixels instead
        // of being mixed with the transparent background.
        pixmap.setBlending(Pixmap.Blending.None);
        pixmap.setColor(sourceColor.cpy());
        pixmap.fillCircle((int)getWidth()/2, (int)getHeight()/2, (int)((getWidth()/2) * sizeFactor));

        backgroundTexture = new Texture(pixmap);
        pixmap.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // When selected, the marker is drawn after the circle so it sits on top; when unselected,
        // only the circle is drawn.
        if (isSelected) {
            batch.draw(backgroundTexture, getX(), getY());
            batch.draw(selectedTexture, selectedImageX, selectedImageY, selectedImageWidth, selectedImageHeight);
        } else {
            batch.draw(backgroundTexture, getX(), getY());
        }
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        selectedImageX += x;
        selectedImageY += y;
    }
}
