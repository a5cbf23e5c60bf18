/*
 * Defines six fixed colour palettes in memory and serves them by level number, by id, or all
 * together. The constructor builds each palette once from ColorFactory colours on a white
 * background, giving ids 0 to 5. All three lookup methods return these same shared instances.
 */
package com.zaldelio.paintthewall.infrastructure.repositories;

import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;
import com.zaldelio.paintthewall.infrastructure.ui.ColorFactory;

import java.util.ArrayList;

public class InMemoryPalettesRepository implements PalettesRepository {

    private Palette firstPalette;
    private Palette secondPalette;
    private Palette thirdPalette;
    private Palette fourthPalette;
    private Palette fifthPalette;
    private Palette sixthPalette;

    /**
     * All six palettes are created eagerly, so every getter can return a palette as soon as
     * construction finishes.
     */
    public InMemoryPalettesRepository() {
        addFirstPalette();
        addSecondPalette();
        addThirdPalette();
        addFourthPalette();
        addFifthPalette();
        addSixthPalette();
    }

    /**
     * Each add method sets one field and passes its id as the third Palette argument. These ids (0
     * for the first palette through 5 for the sixth) are the keys that getPaletteForId switches
     * on.
     */
    private void addSixthPalette() {
        ArrayList<Color> sixthPaletteColors = new ArrayList<Color>();
        sixthPaletteColors.add(ColorFactory.yellow5());
        sixthPaletteColors.add(ColorFactory.gray4());
        sixthPaletteColors.add(ColorFactory.red3());
        sixthPaletteColors.add(ColorFactory.green4());
        Color background = ColorFactory.white();
        sixthPalette = new Palette(sixthPaletteColors, background, 5);
    }

    private void addFifthPalette() {
        ArrayList<Color> fifthPaletteColors = new ArrayList<Color>();
        fifthPaletteColors.add(ColorFactory.pink5());
        fifthPaletteColors.add(ColorFactory.blue3());
        fifthPaletteColors.add(ColorFactory.lightBlue5());
        Color background = ColorFactory.white();
        fifthPalette = new Palette(fifthPaletteColors, background, 4);
    }

    private void addFourthPalette() {
        ArrayList<Color> fourthPaletteColors = new ArrayList<Color>();
        fourthPaletteColors.add(ColorFactory.lightBlue4());
        fourthPaletteColors.add(ColorFactory.pink4());
        fourthPaletteColors.add(ColorFactory.yellow4());
        fourthPaletteColors.add(ColorFactory.purple6());
        Color background = ColorFactory.white();
        fourthPalette = new Palette(fourthPaletteColors, background, 3);
    }

    private void addThirdPalette() {
        ArrayList<Color> thirdPaletteColors = new ArrayList<Color>();
        thirdPaletteColors.add(ColorFactory.blue2());
        thirdPaletteColors.add(ColorFactory.lightBlue3());
        thirdPaletteColors.add(ColorFactory.pink3());
        thirdPaletteColors.add(ColorFactory.purple5());
        Color background = ColorFactory.white();
        thirdPalette = new Palette(thirdPaletteColors, background, 2);
    }

    private void addSecondPalette() {
        ArrayList<Color> secondPaletteColors = new ArrayList<Color>();
        secondPaletteColors.add(ColorFactory.green3());
        secondPaletteColors.add(ColorFactory.purple4());
        secondPaletteColors.add(ColorFactory.orange());
        secondPaletteColors.add(ColorFactory.yellow3());
        secondPaletteColors.add(ColorFactory.gray4());
        Color background = ColorFactory.white();
        secondPalette = new Palette(secondPaletteColors, background, 1);
    }

    private void addFirstPalette() {
        ArrayList<Color> firstPaletteColors = new ArrayList<Color>();
        firstPaletteColors.add(ColorFactory.purple2());
        firstPaletteColors.add(ColorFactory.lightBlue2());
        firstPaletteColors.add(ColorFactory.yellow());
        firstPaletteColors.add(ColorFactory.pink2());
        firstPaletteColors.add(ColorFactory.gray2());
        Color background = ColorFactory.white();
        firstPalette = new Palette(firstPaletteColors, background, 0);
    }

    /**
     * Maps bands of 36 level numbers to palettes, walking from the fifth palette back to the
     * first. For example, level 10 gives the fifth palette, 40 the fourth, 100 the third, 120 the
     * second, and 145 or above the first. Numbers below 1, including negatives, fall into the
     * first band. The sixth palette is never chosen here.
     */
    @Override
    public Palette getPaletteForLevelNumber(int levelNumber) {
        if (levelNumber < 37) {
            return fifthPalette;
        } else if (levelNumber < 73) {
            return fourthPalette;
        } else if (levelNumber < 109) {
            return thirdPalette;
        } else if (levelNumber < 145) {
            return secondPalette;
        } else {
            return firstPalette;
        }
    }

    /**
     * Returns a new list on each call, ordered by id from 0 to 5, so the list's index matches each
     * palette's id.
     */
    @Override
    public ArrayList<Palette> getAllPalettes() {
        ArrayList<Palette> palettes = new ArrayList<Palette>();
        palettes.add(firstPalette);
        palettes.add(secondPalette);
        palettes.add(thirdPalette);
        palettes.add(fourthPalette);
        palettes.add(fifthPalette);
        palettes.add(sixthPalette);
        return palettes;
    }

    /**
     * Any id outside 0 to 5, for example -1 or 9, falls through to the first palette instead of
     * failing.
     */
    @Override
    public Palette getPaletteForId(int paletteId) {
        switch (paletteId) {
            case 0:
                return firstPalette;
            case 1:
                return secondPalette;
            case 2:
                return thirdPalette;
            case 3:
                return fourthPalette;
            case 4:
                return fifthPalette;
            case 5:
                return sixthPalette;
        }
        return firstPalette;
    }
}
