/*
 * Events GameScreen forwards to its presenter: board fills and completion, bottom-bar taps, back
 * confirmation and the finished creation board.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.graphics.Color;
import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface GameScreenListener extends ScreenListener {
    void didTapOnMovementsLabel();
    void didTapOnHintButton();
    void didTryToFillSameColor();
    void didFillAllBlocksWithSameColor();
    void didSelectBack();
    void didConfirmBack();
    void didFillSection();
    void didTapDone(Color[][] colorArray);
}
