/*
 * Looks up a palette by palette id or by level number, or returns all palettes as a list.
 */
package com.zaldelio.paintthewall.domain.repositories;

import com.zaldelio.paintthewall.domain.model.Palette;

import java.util.ArrayList;

public interface PalettesRepository {
    Palette getPaletteForId(int paletteId);
    ArrayList<Palette> getAllPalettes();
    Palette getPaletteForLevelNumber(int levelNumber);
}
