/*
 * Loads the current challenge's highscores each time the presenter activates and passes them, or
 * an error, to the screen, and turns the screen's back selection into a request to show the
 * challenge preview. loadData shows the loading indicator, reads the challenge id, then asks the
 * highscores repository, which answers through a callback.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Highscore;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.HighscoresRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;

import java.util.ArrayList;

class HighscoresPresenter extends Presenter<HighscoresPresenterListener, HighscoresScreen> implements HighscoresScreenListener {

    private HighscoresRepository highscoresRepository;
    private CurrentChallengeRepository currentChallengeRepository;


    public HighscoresPresenter(HighscoresScreen screen, HighscoresRepository highscoresRepository,
                               CurrentChallengeRepository currentChallengeRepository) {
        super(screen);
        this.highscoresRepository = highscoresRepository;
        this.currentChallengeRepository = currentChallengeRepository;
    }

    @Override
    public void activate() {
        // Every activation starts a fresh load, after the base activation has run.
        super.activate();
        this.loadData();
    }


    private void loadData() {
        // Loading is shown before the request, and both callbacks hide it before showing rows or
        // the alert, so it is removed however the request ends.
        this.screen.showLoading();
        Challenge currentChallenge = this.currentChallengeRepository.getCurrentChallenge();
        this.highscoresRepository.getHighscoresForChallengeId(currentChallenge.getChallengeId(), new RepositoryHandler<ArrayList<Highscore>>() {
            @Override
            public void didSuccess(ArrayList<Highscore> object) {
                screen.hideLoading();
                screen.showHighscores(object);
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showErrorWithHighscores();
            }
        });
    }

    @Override
    public void didSelectBack() {
        this.listener.showPreviewChallenge();
    }
}
