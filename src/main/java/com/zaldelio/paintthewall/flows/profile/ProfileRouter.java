/*
 * Turns the presenter's navigation requests into screen changes by building a home or challenges
 * flow and showing it. Each request calls build again rather than keeping an earlier result.
 */
package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.challenges.ChallengesBuilder;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;

public class ProfileRouter extends Router<ProfileRouterListener, ProfilePresenter> implements ProfilePresenterListener {

    private HomeBuilder homeBuilder;
    private ChallengesBuilder challengesBuilder;

    public ProfileRouter(ProfilePresenter presenter, HomeBuilder homeBuilder, ChallengesBuilder challengesBuilder) {

        super(presenter);

        this.homeBuilder = homeBuilder;
        this.challengesBuilder = challengesBuilder;
    }

    @Override
    public void showHome() {

        homeBuilder.build().show();
    }

    @Override
    public void showChallenges() {

        challengesBuilder.build().show();
    }
}
