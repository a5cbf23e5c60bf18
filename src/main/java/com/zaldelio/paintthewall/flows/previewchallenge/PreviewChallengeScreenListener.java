/*
 * Click events the preview screen reports to its presenter, including the reason entered in the
 * report alert.
 */
package com.zaldelio.paintthewall.flows.previewchallenge;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface PreviewChallengeScreenListener extends ScreenListener {
    void didSelectPlayChallenge();
    void didSelectReport();
    void didSelectBack();
    void didSelectReportChallengeWithReason(String reason);
    void didSelectHighscores();
}
