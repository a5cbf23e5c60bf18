/*
 * Shakes a scene2d actor by moving it to random offsets around its start position each frame. The
 * offsets shrink linearly to zero over one second, and then the actor is restored to its start
 * position and a listener is notified. Callers set the actor, call startShaking, and then call
 * check once per frame; check reads the frame delta from Gdx.graphics itself.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorShakeManager {
    private static final String TAG = "ActorShakeManager";
    private ActorShakeManagerListener actorShakeManagerListener;
    private Actor shakingActor;
    private boolean isShaking;
    private float shakeDuration;
    private float shakeElapsed;
    private float shakeIntensity;
    private float shakeStartPositionX;
    private float shakeStartPositionY;
    private boolean shaked = false;
    /**
     * While true, the actor is snapped back to its recorded start position once the shake ends.
     */
    private boolean setOriginalPosition = true;

    public ActorShakeManager() {
    }

    public void setShakingActor(Actor shakingActor) {
        this.shakingActor = shakingActor;
    }

    public void setActorShakeManagerListener(ActorShakeManagerListener actorShakeManagerListener) {
        this.actorShakeManagerListener = actorShakeManagerListener;
    }

    /**
     * Records the actor's current position as the anchor, so setShakingActor must have been called
     * first. Calling this again during a shake restarts it and anchors it at the current jittered
     * position.
     */
    public void startShaking() {
        isShaking = true;
        shakeStartPositionX = shakingActor.getX();
        shakeStartPositionY = shakingActor.getY();
        shakeElapsed = 0;
        shakeDuration = 1;
        shakeIntensity = 10;
    }

    public void check() {
        if(!isShaking) {
            return;
        }

        float dt = Gdx.graphics.getDeltaTime();

        if(shakeElapsed < shakeDuration) {
            // Power falls linearly from the full intensity to zero. With intensity 10 and duration
            // 1, at 0.25 s elapsed the power is 10 * 0.75 = 7.5.
            float currentPower = shakeIntensity * ((shakeDuration - shakeElapsed) / shakeDuration);

            // nextFloat returns a value in [0,1), so each offset lies in [-power, power).
            float transformX = (MathUtils.random.nextFloat() - 0.5f) * 2 * currentPower;
            float transformY = (MathUtils.random.nextFloat() - 0.5f) * 2 * currentPower;

            shakingActor.setX(shakeStartPositionX + transformX);
            shakingActor.setY(shakeStartPositionY + transformY);

            // Elapsed time is advanced after the move, so the first frame shakes at full power.
            shakeElapsed += dt;
        } else {
            // The listener is called before the position is restored, so during the callback it
            // sees the actor at its last jittered position.
            isShaking = false;

            if(actorShakeManagerListener != null) {
                actorShakeManagerListener.didFinishShaking();
            }

            if(setOriginalPosition) {
                shakingActor.setX(shakeStartPositionX);
                shakingActor.setY(shakeStartPositionY);
            }
        }
    }
}
