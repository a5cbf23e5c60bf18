/*
 * Navigation request the help presenter sends, implemented by the help router.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface HelpPresenterListener extends PresenterListener {
    void showHome();
}
