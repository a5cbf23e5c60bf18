/*
 * A grid cell that draws itself in a darkened copy of its color, as a plain rectangle or as a
 * triangle. It reports taps to a listener unless it is marked as a blocker. Row and column parity
 * pick the triangle's orientation. Each block keeps its own random darkening factor, so cells of
 * the same color differ slightly. Changing the color replaces the one-pixel texture that carries
 * it.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.Random;

public class BlockActor extends Actor {
    private static final String TAG = "BlockActor";
    private final float[] vertices;
    private Color backgroundColor = Color.WHITE;
    private Texture darkerTexture;
    /**
     * A factor in (0.8, 1], fixed for the block's lifetime.
     */
    private final float darkRandomValue;
    private BlockActorListener blockActorListener;
    private boolean isBlocker = false;
    private final int row;
    private final int column;


    private final boolean isTrianglesMode;

    public BlockActor(float x, float y, float w, float h, int row, int column, boolean isTrianglesMode) {
        super();
        setX(x);
        setY(y);
        setWidth(w);
        setHeight(h);
        this.row = row;
        this.column = column;
        // Depends on row and column being set first. The vertices are built once from the
        // constructor position with white as vertex color, so only the texture carries the block's
        // color.
        this.vertices = getVertices();
        this.isTrianglesMode = isTrianglesMode;
        Random random = new Random();
        darkRandomValue = 1 - random.nextFloat() * 0.2f;
        setupBackgroundColor();
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(blockActorListener != null && !isBlocker) {
                    blockActorListener.didTapOnBlock(BlockActor.this);
                }
            }
        });
    }

    /**
     * Each triangle spans twice the cell height, from y - h/2 to y + 3h/2, so neighbouring
     * triangles interlock. For a cell at y = 0 with h = 10, the even case has its base on the left
     * edge from -5 to 15 and its tip at (x + w, 5). The odd case mirrors this to point left.
     */
    private float[] getVertices(){
        if(isPair()){
            return new float[]{
                    getX(), getY()-getHeight()/2f, backgroundColor.toFloatBits(), 1, 1,
                    getX(), getY() + 3 * getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX()+getWidth(), getY() + getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX(), getY()-getHeight()/2f, backgroundColor.toFloatBits(), 1,1
            };
        } else {
            return new float[]{
                    getX(), getY() + getHeight()/2f, backgroundColor.toFloatBits(), 1, 1,
                    getX() + getWidth(), getY() + 3 * getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX() + getWidth(), getY() - getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX(), getY() + getHeight()/2f, backgroundColor.toFloatBits(), 1,1
            };
        }

    }

    private void setupBackgroundColor(){
        Color color = darkColorFromBackgroundColor(backgroundColor);
        // RGB888 stores no alpha, so the darker texture is always opaque.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.setColor(color);
        pixmap.fill();
        darkerTexture = new Texture(pixmap);
        pixmap.dispose();
    }

    private Color darkColorFromBackgroundColor(Color backgroundColor) {
        // For example, (1, 0.5, 0) with factor 0.9 becomes (0.9, 0.45, 0).
        return new Color(backgroundColor.r * darkRandomValue, backgroundColor.g * darkRandomValue, backgroundColor.b * darkRandomValue, 1);
    }

    public void setBlockActorListener(final BlockActorListener listener){
        blockActorListener = listener;
    }

    public void setBackgroundColor(Color backgroundColor) {
        // Color.equals compares components, so setting an equal color keeps the current texture.
        if(backgroundColor.equals(this.backgroundColor)){
            return;
        }
        this.backgroundColor = backgroundColor;
        // The old texture is disposed before a new one is made, so only one is held at a time.
        darkerTexture.dispose();
        setupBackgroundColor();
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public void setBlocker(boolean isBlocker) {
        this.isBlocker = isBlocker;
    }

    public boolean isBlocker(){
        return this.isBlocker;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(isTrianglesMode){
            batch.draw(darkerTexture, vertices, 0, vertices.length);
        } else {
            batch.draw(darkerTexture, getX(), getY(), getWidth(), getHeight());
        }
    }

    private boolean isPair(){
        // Example: row 2, column 3 sums to 5, which is odd, so the triangle points left.
        return ((row + column) % 2 == 0);
    }
}
