package com.zaldelio.paintthewall.managers.animations;

import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.BlockActor;

/**
 * Clase que hereda de {@link ParentGameBoardAnimationManager} y que sobrescribe el método {@link #showDeleteBoardAnimation()} para eliminar el tablero sin ningún tipo de animación.
 */
public class EmptyGameBoardAnimationManager extends ParentGameBoardAnimationManager {

    /**
     * Muestra la animación cuando se elimina el tablero.
     */
    @Override
    public void showDeleteBoardAnimation() {
        // Blocks turn black synchronously on the calling thread, so the listener fires before this
        // method returns, with no pause between blocks.
        for (BlockActor blockActor: this.blockActors)   {
            blockActor.setBackgroundColor(Color.BLACK);
        }
        this.gameBoardAnimationManagerListener.didFinishAnimation();
    }
}
