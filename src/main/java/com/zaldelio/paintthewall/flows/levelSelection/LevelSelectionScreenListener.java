/*
 * Callbacks the level selection screen makes to its owner: level taps, going back, page changes,
 * and the status lookup used to draw each level button.
 */
package com.zaldelio.paintthewall.flows.levelSelection;

import com.zaldelio.paintthewall.MVVM.ScreenListener;
import com.zaldelio.paintthewall.models.LevelStatus;

interface LevelSelectionScreenListener extends ScreenListener {
    void didSelectLevelNumber(int levelNumber);
    void didSelectGoBack();
    LevelStatus getLevelStatusForLevelNumber(int levelNumber);
    int getNumberOfLevels();
    void didChangePage();
}
