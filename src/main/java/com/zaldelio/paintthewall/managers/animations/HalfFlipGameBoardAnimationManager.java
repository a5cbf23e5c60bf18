package com.zaldelio.paintthewall.managers.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.BlockActor;

/**
 * Clase que hereda de {@link ParentGameBoardAnimationManager} y que sobrescribe el método {@link #showDeleteBoardAnimation()} para eliminar el tablero animando el borrado de la fila
 * que toca en ese momento a la vez que se hace el borrado de la última fila justo al revés.
 */
public class HalfFlipGameBoardAnimationManager extends ParentGameBoardAnimationManager {

    /**
     * Muestra la animación cuando se elimina el tablero.
     */
    @Override
    public void showDeleteBoardAnimation() {
        final BlockActor blockActorsMatrix[][] = getBlocksActorsMatrix();
        (new Thread(new Runnable() {
            @Override
            public void run()  {
                for (int i = 0; i< blocksByRow; i++)   {
                    // The loop runs to blocksByColumn / 2 + 1 so that the mirrored cells meet in
                    // the middle. With 5 columns, j is 0..2 and its mirror is 4..2, so every
                    // column is covered and the middle one twice.
                    for (int j = 0; j< blocksByColumn / 2 + 1; j++)   {
                        final int finalJ = j;
                        final int finalI = i;
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                blockActorsMatrix[finalJ][finalI].setBackgroundColor(Color.BLACK);
                                // Both indices are reflected, so the wipe advances from opposite
                                // corners at the same time.
                                blockActorsMatrix[blocksByColumn - 1 - finalJ][blocksByRow - 1 - finalI].setBackgroundColor(Color.BLACK);
                            }
                        });
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Posted after the colour changes into the same queue, so the listener runs on the
                // render thread only once they have been applied.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        gameBoardAnimationManagerListener.didFinishAnimation();
                    }
                });
            }
        })).start();
    }
}
