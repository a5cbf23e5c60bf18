/*
 * Handles the challenges screen's events. On load it fetches the public challenges and shows the
 * banner ad. The sort tabs fetch the most popular or most recent list. Choosing a challenge stores
 * it as current and then asks the router for the preview. Each fetch shows a loading indicator. On
 * success it keeps the list, lays it out and highlights the matching tab. On failure it hides the
 * indicator and shows an error alert.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.PublicChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.services.AdsService;

import java.util.ArrayList;

class ChallengesPresenter extends Presenter<ChallengesPresenterListener, ChallengesScreen> implements ChallengesScreenListener {

    /**
     * Holds the last list delivered by a successful fetch, and screen indices refer to it. It is
     * null until the first success, and a failed fetch leaves the previous list in place.
     */
    private ArrayList<Challenge> challenges;
    private PublicChallengesRepository publicChallengesRepository;
    private CurrentChallengeRepository currentChallengeRepository;
    private AdsService adsService;

    public ChallengesPresenter(ChallengesScreen screen, PublicChallengesRepository publicChallengesRepository, CurrentChallengeRepository currentChallengeRepository, AdsService adsService) {
        super(screen);
        this.publicChallengesRepository = publicChallengesRepository;
        this.currentChallengeRepository = currentChallengeRepository;
        this.adsService = adsService;
    }

    @Override
    public void didLoadView() {
        loadChallenges();
        adsService.showBanner(true);
    }

    @Override
    public void didSelectChallengeIndex(int index) {
        // The index is the challenge's position in the list the screen laid out, which is the same
        // list stored here.
        Challenge challenge = challenges.get(index);
        // The current challenge is stored before navigating, so it is already set when the preview
        // flow is built.
        currentChallengeRepository.setCurrentChallenge(challenge);
        listener.showPreviewChallenge();
    }

    @Override
    public void didSelectMostPopular() {
        // The repository's cache flag tells which order is showing. If most popular is already
        // shown, the tap does nothing, so repeated taps never refetch.
        if(publicChallengesRepository.cacheIsMostPopular()) {
            return;
        }
        screen.showLoading();
        publicChallengesRepository.getMostPopularPublicLevels(new RepositoryHandler<ArrayList<Challenge>>() {
            @Override
            public void didSuccess(ArrayList<Challenge> challenges) {
                ChallengesPresenter.this.challenges = challenges;
                screen.hideLoading();
                screen.setupChallenges(challenges);
                screen.setMostPopular();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showPublicChallengesError();
            }
        });
    }

    @Override
    public void didSelectMostRecent() {
        // Mirror of the check in didSelectMostPopular: fetching runs only while the cache holds
        // the most popular order.
        if(!publicChallengesRepository.cacheIsMostPopular()) {
            return;
        }
        screen.showLoading();
        publicChallengesRepository.getMostRecentPublicLevels(new RepositoryHandler<ArrayList<Challenge>>() {
            @Override
            public void didSuccess(ArrayList<Challenge> challenges) {
                ChallengesPresenter.this.challenges = challenges;
                screen.hideLoading();
                screen.setupChallenges(challenges);
                screen.setMostRecent();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showPublicChallengesError();
            }
        });
    }

    private void loadChallenges() {
        screen.showLoading();
        publicChallengesRepository.getPublicLevels(new RepositoryHandler<ArrayList<Challenge>>() {
            @Override
            public void didSuccess(ArrayList<Challenge> challenges) {
                ChallengesPresenter.this.challenges = challenges;
                screen.hideLoading();
                screen.setupChallenges(challenges);
                // The initial fetch does not pick an order, so the highlighted tab follows
                // whatever order the repository reports its cache holds.
                if(publicChallengesRepository.cacheIsMostPopular()) {
                    screen.setMostPopular();
                } else {
                    screen.setMostRecent();
                }
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showPublicChallengesError();
            }
        });
    }

    @Override
    public void didSelectHome() {
        listener.showHome();
    }

    @Override
    public void didSelectProfile() {
        listener.showProfile();
    }

    @Override
    public void didSelectCreateLevel() {
        listener.showSelectPalette();
    }
}
