/*
 * Picks one of three game-board animation managers with equal odds and returns a new instance on
 * each call, using a fresh Random each time.
 */
package com.zaldelio.paintthewall.managers;

import com.zaldelio.paintthewall.managers.animations.FlipGameBoardAnimationManager;
import com.zaldelio.paintthewall.managers.animations.HalfFlipGameBoardAnimationManager;
import com.zaldelio.paintthewall.managers.animations.ParentGameBoardAnimationManager;
import com.zaldelio.paintthewall.managers.animations.SpiralGameBoardAnimationManager;

import java.util.Random;

public class GameBoardAnimationsManager {
    public ParentGameBoardAnimationManager getRandomAnimation() {
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2; a 2 reaches the default branch and produces the spiral
        // animation.
        int randomNumber = random.nextInt(3);

        switch(randomNumber) {
            case 0:
                return new FlipGameBoardAnimationManager();
            case 1:
                return new HalfFlipGameBoardAnimationManager();
            default:
                return new SpiralGameBoardAnimationManager();
        }
    }
}
