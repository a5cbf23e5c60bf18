/*
 * Events the help screen sends; the help presenter implements didSelectHome.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface HelpScreenListener extends ScreenListener {
    void didSelectHome();
}
