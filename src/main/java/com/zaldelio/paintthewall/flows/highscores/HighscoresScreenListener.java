/*
 * Events the highscores screen sends; the highscores presenter implements didSelectBack.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface HighscoresScreenListener extends ScreenListener {
    void didSelectBack();
}
