/*
 * Click events the options screen reports to its presenter.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface OptionsScreenListener extends ScreenListener {
    void didSelectGoBack();
    void didSelectAllowTriangles();
}
