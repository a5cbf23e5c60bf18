/*
 * Computes a virtual viewport fixed at 1080 units wide whose height follows the window's aspect
 * ratio, plus helpers for center points and percentage units. The height is recomputed from
 * Gdx.graphics on every call.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;

public class GameScreenConfiguration {
    private int viewportWidth = 1080;

    public GameScreenConfiguration() {

    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        float screenWidth = getScreenWidth();
        float screenHeight = getScreenHeight();

        // Example: a 720x1280 window gives a ratio of 1.777..., so the height is (int)(1080 *
        // 1.777...) = 1920.
        float ratio = screenHeight/screenWidth;

        int viewportHeight = (int)(viewportWidth * ratio);

        return viewportHeight;
    }

    private float getScreenHeight() {
        return Gdx.graphics.getHeight();
    }

    private float getScreenWidth() {
        return Gdx.graphics.getWidth();
    }

    /**
     * One percent of the width, which is 10.8 units at 1080.
     */
    public float unit() {
        return getViewportWidth() / 100.0f;
    }

    /**
     * The division is done on ints before conversion to float, so an odd height loses its half;
     * for example, 1921 gives 960.
     */
    public float centerY() { return getViewportHeight()/2; }

    public float centerX() {
        return getViewportWidth()/2;
    }

    public float unitY() { return getViewportHeight()/100.0f; }
}
