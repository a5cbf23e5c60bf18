/*
 * Performs the highscores presenter's navigation: showPreviewChallenge builds a new preview
 * challenge flow from the stored builder and shows it.
 */
package com.zaldelio.paintthewall.flows.highscores;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.previewchallenge.PreviewChallengeBuilder;

/**
 * Router of the highscores screen.
 */
public class HighscoresRouter extends Router<HighscoresRouterListener, HighscoresPresenter> implements HighscoresPresenterListener {

    private PreviewChallengeBuilder previewChallengeBuilder;

    public HighscoresRouter(HighscoresPresenter presenter, PreviewChallengeBuilder previewChallengeBuilder) {
        super(presenter);
        this.previewChallengeBuilder = previewChallengeBuilder;
    }

    @Override
    public void showPreviewChallenge() {
        // A new flow is built on every call rather than an earlier one being reused.
        this.previewChallengeBuilder.build().show();
    }
}
