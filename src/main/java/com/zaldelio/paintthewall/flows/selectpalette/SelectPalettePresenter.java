/*
 * Tracks which palette the user picked and, on confirm, records it as the palette for a new user
 * level before asking the router to open game creation. Palettes are read from the repository and
 * handed to the screen each time the presenter is activated, and the screen reports clicks back
 * through the listener methods.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;

import java.util.ArrayList;

class SelectPalettePresenter extends Presenter<SelectPalettePresenterListener, SelectPaletteScreen> implements SelectPaletteScreenListener {

    /**
     * -1 means no palette has been picked yet; while it stays -1, confirming shows an error
     * instead of going on.
     */
    private int selectedPaletteIndex = -1;
    private ArrayList<Palette> palettes;
    private PalettesRepository palettesRepository;
    private final CurrentUserLevelRepository currentUserLevelRepository;

    public SelectPalettePresenter(SelectPaletteScreen selectPaletteScreen, PalettesRepository palettesRepository, CurrentUserLevelRepository currentUserLevelRepository)
    {
        super(selectPaletteScreen);
        this.palettesRepository = palettesRepository;
        this.currentUserLevelRepository = currentUserLevelRepository;
    }

    @Override
    public void activate() {
        super.activate();
        loadPalettes();
    }

    private void loadPalettes()
    {
        palettes = palettesRepository.getAllPalettes();
        screen.setupWithPalettes(palettes);
    }

    @Override
    public void didSelectCreateLevel() {
        if (selectedPaletteIndex == -1)
            screen.showPaletteNotSelectedError();
        else {
            // Looks the index up in a fresh repository list, so it relies on getAllPalettes
            // returning palettes in the same order that was shown at activation.
            Palette selectedPalette = palettesRepository.getAllPalettes().get(selectedPaletteIndex);
            currentUserLevelRepository.setPalette(selectedPalette);
            currentUserLevelRepository.setThereIsAUserLevelToCreate(true);
            listener.showGameCreation();
        }
    }

    @Override
    public void didSelectBack() {
        listener.showChallenges();
    }

    @Override
    public void didSelectPaletteIndex(int paletteIndex) {
        selectedPaletteIndex = paletteIndex;
    }
}
