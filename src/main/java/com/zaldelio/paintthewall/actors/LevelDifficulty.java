/*
 * Three difficulty values, declared in the order easy, medium, hard.
 */
package com.zaldelio.paintthewall.actors;

public enum LevelDifficulty {
    EASY,
    MEDIUM,
    HARD
}
