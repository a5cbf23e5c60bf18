package com.zaldelio.paintthewall.managers.animations;

/**
 * Interfaz que define el comportamiento de la escucha cuando un {@link ParentGameBoardAnimationManager} ha terminado la animación del tablero.
 */
public interface GameBoardAnimationManagerListener {

    /**
     * Método que debe ser llamado una vez se haya acabado la animación.
     */
    public void didFinishAnimation();
}
