package com.zaldelio.paintthewall.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zaldelio.paintthewall.MVVM.Dependency;

public class ActorsUtils {
    /**
     * Arguments are in relative units: x and width are multiplied by unit(), y and height by
     * unitY().
     */
    public static void setRelativeBounds(Actor actor, float x, float y, float width, float height){
        actor.setBounds(x * Dependency.shared.getGameScreenConfiguration().unit(), y * Dependency.shared.getGameScreenConfiguration().unitY(), width * Dependency.shared.getGameScreenConfiguration().unit(),height * Dependency.shared.getGameScreenConfiguration().unitY());
    }

    /**
     * Gives target the size of source at origin (0, 0), which suits a child that fills source in
     * its local coordinates.
     */
    public static void setSameSizeThanActorAndOriginZero(Actor source, Actor target){
        target.setBounds(0, 0, source.getWidth(), source.getHeight());
    }
}
