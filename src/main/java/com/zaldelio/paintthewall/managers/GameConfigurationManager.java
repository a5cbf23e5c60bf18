/*
 * Mutable in-memory holder for game options: triangles mode starts on and the level count starts
 * at six. Nothing shown here persists these values between runs.
 */
package com.zaldelio.paintthewall.managers;

public class GameConfigurationManager {
    private boolean trianglesMode;
    private int numberOfLevels;

    public GameConfigurationManager() {
        trianglesMode = true;
        numberOfLevels = 6;
    }

    public void setTrianglesMode(boolean trianglesMode) {
        this.trianglesMode = trianglesMode;
    }

    public boolean isTrianglesMode() {
        return trianglesMode;
    }

    public int getNumberOfLevels() {
        return numberOfLevels;
    }

    public void setNumberOfLevels(int numberOfLevels) {
        this.numberOfLevels = numberOfLevels;
    }
}
