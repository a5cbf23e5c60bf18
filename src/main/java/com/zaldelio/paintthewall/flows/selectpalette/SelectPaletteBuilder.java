/*
 * Assembles the palette-selection flow: a screen, a presenter fed by the palettes and
 * current-user-level repositories, and a router that can open the challenges or game flows. The
 * screen and presenter are built first and then linked through setters, because each side needs
 * the other as its listener.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class SelectPaletteBuilder extends Builder<SelectPaletteRouter> {

    public SelectPaletteBuilder(Dependency dependency)
    {
        super(dependency);
    }

    @Override
    public SelectPaletteRouter build() {
        SelectPaletteScreen selectPaletteScreen = new SelectPaletteScreen(dependency.getUIUtilsProvider());
        SelectPalettePresenter selectPalettePresenter = new SelectPalettePresenter(selectPaletteScreen,dependency.getPalettesRepository(),dependency.getCurrentUserLevelRepository());
        selectPaletteScreen.setListener(selectPalettePresenter);
        SelectPaletteRouter selectPaletteRouter = new SelectPaletteRouter(selectPalettePresenter, BuildersFactory.challengesBuilder(), BuildersFactory.gameBuilder());
        // The presenter can only get the router as listener here, since the router needs the
        // presenter in its constructor.
        selectPalettePresenter.setListener(selectPaletteRouter);
        return selectPaletteRouter;
    }
}
