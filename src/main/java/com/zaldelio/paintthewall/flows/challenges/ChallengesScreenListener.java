/*
 * Events the challenges screen reports to its presenter: the view has loaded, a challenge was
 * chosen by list index, and a navigation or sort button was tapped.
 */
package com.zaldelio.paintthewall.flows.challenges;

import com.zaldelio.paintthewall.MVVM.ScreenListener;

interface ChallengesScreenListener extends ScreenListener {
    void didLoadView();
    void didSelectChallengeIndex(int index);
    void didSelectHome();
    void didSelectProfile();
    void didSelectCreateLevel();
    void didSelectMostPopular();
    void didSelectMostRecent();
}
