package com.zaldelio.paintthewall.managers.animations;

import com.zaldelio.paintthewall.actors.BlockActor;

import java.util.ArrayList;

/**
 * Clase que debe usarse como base para todos los gestores de las animaciones del tablero. Esta hace de clase abstracta
 * para simplificar la creación de nuevas animaciones, ya que la clase {@link com.zaldelio.paintthewall.flows.game.GameBoard}
 * no necesitará saber lo que hace cada animación.
 */
public abstract class ParentGameBoardAnimationManager {

    /**
     * The list is held by reference and read when an animation starts, in the order that
     * getBlocksActorsMatrix expects.
     */
    protected ArrayList<BlockActor> blockActors;
    /**
     * Every subclass calls didFinishAnimation once per showDeleteBoardAnimation, so it must be set
     * first.
     */
    protected GameBoardAnimationManagerListener gameBoardAnimationManagerListener;
    protected int blocksByRow;
    protected int blocksByColumn;

    /**
     * Guarda la lista de los actores con los que generar las animaciones.
     *
     * @param blockActors Los actores con los que generar las animaciones.
     */
    public void setBlockActors(ArrayList<BlockActor> blockActors) {
        this.blockActors = blockActors;
    }
    /**
     * Guarda la escucha del gestor de las animaciones.
     *
     * @param gameBoardAnimationManagerListener La escucha del gestor de las animaciones.
     */
    public void setGameBoardAnimationManagerListener(GameBoardAnimationManagerListener gameBoardAnimationManagerListener) {
        this.gameBoardAnimationManagerListener = gameBoardAnimationManagerListener;
    }

    /**
     * Guarda el número de columnas del tablero.
     *
     * @param blocksByColumn El número de columnas del tablero.
     */
    public void setBlocksByColumn(int blocksByColumn) {
        this.blocksByColumn = blocksByColumn;
    }

    /**
     * Guarda el número de filas del tablero.
     *
     * @param blocksByRow El número de filas del tablero.
     */
    public void setBlocksByRow(int blocksByRow) {
        this.blocksByRow = blocksByRow;
    }

    /**
     * Genera una matriz con los actores que puede usarse para hacer las animaciones más fácilmente.
     *
     * @return La matriz con los actores.
     */
    protected BlockActor[][] getBlocksActorsMatrix()   {
        // The first index runs over blocksByColumn and the second over blocksByRow. Actors are
        // taken in list order with the second index fastest: with 2 and 3, items 0–2 fill
        // [0][0..2] and items 3–5 fill [1][0..2]. The list needs at least blocksByColumn ×
        // blocksByRow items or get throws, and any extras are ignored.
        BlockActor blockActorsMatrix[][] = new BlockActor[this.blocksByColumn][this.blocksByRow];
        int counterActors = 0;
        for (int i = 0; i<this.blocksByColumn; i++) {
            for (int j = 0; j<this.blocksByRow; j++)   {
                blockActorsMatrix[i][j] = this.blockActors.get(counterActors);
                counterActors++;
            }
        }
        return blockActorsMatrix;
    }

    /**
     * Muestra la animación cuando se elimina el tablero.
     */
    public abstract void showDeleteBoardAnimation();
}
