package com.zaldelio.paintthewall.managers.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.BlockActor;

/**
 * Clase que hereda de {@link ParentGameBoardAnimationManager} y que sobrescribe el método {@link #showDeleteBoardAnimation()} para eliminar el tablero animando el borrado fila por fila.
 */
public class FlipGameBoardAnimationManager extends ParentGameBoardAnimationManager {

    /**
     * Muestra la animación cuando se elimina el tablero.
     */
    @Override
    public void showDeleteBoardAnimation()  {
        // The matrix is built once on the calling thread, so blockActors and both sizes must be
        // set before this call.
        final BlockActor blockActorsMatrix[][] = this.getBlocksActorsMatrix();
        (new Thread(new Runnable() {
            @Override
            public void run()  {
                // Each pass blacks out every cell with second index i and then waits 100 ms, so
                // the wipe lasts about blocksByRow × 100 ms.
                for (int i = 0; i< blocksByRow; i++)   {
                    for (int j = 0; j< blocksByColumn; j++)   {
                        final int finalJ = j;
                        final int finalI = i;
                        // Colour changes are queued to the render thread rather than made from
                        // this worker thread.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                blockActorsMatrix[finalJ][finalI].setBackgroundColor(Color.BLACK);
                            }
                        });
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Called directly on the worker thread, not posted, so it can run before the last
                // queued colour changes are drawn.
                gameBoardAnimationManagerListener.didFinishAnimation();
            }
        })).start();
    }
}
