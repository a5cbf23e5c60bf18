package com.zaldelio.paintthewall.managers.animations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.actors.BlockActor;

/**
 * Clase que hereda de {@link ParentGameBoardAnimationManager} y que sobrescribe el método {@link #showDeleteBoardAnimation()} para eliminar el tablero
 * recorriéndolo en espiral desde el borde hacia el centro.
 */
public class SpiralGameBoardAnimationManager extends ParentGameBoardAnimationManager   {

    /**
     * Muestra la animación cuando se elimina el tablero.
     */
    @Override
    public void showDeleteBoardAnimation()  {
        final BlockActor blockActorsMatrix[][] = this.getBlocksActorsMatrix();
        (new Thread(new Runnable() {
            @Override
            public void run()  {
                // There is one ring per k, from the edge inward, until the shorter side is covered;
                // an odd side ends in a ring one cell thick. m and n are the last second index and
                // the last first index of ring k: on a 4 × 4 board, ring 0 spans 0..3 and ring 1
                // spans 1..2.
                int rings = (Math.min(blocksByRow, blocksByColumn) + 1) / 2;
                for (int k = 0; k < rings; k++) {
                    int m = blocksByRow - k - 1;
                    int n = blocksByColumn - k - 1;
                    int i, j;

                    // The four sides are visited in turn: first index k, then second index m, then
                    // first index n backwards, then second index k backwards. Corner cells where
                    // two sides meet are visited twice.
                    for (i = k; i <= m; i++) {
                        final BlockActor blockActor = blockActorsMatrix[k][i];
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run()  {
                                blockActor.setBackgroundColor(Color.BLACK);
                            }
                        });
                        try {
                            // The pause is 10 - k ms per cell, so inner rings go faster: ring 0
                            // waits 10 ms and ring 3 waits 7 ms. Thread.sleep rejects negative
                            // values, so k must stay at or below 10.
                            Thread.sleep(10 - k);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    for (j = k + 1; j <= n; j++) {
                        final BlockActor blockActor = blockActorsMatrix[j][m];
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run()  {
                                blockActor.setBackgroundColor(Color.BLACK);
                            }
                        });
                        try {
                            Thread.sleep(10 - k);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    for (i = m; i >= k; i--) {
                        final BlockActor blockActor = blockActorsMatrix[n][i];
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run()  {
                                blockActor.setBackgroundColor(Color.BLACK);
                            }
                        });
                        try {
                            Thread.sleep(10 - k);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    for (j = n; j >= k + 1; j--) {
                        final BlockActor blockActor = blockActorsMatrix[j][k];
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run()  {
                                blockActor.setBackgroundColor(Color.BLACK);
                            }
                        });
                        try {
                            Thread.sleep(10 - k);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Called on the worker thread once the last cell has been queued, not posted to
                // the render thread.
                gameBoardAnimationManagerListener.didFinishAnimation();
            }
        })).start();
    }
}
