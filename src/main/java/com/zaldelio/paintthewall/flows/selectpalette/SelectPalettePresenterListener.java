/*
 * Navigation requests the palette presenter sends upward, implemented by SelectPaletteRouter.
 */
package com.zaldelio.paintthewall.flows.selectpalette;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface SelectPalettePresenterListener extends PresenterListener {

    void showChallenges();

    void showGameCreation();
}
