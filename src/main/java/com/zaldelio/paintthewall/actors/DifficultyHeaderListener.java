/*
 * Callback for level changes made in the difficulty header.
 */
package com.zaldelio.paintthewall.actors;

public interface DifficultyHeaderListener {
    public void didChangeToDifficulty(LevelDifficulty difficulty);
}
