/*
 * Navigation request the options presenter sends to its router.
 */
package com.zaldelio.paintthewall.flows.options;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

public interface OptionsPresenterListener extends PresenterListener {
    void showHome();
}
