/*
 * Loads level layouts from bundled matrix files and keeps per-level unlock and completion flags in
 * libGDX Preferences, under keys such as level_available_3. Constructing a LevelManager always
 * marks level 1 as available, so a fresh install starts with the first level unlocked. The
 * progress queries scan the availability flags upward from level 1 and stop at the first level
 * that is locked.
 */
package com.zaldelio.paintthewall.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.zaldelio.paintthewall.models.Level;

public class LevelManager {
    public static final int LAST_LEVEL_NUMBER = 60;
    private static final String PREFERENCES_KEY = "LEVELS_PREFERENCES";
    private static final String LEVEL_AVAILABLE_KEY = "level_available_";
    private static final String LEVEL_WON_KEY = "level_won_";

    public LevelManager() {
        setLevelAsAvailable(1);
    }

    /**
     * Reads data/level_<n>.matrix as text and hands it to Level to parse; if the file is missing,
     * readString throws.
     */
    public Level loadLevel(int levelNumber) {
        FileHandle file = Gdx.files.internal("data/level_" + levelNumber + ".matrix");

        String fileText = file.readString();

        Level level = new Level(fileText);

        level.setLevelNumber(levelNumber);

        return level;
    }

    public boolean levelIsAvailable(int levelNumber) {
        // getBoolean returns false for a key that was never stored, so any level never unlocked
        // counts as locked.
        return getPreferences().getBoolean(getKeyForLevel(levelNumber, LEVEL_AVAILABLE_KEY));
    }

    public boolean levelWasWon(int levelNumber) {
        return getPreferences().getBoolean(getKeyForLevel(levelNumber, LEVEL_WON_KEY));
    }

    public void setLevelAsWon(int levelNumber) {
        // flush writes the change to storage straight away, so progress survives the app being
        // killed.
        getPreferences().putBoolean(getKeyForLevel(levelNumber, LEVEL_WON_KEY), true).flush();
    }

    public void setLevelAsAvailable(int levelNumber) {
        getPreferences().putBoolean(getKeyForLevel(levelNumber, LEVEL_AVAILABLE_KEY), true).flush();
    }

    private String getKeyForLevel(int levelNumber, String prefix) {
        String keyForLevel = prefix + levelNumber;

        return keyForLevel;
    }

    private Preferences getPreferences() {
        Preferences preferences = Gdx.app.getPreferences(PREFERENCES_KEY);
        return preferences;
    }

    /**
     * Starts at 2 so that level 1 stays unlocked. It clears both flags level by level and stops at
     * the first level that is not marked available.
     */
    public void resetAllLevels() {

        int levelNumber = 2;
        boolean isAvailable = levelIsAvailable(levelNumber);

        while (isAvailable) {
            getPreferences().putBoolean(getKeyForLevel(levelNumber, LEVEL_AVAILABLE_KEY), false).flush();
            getPreferences().putBoolean(getKeyForLevel(levelNumber, LEVEL_WON_KEY), false).flush();

            levelNumber++;
            isAvailable = levelIsAvailable(levelNumber);
        }
    }

    /**
     * Returns the first locked level number, which is one past the unlocked run starting at level
     * 1, or 60 if levels 1 to 60 are all available. For example, if levels 1 to 3 are unlocked, it
     * returns 4.
     */
    public int getLastAvailableLevelNumber() {

        int levelNumber = 0;

        while (levelNumber < LAST_LEVEL_NUMBER) {
            levelNumber++;
            boolean isAvailable = levelIsAvailable(levelNumber);

            if (!isAvailable) {
                return levelNumber;
            }
        }

        return LAST_LEVEL_NUMBER;
    }

    public float percentageCompleted() {
        // Example: if the first locked level is 4, the result is 100 * 3 / 60 = 5. When all 60
        // levels are available, it is 100 * 59 / 60, about 98.3.
        float absolutePercentage = 100 * (getLastAvailableLevelNumber() -1 );
        float relativePercentage = absolutePercentage/LAST_LEVEL_NUMBER;

        return relativePercentage;
    }
}
