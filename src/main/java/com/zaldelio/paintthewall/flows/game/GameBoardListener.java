/*
 * Callbacks through which GameBoard reports created blocks, fill results, refused taps and the
 * finished board.
 */
package com.zaldelio.paintthewall.flows.game;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface GameBoardListener {
    void didAddBlock(Actor blockActor);

    void didFillSection();

    void didFillAllBlocksWithSameColor();

    void didTryToFillSameColor();

    void didShowDeleteBoardAnimation();
}
