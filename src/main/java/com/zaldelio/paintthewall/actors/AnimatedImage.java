/*
 * Draws one texture per frame at the actor's bounds, advancing its own clock by the frame delta.
 * An Animation set through setAnimationWithTexturesAndFrameDuration takes precedence. Without one,
 * the frame listener picks the texture for the elapsed time.
 */
package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AnimatedImage extends Actor {
    public interface AnimatedImageFrameListener {
        Texture currentFrame(float stateTime);
    }
    private Animation<Texture> animation;
    /**
     * Seconds elapsed, counted only while the actor is drawn.
     */
    private float stateTime = 0;
    private boolean looping;
    private AnimatedImageFrameListener frameListener;

    /**
     * Restarts the animation or listener sequence from time zero.
     */
    public void resetStateTime(){
        this.stateTime = 0;
    }

    public void setFrameListener(AnimatedImageFrameListener listener){
        this.frameListener = listener;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The clock advances even when nothing is set to draw.
        stateTime += Gdx.graphics.getDeltaTime();
        if(animation != null) {
            batch.draw(animation.getKeyFrame(stateTime, looping), getX(), getY(), getWidth(), getHeight());
        } else if (frameListener != null){
            batch.draw(frameListener.currentFrame(stateTime), getX(), getY(), getWidth(), getHeight());
        }
    }

    public void setAnimationWithTexturesAndFrameDuration(Texture[] keyFrames, float frameDuration, boolean looping){
        animation = new Animation<>(frameDuration, keyFrames);
        // When looping is false, getKeyFrame holds the last frame once the animation ends.
        this.looping = looping;
    }
}
