/*
 * Events the palette screen raises on clicks; SelectPalettePresenter implements them, and the
 * index is the clicked item's position in the list.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface SelectPaletteScreenListener extends ScreenListener {

    void didSelectBack();

    void didSelectCreateLevel();

    void didSelectPaletteIndex(int index);
}
