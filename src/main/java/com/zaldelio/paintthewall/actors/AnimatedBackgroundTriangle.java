/*
 * Each triangle picks a random color and alpha, direction, size and height, then starts just off
 * one side of the screen. A moveBy action carries it across. Every position change rebuilds a
 * four-vertex quad whose last vertex repeats the first, so it renders as a triangle pointing the
 * way it travels. Once it is more than 5 units past either edge, it notifies its listener.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;

import java.util.Random;

class AnimatedBackgroundTriangle extends Actor {
    private final static String TAG = "AnimatedBackgroundTriangle";
    private boolean goingToRight;
    private Texture backgroundTexture;
    private Color backgroundColor;
    private float[] vertices;
    private boolean canCheckPosition;
    private AnimatedBackgroundTriangleListener listener;

    public AnimatedBackgroundTriangle(AnimatedBackgroundTriangleListener listener){
        super();
        this.listener = listener;
        // The order matters. The color must exist before setupBounds triggers positionChanged,
        // which packs it into vertices, and the direction decides the starting x.
        setupBackgroundColor();
        setupDirection();
        setupBounds();
        setupMovement();
    }

    private void setupMovement() {
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // This gives a duration from 10 up to 30 seconds.
        float duration = 10 + random.nextFloat() * 20;
        if(goingToRight) {
            // Covers 110 units plus its own width, which carries it from x = -width to x = 110
            // units. That passes the 105-unit exit check before the action ends; the left-moving
            // case mirrors this.
            addAction(Actions.moveBy(unit() * 110 + getWidth(), 0, duration));
        } else {
            addAction(Actions.moveBy(-unit() * 110 - getWidth(), 0, duration));
        }
    }

    private void setupDirection() {
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        goingToRight = random.nextBoolean();
    }

    private void setupBounds() {
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // Three sizes, 1x, 2x or 3x of 10 units by 11.2 units. y is a whole number of unitY kept
        // below 100 minus the height. For 2x, (int) 77.6 gives 77, so y runs from 0 to 76 unitY.
        int randomType = random.nextInt(3);
        float height;
        float base;
        float y;
        if(randomType == 0){
            y = random.nextInt((int) (100 - 11.2f)) * unitY();
            base = unit() * 10;
            height = unit() * 11.2f;
        } else if(randomType == 1){
            y = random.nextInt((int) (100 - 11.2f * 2)) * unitY();
            base = 2 * (unit() * 10);
            height = 2 * (unit() * 11.2f);
        } else {
            y = random.nextInt((int) (100 - 11.2f * 3)) * unitY();
            base = 3 * (unit() * 10);
            height = 3 * (unit() * 11.2f);
        }
        // Starts fully outside the side opposite to its direction of travel.
        float x = goingToRight ? -base : unit() * 100;
        setBounds(x, y, base, height);
        // Enabled only after the starting bounds are set, so placing the triangle cannot report it
        // as gone.
        canCheckPosition = true;
    }

    private GameScreenConfiguration gameScreenConfiguration(){
        return Dependency.shared.getGameScreenConfiguration();
    }

    private float unit(){
        return gameScreenConfiguration().unit();
    }

    private float unitY(){
        return gameScreenConfiguration().unitY();
    }

    private void setupBackgroundColor(){
        backgroundColor = randomBackgroundColor();
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // Alpha falls in the range (0.5, 0.9].
        backgroundColor.a = 0.9f - random.nextFloat() * 0.4f;
        backgroundTexture = TexturesProvider.createMinimumTexture(backgroundColor);
    }

    private Color randomBackgroundColor(){
        Random random = new Random();
        random.setSeed(System.currentTimeMillis());
        // Values 0 and 1 give yellow and red. Values 2 to 4 give green, so green comes up 3 times
        // in 5.
        int randomValue = random.nextInt(5);
        if(randomValue == 0){
            return ColorFactory.yellow2();
        } else if(randomValue == 1){
            return ColorFactory.red();
        }
        return ColorFactory.green2();
    }

    /**
     * Each vertex is x, y, packed color, u, v, giving 20 floats for four vertices. Every u and v
     * is 1, so the whole triangle samples one texel of the single-color texture.
     */
    private void setupVertices(){
        if(goingToRight){
            this.vertices = new float[]{
                    getX(), getY(), backgroundColor.toFloatBits(), 1, 1,
                    getX(), getY() + getHeight(), backgroundColor.toFloatBits(), 1,1,
                    getX()+getWidth(), getY() + getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX(), getY(), backgroundColor.toFloatBits(), 1,1
            };
        } else {
            this.vertices = new float[]{
                    getX() + getWidth(), getY(), backgroundColor.toFloatBits(), 1, 1,
                    getX() + getWidth(), getY() + getHeight(), backgroundColor.toFloatBits(), 1,1,
                    getX(), getY() + getHeight()/2f, backgroundColor.toFloatBits(), 1,1,
                    getX() + getWidth(), getY(), backgroundColor.toFloatBits(), 1,1
            };
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(backgroundTexture,vertices, 0, vertices.length);
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        setupVertices();
        if(canCheckPosition){
            // Both checks allow a 5-unit margin beyond the screen before reporting.
            boolean hasExceededTheLeftSide = getX() + getWidth() < -5 * unit();
            boolean hasExceededTheRightSide = getX() > 105 * unit();
            if(hasExceededTheLeftSide || hasExceededTheRightSide) {
                listener.didMoveOutOfScreen(this);
            }
        }
    }
}
