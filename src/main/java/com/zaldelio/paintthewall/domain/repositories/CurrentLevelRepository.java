/*
 * Holds the current Level and a Palette through separate setters, so nothing here ties one to the
 * other.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.models.Level;

public interface CurrentLevelRepository {
    Level getCurrentLevel();
    Palette getPalette();
    void setCurrentLevel(Level level);
    void setPalette(Palette palette);
}
