/*
 * Reacts to the help screen's home selection by playing the button tap sound and then asking its
 * listener, the router set by the builder, to show home.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.Presenter;
import com.zaldelio.paintthewall.managers.SoundsManager;

class HelpPresenter extends Presenter<HelpPresenterListener, HelpScreen> implements HelpScreenListener {

    private SoundsManager soundsManager;

    public HelpPresenter(HelpScreen screen, SoundsManager soundsManager) {
        super(screen);
        this.soundsManager = soundsManager;
    }

    @Override
    public void didSelectHome() {
        this.soundsManager.playButtonTap();
        this.listener.showHome();
    }
}
