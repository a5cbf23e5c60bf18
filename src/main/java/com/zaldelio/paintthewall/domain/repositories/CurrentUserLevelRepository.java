/*
 * Keeps a palette and a boolean "user level to create" flag, and supplies a base Level; the flag
 * is written and read through the paired boolean methods.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.models.Level;

public interface CurrentUserLevelRepository {

    void setPalette(Palette palette);
    Palette getPalette();
    void setThereIsAUserLevelToCreate(boolean set);
    boolean thereIsAUserLevelToCreate();


    Level baseLevel();
}
