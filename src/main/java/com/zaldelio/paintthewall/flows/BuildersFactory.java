/*
 * Static factory for each flow's builder. Every call constructs a new builder and passes it the
 * same Dependency.shared object, so all screens built this way draw on one shared set of
 * dependencies. Nothing is cached, so two calls to the same method return two distinct builders.
 */
package com.zaldelio.paintthewall.flows;

import com.zaldelio.paintthewall.MVVM.Dependency;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.game.GameBuilder;
import com.zaldelio.paintthewall.flows.help.HelpBuilder;
import com.zaldelio.paintthewall.flows.highscores.HighscoresBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;
import com.zaldelio.paintthewall.flows.levelSelection.LevelSelectionBuilder;
import com.zaldelio.paintthewall.flows.login.LoginBuilder;
import com.zaldelio.paintthewall.flows.options.OptionsBuilder;
import com.zaldelio.paintthewall.flows.previewchallenge.PreviewChallengeBuilder;
import com.zaldelio.paintthewall.flows.profile.ProfileBuilder;
import com.zaldelio.paintthewall.flows.results.ResultsBuilder;
import com.zaldelio.paintthewall.flows.selectpalette.SelectPaletteBuilder;
import com.zaldelio.paintthewall.flows.settings.SettingsBuilder;

/**
 * Has no fields and no constructor logic, and every method is static, so it is used without
 * creating an instance.
 */
public class BuildersFactory {

    public static GameBuilder gameBuilder() {
        // Dependency.shared is read at call time, not when this class loads, so a builder created
        // after Dependency.shared is reassigned receives the new value.
        return new GameBuilder(Dependency.shared);
    }

    public static HomeBuilder homeBuilder() {
        return new HomeBuilder(Dependency.shared);
    }

    public static LevelSelectionBuilder levelSelectionBuilder() {
        return new LevelSelectionBuilder(Dependency.shared);
    }

    public static OptionsBuilder optionsBuilder() {
        return new OptionsBuilder(Dependency.shared);
    }

    public static SettingsBuilder settingsBuilder() {
        return new SettingsBuilder(Dependency.shared);
    }

    public static HelpBuilder helpBuilder() {
        return new HelpBuilder(Dependency.shared);
    }

    public static ResultsBuilder resultsBuilder() {
        return new ResultsBuilder(Dependency.shared);
    }

    public static LoginBuilder loginBuilder() {
        return new LoginBuilder(Dependency.shared);
    }

    public static ProfileBuilder profileBuilder() {
        return new ProfileBuilder(Dependency.shared);
    }

    public static ChallengesBuilder challengesBuilder() {
        return new ChallengesBuilder(Dependency.shared);
    }

    public static SelectPaletteBuilder selectPaletteBuilder() {
        return new SelectPaletteBuilder(Dependency.shared);
    }

    public static PreviewChallengeBuilder previewChallengeBuilder() {
        return new PreviewChallengeBuilder(Dependency.shared);
    }

    public static HighscoresBuilder highscoresBuilder() {
        return new HighscoresBuilder(Dependency.shared);
    }

}
