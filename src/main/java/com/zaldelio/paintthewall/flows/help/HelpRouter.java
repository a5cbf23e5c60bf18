/*
 * Carries out the help presenter's navigation: showHome builds a fresh home flow from the stored
 * home builder and shows it.
 */
package com.zaldelio.paintthewall.flows.help;

import com.zaldelio.paintthewall.MVVM.Router;
import com.zaldelio.paintthewall.flows.home.HomeBuilder;

public class HelpRouter extends Router<HelpRouterListener, HelpPresenter> implements HelpPresenterListener {

    private HomeBuilder homeBuilder;

    public HelpRouter(HelpPresenter presenter, HomeBuilder homeBuilder) {
        super(presenter);
        this.homeBuilder = homeBuilder;
    }

    @Override
    public void showHome() {
        this.homeBuilder.build().show();
    }
}
