package com.zaldelio.paintthewall.models;

/**
 * Enumerador con para indicar el estado del nivel con el objetivo de pintar la matriz con los colores correspondientes.
 */
public enum LevelStatus {
    /**
     * Declaration order fixes each constant's ordinal and the order of values().
     */
    AVAILABLE, UNAVAILABLE, WON
}
