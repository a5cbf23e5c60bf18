/*
 * Drives the profile screen. On activation it shows the current user's name and picture, then
 * fetches stats behind a loading indicator that is hidden whichever way the request ends. Screen
 * events become navigation requests to the listener. Logout waits for the login service's callback
 * before it hides the loader and returns home.
 */
package com.zaldelio.paintthewall.flows.profile;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Stats;
import com.zaldelio.paintthewall.domain.model.User;
import com.zaldelio.paintthewall.domain.repositories.CurrentUserRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.domain.repositories.StatsRepository;
import com.zaldelio.paintthewall.domain.services.LoginService;
import com.zaldelio.paintthewall.domain.services.LoginServiceLogoutListener;

class ProfilePresenter extends Presenter<ProfilePresenterListener, ProfileScreen> implements ProfileScreenListener {

    private LoginService loginService;
    private CurrentUserRepository currentUserRepository;
    private StatsRepository statsRepository;

    public ProfilePresenter(
            ProfileScreen screen,
            LoginService loginService,
            CurrentUserRepository currentUserRepository,
            StatsRepository statsRepository
    ) {

        super(screen);

        this.loginService = loginService;
        this.currentUserRepository = currentUserRepository;
        this.statsRepository = statsRepository;
    }

    @Override
    public void activate() {

        super.activate();

        loadUserData();
    }

    private void loadUserData() {

        // The user is read from the repository synchronously, unlike the stats, which arrive later
        // through a callback.
        User currentUser = currentUserRepository.getCurrentUser();

        screen.showUserDataWithNameAndImageURL(currentUser.getName(), currentUser.getImageURL());

        loadStats();
    }

    private void loadStats() {

        // Shown before the request so it covers the wait; both callback branches hide it again
        // before showing either the results or the error alert.
        screen.showLoading();

        statsRepository.statsForCurrentUser(new RepositoryHandler<Stats>() {

            @Override
            public void didSuccess(Stats object) {

                screen.hideLoading();
                screen.setupWithStats(object);
            }

            @Override
            public void didFailure() {

                screen.hideLoading();
                screen.showStatsError();
            }
        });
    }

    @Override
    public void didSelectHome() {

        // Home and logout both end at the listener's showHome, while back leads to challenges
        // instead.
        listener.showHome();
    }

    @Override
    public void didSelectLogout() {

        screen.showLoading();

        loginService.logout(new LoginServiceLogoutListener() {
            @Override
            public void didLogout() {

                screen.hideLoading();

                // Navigation happens only inside the logout callback, so the home screen is not
                // requested until the login service reports that logout is done.
                listener.showHome();
            }
        });
    }

    @Override
    public void didSelectBack() {

        listener.showChallenges();
    }
}
