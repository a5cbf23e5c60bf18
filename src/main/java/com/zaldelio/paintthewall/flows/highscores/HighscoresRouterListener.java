/*
 * Empty listener type that fixes the highscores router's generic listener parameter.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.RouterListener;

interface HighscoresRouterListener extends RouterListener {
}
