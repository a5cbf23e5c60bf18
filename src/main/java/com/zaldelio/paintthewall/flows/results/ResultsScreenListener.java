/*
 * Callbacks for the results screen's home, retry and next buttons.
 */
package com.zaldelio.paintthewall.flows.results;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface ResultsScreenListener
        extends ScreenListener {
    void didSelectHome();

    void didSelectRetry();

    void didSelectNext();
}
