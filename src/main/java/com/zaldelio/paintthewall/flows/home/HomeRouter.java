/*
 * Turns home navigation requests into flow changes. Each show method asks its injected builder for
 * a fresh router and shows it, so every request creates a new flow instance rather than reusing
 * one.
 */
package com.zaldelio.paintthewall.flows.home;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.help.HelpBuilder;
import com.zaldelio.paintthewall.flows.levelSelection.LevelSelectionBuilder;
import com.zaldelio.paintthewall.flows.login.LoginBuilder;
import com.zaldelio.paintthewall.flows.options.OptionsBuilder;
import com.zaldelio.paintthewall.flows.settings.SettingsBuilder;

public class HomeRouter extends Router<HomeRouterListener, HomePresenter> implements HomePresenterListener
{
    private LevelSelectionBuilder levelSelectionBuilder;
    private OptionsBuilder optionsBuilder;
    private SettingsBuilder settingsBuilder;
    private HelpBuilder helpBuilder;
    private LoginBuilder loginBuilder;
    private ChallengesBuilder challengesBuilder;

    public HomeRouter(HomePresenter presenter, LevelSelectionBuilder levelSelectionBuilder, OptionsBuilder optionsBuilder, SettingsBuilder settingsBuilder, HelpBuilder helpBuilder, LoginBuilder loginBuilder, ChallengesBuilder challengesBuilder) {
        super(presenter);
        this.levelSelectionBuilder = levelSelectionBuilder;
        this.optionsBuilder = optionsBuilder;
        this.settingsBuilder = settingsBuilder;
        this.helpBuilder = helpBuilder;
        this.loginBuilder = loginBuilder;
        this.challengesBuilder = challengesBuilder;
    }

    /**
     * A new level selection presenter comes with each call, so its lastWonLevel starts again at
     * -1.
     */
    public void showLevelSelection() {
        levelSelectionBuilder.build().show();
    }

    public void showSettings() {
        settingsBuilder.build().show();
    }

    public void showInfo() {
        helpBuilder.build().show();
    }

    /**
     * Not declared by HomePresenterListener, and it calls showOptions on the built router rather
     * than show.
     */
    public void showOptions() {
        optionsBuilder.build().showOptions();
    }

    /**
     * Reached when Challenges is chosen without a logged-in user.
     */
    public void showLogin() {
        loginBuilder.build().show();
    }
    @Override
    public void showChallenges() {
        challengesBuilder.build().show();
    }
}
