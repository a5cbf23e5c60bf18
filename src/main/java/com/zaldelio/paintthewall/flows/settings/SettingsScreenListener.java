/*
 * Events the settings screen raises from its home button and its two check buttons;
 * SettingsPresenter implements them.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

 interface SettingsScreenListener extends ScreenListener {

    void didSelectHome();

    void didChangeValueForSounds(boolean value);

    void didChangeValueForMusic(boolean value);
}
