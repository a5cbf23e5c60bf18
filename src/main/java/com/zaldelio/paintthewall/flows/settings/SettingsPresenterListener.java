/*
 * Navigation request the settings presenter sends to SettingsRouter.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.PresenterListener;

interface SettingsPresenterListener extends PresenterListener {

    void showHome();
}
