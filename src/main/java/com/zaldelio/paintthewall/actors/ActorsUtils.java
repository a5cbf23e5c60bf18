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
     * Gives actor2 the size of actor1 at origin (0, 0), which suits a child that fills actor1 in
     * its local coordinates.
     */
    public static void setSameSizeThanActorAndOriginZero(Actor actor1, Actor actor2){
        actor2.setBounds(0, 0, actor1.getWidth(), actor1.getHeight());
    }
}
