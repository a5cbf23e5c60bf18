/*
 * Holds, in memory, the state of a level the user is about to create: the chosen palette and a
 * flag saying creation is pending. baseLevel supplies a fresh empty Level to edit.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserLevelRepository;
import com.zaldelio.paintthewall.models.Level;

public class InMemoryCurrentUserLevelRepository implements CurrentUserLevelRepository {

    private Palette palette;
    /**
     * Starts false and changes only through setThereIsAUserLevelToCreate. Nothing here clears it
     * automatically.
     */
    private boolean thereIsAUserLevelToCreate;

    @Override
    public void setPalette(Palette palette) {
        this.palette = palette;
    }

    @Override
    public Palette getPalette() {
        return palette;
    }

    @Override
    public boolean thereIsAUserLevelToCreate() {
        return thereIsAUserLevelToCreate;
    }

    @Override
    public void setThereIsAUserLevelToCreate(boolean thereIsAUserLevelToCreate) {
        this.thereIsAUserLevelToCreate = thereIsAUserLevelToCreate;
    }

    @Override
    public Level baseLevel() {
        // The first line is the header, followed by the first row of ten zero cells. The loop then
        // adds 31 more rows, for 32 rows in all. Each call builds a new Level, so edits to one
        // never affect another.
        String levelString = "0\n0000000000";

        // Empty level: one header line followed by 32 rows of empty cells
        for (int row = 0; row < 31; row++) {
            levelString += "\n0000000000";
        }

        Level level = new Level(levelString);
        return level;
    }
}
