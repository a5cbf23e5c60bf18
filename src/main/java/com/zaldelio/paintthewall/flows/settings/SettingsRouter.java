/*
 * Handles the settings presenter's only navigation request by building a fresh home flow from the
 * stored builder and showing it.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;

public class SettingsRouter extends Router<SettingsRouterListener,SettingsPresenter> implements SettingsPresenterListener {

    public HomeBuilder homeBuilder;

    public SettingsRouter(SettingsPresenter settingsPresenter, HomeBuilder homeBuilder) {
        super(settingsPresenter);
        this.homeBuilder = homeBuilder;
    }

    @Override
    public void showHome() {
        homeBuilder.build().show();
    }
}
