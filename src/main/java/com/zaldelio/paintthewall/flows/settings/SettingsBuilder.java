/*
 * Assembles the settings flow: a screen, a presenter backed by the sounds manager, and a router
 * that can return home. Screen and presenter are linked after construction, and then the presenter
 * gets the router as its listener, since each object needs the other.
 */
package com.zaldelio.paintthewall.flows.settings;

import com.zaldelio.paintthewall.MVVM.Builder;
import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.BuildersFactory;

public class SettingsBuilder extends Builder<SettingsRouter> {

    public SettingsBuilder(Dependency dependency)
    {
        super(dependency);
    }

    @Override
    public SettingsRouter build() {
        SettingsScreen settingsScreen = new SettingsScreen(dependency.getUIUtilsProvider());
        SettingsPresenter settingsPresenter = new SettingsPresenter(settingsScreen, dependency.getSoundsManager());
        settingsScreen.setListener(settingsPresenter);
        SettingsRouter settingsRouter = new SettingsRouter(settingsPresenter, BuildersFactory.homeBuilder());
        settingsPresenter.setListener(settingsRouter);
        return settingsRouter;
    }
}
