/*
 * Builds a background group with an image stretched to the group's size and triangles sliding
 * across it. A timer adds one triangle per second, and each triangle reports when it leaves the
 * screen. The group then removes that triangle and adds a replacement, so the number of triangles
 * stays the same once the timer chain ends. Sizes come from the shared screen configuration, with
 * the group set to 100 units by 100 unitY.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.infrastructure.ui.TexturesProvider;
import com.zaldelio.paintthewall.managers.GameScreenConfiguration;

public class AnimatedBackground extends Group implements AnimatedBackgroundTriangleListener {
    private static AnimatedBackground shared;
    private Image backgroundImage;
    /**
     * Counts the timer tasks still to schedule. Starting at 20, the chain creates 21 triangles in
     * all, one for each value from 20 down to 0.
     */
    private int remainingTriangles = 20;

    public AnimatedBackground(){
        super();
        // Must run before any setBounds call, because the overridden setBounds resizes
        // backgroundImage.
        setupBackground();
        setupTriangles();
    }

    public static AnimatedBackground getShared() {
        if(shared == null){
            shared = new AnimatedBackground();
            // Goes through the overridden setBounds, so the background image is sized here too.
            shared.setBounds(0,0, unit() * 100, unitY() * 100);
        }
        return shared;
    }

    private static GameScreenConfiguration gameScreenConfiguration(){
        return Dependency.shared.getGameScreenConfiguration();
    }

    private static float unit(){
        return gameScreenConfiguration().unit();
    }

    private static float unitY(){
        return gameScreenConfiguration().unitY();
    }


    private void setupTriangles() {
        scheduleCreateTriangle();
    }

    private void scheduleCreateTriangle() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                createNewTriangle();
                // The triangle is created before the check, so the last task, run when the count
                // is 0, still adds one.
                if(remainingTriangles > 0){
                    scheduleCreateTriangle();
                    remainingTriangles --;
                }
            }
        }, 1);
    }

    private void createNewTriangle(){
        addActor(new AnimatedBackgroundTriangle(this));
    }

    private void setupBackground(){
        backgroundImage = new Image(TexturesProvider.background());
        addActor(backgroundImage);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        backgroundImage.setBounds(0, 0, width, height);
    }

    @Override
    public void didMoveOutOfScreen(AnimatedBackgroundTriangle triangle) {
        // Removal and replacement happen together, so the triangle count stays constant.
        triangle.remove();
        createNewTriangle();
    }
}
