/*
 * Previews the challenge held in the current challenge repository: activation hands it to the
 * screen, and each click either navigates through the router or acts on that challenge. Playing
 * converts the challenge into a level and palette in the current level repository before the game
 * is requested. Reporting shows an input alert, sends the entered reason asynchronously and shows
 * the outcome on the screen. Activation, play and report-with-reason all reread the current
 * challenge, so it must be set before this presenter is activated.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.domain.model.Palette;
import com.zaldelio.paintthewall.domain.repositories.Challenge;
import com.zaldelio.paintthewall.domain.repositories.CurrentChallengeRepository;
import com.zaldelio.paintthewall.domain.repositories.CurrentLevelRepository;
import com.zaldelio.paintthewall.domain.repositories.PalettesRepository;
import com.zaldelio.paintthewall.domain.repositories.ReportedChallengesRepository;
import com.zaldelio.paintthewall.domain.repositories.RepositoryHandler;
import com.zaldelio.paintthewall.infrastructure.networking.responses.StatusResponse;
import com.zaldelio.paintthewall.models.Level;

class PreviewChallengePresenter extends Presenter<PreviewChallengePresenterListener, PreviewChallengeScreen> implements PreviewChallengeScreenListener {
    private CurrentChallengeRepository currentChallengeRepository;
    private final ReportedChallengesRepository reportedChallengesRepository;
    private CurrentLevelRepository currentLevelRepository;
    private PalettesRepository palettesRepository;
    public PreviewChallengePresenter(
            PreviewChallengeScreen screen,
            CurrentChallengeRepository currentChallengeRepository,
            CurrentLevelRepository currentLevelRepository,
            PalettesRepository palettesRepository,
            ReportedChallengesRepository reportedChallengesRepository
    ) {
        super(screen);
        this.currentChallengeRepository = currentChallengeRepository;
        this.currentLevelRepository = currentLevelRepository;
        this.palettesRepository = palettesRepository;
        this.reportedChallengesRepository = reportedChallengesRepository;
    }

    // - Presenter

    @Override
    public void activate() {
        super.activate();

        Challenge currentChallenge = this.currentChallengeRepository.getCurrentChallenge();
        screen.setupChallenge(currentChallenge);
    }

    // - Screen Listener

    @Override
    public void didSelectBack() {
        // Back discards the selected challenge before the challenges flow is requested.
        this.currentChallengeRepository.removeCurrentChallenge();
        listener.showChallenges();
    }

    @Override
    public void didSelectPlayChallenge() {
        Challenge currentChallenge = this.currentChallengeRepository.getCurrentChallenge();

        // The level text is the movements value on the first line followed by the matrix. For
        // example, movements 12 and matrix M give "12\nM", which is parsed by Level.
        String levelString = currentChallenge.getMovements() + "\n" + currentChallenge.getMatrix();
        Level currentLevel = new Level(levelString);
        this.currentLevelRepository.setCurrentLevel(currentLevel);

        // The palette is looked up by the challenge's palette id and stored beside the level, so
        // both are in the repository before showGame is requested.
        Palette currentPalette = palettesRepository.getPaletteForId(currentChallenge.getPaletteId());
        this.currentLevelRepository.setPalette(currentPalette);

        listener.showGame();
    }

    @Override
    public void didSelectReport() {
        screen.showReportAlert();
    }

    @Override
    public void didSelectReportChallengeWithReason(String reason) {
        // The loading indicator stays up until a callback runs, and each callback hides it before
        // showing its outcome message.
        screen.showLoading();

        Challenge currentChallenge = this.currentChallengeRepository.getCurrentChallenge();
        // The typed reason is sent with the challenge id, and the result arrives through the
        // handler instead of as a return value.
        this.reportedChallengesRepository.createReportedChallenge(currentChallenge.getChallengeId(), reason, new RepositoryHandler<StatusResponse>() {
            @Override
            public void didSuccess(StatusResponse response) {
                screen.hideLoading();
                screen.showReportSentMessage();
            }

            @Override
            public void didFailure() {
                screen.hideLoading();
                screen.showReportError();
            }
        });
    }

    @Override
    public void didSelectHighscores() {
        listener.showHighscores();
    }
}
