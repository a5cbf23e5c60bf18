package com.zaldelio.paintthewall.infrastructure.repositories;

import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.models.Level;

/**
 * Keeps the level being played and its palette in memory only. Both are null until set.
 */
public class InMemoryCurrentLevelRepository implements CurrentLevelRepository {

    private Level level;
    private Palette palette;

    @Override
    public Level getCurrentLevel() {
        return level;
    }

    @Override
    public Palette getPalette() {
        return palette;
    }

    @Override
    public void setCurrentLevel(Level level) {
        this.level = level;
    }

    @Override
    public void setPalette(Palette palette) {
        this.palette = palette;
    }
}
